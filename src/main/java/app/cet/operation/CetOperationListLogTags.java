/*
 * Holds a mutable public static string tag, equal to CetOperationListTags.tag.
 */
package app.cet.operation;

public abstract class CetOperationListLogTags {

    public static String tag = "Be.h";
}
