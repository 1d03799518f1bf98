/*
 * Reports a feature switch fixed on: isEnabled always returns true.
 */
package address.args;

public abstract class AddressFlags {

    public static boolean isEnabled() {
        return true;
    }

}
