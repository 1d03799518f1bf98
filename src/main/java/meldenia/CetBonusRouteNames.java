/*
 * Holds a class name as a mutable static string for run-time lookup.
 */
package meldenia;

public abstract class CetBonusRouteNames {
    public static String className = "ve.n";
}
