/*
 * Holds a mutable static class-name string, the same as in DisabilityRouteNames.
 */
package weltetia;

public abstract class DisabilityRouteKeys {
    public static String className = "vg.e";
}
