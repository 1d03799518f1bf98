/*
 * Reports the delay feature as enabled; isDelayEnabled always returns true.
 */
package app.delay;

public abstract class DelayFeatures {
	public static boolean isDelayEnabled() {
		return true;
	}
}
