/*
 * One public static, non-final int field holding a fixed identifier.
 */
package app.resources.misc;

public abstract class DrawableResIds {
    public static int drawableResId = 2131231016;
}
