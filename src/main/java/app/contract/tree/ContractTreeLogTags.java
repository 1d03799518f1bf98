/*
 * Holds a mutable public static string tag, equal to ContractTreeTags.tag.
 */
package app.contract.tree;

public abstract class ContractTreeLogTags {

    public static String tag = "Bf.l";
}
