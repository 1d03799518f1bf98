/*
 * Seven public static, non-final int fields holding consecutive fixed identifiers that any code
 * can read or reassign.
 */
package app.resources.ids;

public abstract class StyleIds {
    public static int styleIdA = 2132018955;
    public static int styleIdB = 2132018956;
    public static int styleIdC = 2132018957;
    public static int styleIdD = 2132018958;
    public static int styleIdE = 2132018959;
    public static int styleIdF = 2132018960;
    public static int styleIdG = 2132018961;
}
