/*
 * Reports a feature switch fixed on: isEnabled always returns true.
 */
package app.absence;

public abstract class AbsenceMedicalShowcaseFlags {

    public static boolean isEnabled() {
        return true;
    }

}
