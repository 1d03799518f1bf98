/*
 * isEnabled always returns true; nothing can switch it off.
 */
package app.joboffer;

public abstract class JobOfferFeatureToggle {

    public static boolean isEnabled() {
        return true;
    }

}
