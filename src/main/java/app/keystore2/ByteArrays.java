package app.keystore2;

/**
 * Helper for copying byte arrays defensively.
 */
public abstract class ByteArrays {

    /**
     * Creates a defensive copy of the provided byte array.
     * A null array yields an empty array.
     */
    public static byte[] copyBytes(byte[] source) {
        // A null source yields a new empty array rather than null.
        if (source == null) {
            return new byte[0];
        }
        // Cloning means later writes to either array never affect the other.
        return source.clone();
    }
}
