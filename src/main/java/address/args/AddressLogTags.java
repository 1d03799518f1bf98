/*
 * Holds a mutable public static string tag, equal to AddressTags.tag.
 */
package address.args;

public abstract class AddressLogTags {

    public static String tag = "Bk.j";
}
