/*
 * Holds a mutable public static string tag, equal to AddressLogTags.tag.
 */
package address.args;

public abstract class AddressTags {

    public static String tag = "Bk.j";
}
