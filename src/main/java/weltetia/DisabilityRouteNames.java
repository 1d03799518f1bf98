/*
 * Holds a mutable static class-name string, the same as in DisabilityRouteKeys.
 */
package weltetia;

public abstract class DisabilityRouteNames {
    public static String className = "vg.e";
}
