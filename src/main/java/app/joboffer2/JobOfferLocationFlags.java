/*
 * Feature switch whose isEnabled check returns true on every call.
 */
package app.joboffer2;

public abstract class JobOfferLocationFlags {
    public static boolean isEnabled() {
        return true;
    }
}
