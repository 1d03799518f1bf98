package app.strings;

/**
 * Looks up strings by integer id.
 */
public interface StringLookup {
	String lookup(int stringId);

	String getString(int stringId);

	/**
	 * Lets a caller test an id before calling lookup or getString.
	 */
	boolean contains(int stringId);
}
