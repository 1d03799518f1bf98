package onboarding;

public abstract class OnboardingIndices {

    /**
     * Set once in the static block below to 0, 28 and 66.
     */
    public static final int firstIndex;

    public static final int secondIndex;

    public static final int thirdIndex;

    static {
        firstIndex = 0;
        secondIndex = 28;
        thirdIndex = 66;
    }
}
