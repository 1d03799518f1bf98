/*
 * Holds a mutable static module key string, equal to DelayModuleAlias.moduleAlias.
 */
package app.delay;

public abstract class DelayModuleKeys {
	public static String moduleKey = "Ic.l";
}
