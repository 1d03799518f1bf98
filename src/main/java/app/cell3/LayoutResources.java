package app.cell3;

/**
 * Static and non-final, so readers see any later reassignment.
 */
public abstract class LayoutResources {
	/** The layout resource ID. */
	public static int layoutId = 2131558439;
}
