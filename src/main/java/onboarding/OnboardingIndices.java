/*
 * Holds indices 0, 28 and 66, set in a static block and therefore not usable as switch case
 * labels, plus two values copied from app.layouts.BR.
 */
package onboarding;

public abstract class OnboardingIndices {

    public static final int firstIndex;

    public static final int secondIndex;

    public static final int thirdIndex;

    public static final int _all = app.layouts.BR._all;

    public static final int viewState = app.layouts.BR.viewState;

    static {
        firstIndex = 0;
        secondIndex = 28;
        thirdIndex = 66;
    }
}
