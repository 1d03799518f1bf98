/*
 * isEnabled returns true on every call; it reads no state or configuration.
 */
package app.finance;

public abstract class FeatureFlags {
	public static boolean isEnabled() {
		return true;
	}
}
