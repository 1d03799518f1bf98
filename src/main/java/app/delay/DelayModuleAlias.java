/*
 * Holds a mutable static alias string, equal to DelayModuleKeys.moduleKey.
 */
package app.delay;

public abstract class DelayModuleAlias {
	public static String moduleAlias = "Ic.l";
}
