/*
 * Four public static, non-final int fields holding consecutive fixed identifiers.
 */
package app.resources.misc;

public abstract class MiscResIds {
    public static int miscResA = 2131296257;
    public static int miscResB = 2131296258;
    public static int miscResC = 2131296259;
    public static int miscResD = 2131296260;
}
