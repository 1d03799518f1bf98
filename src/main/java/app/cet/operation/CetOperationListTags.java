/*
 * Holds a mutable public static string tag, equal to CetOperationListLogTags.tag.
 */
package app.cet.operation;

public abstract class CetOperationListTags {

    public static String tag = "Be.h";
}
