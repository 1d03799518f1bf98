/*
 * Holds a mutable public static string tag, equal to ContractTreeLogTags.tag.
 */
package app.contract.tree;

public abstract class ContractTreeTags {

    public static String tag = "Bf.l";
}
