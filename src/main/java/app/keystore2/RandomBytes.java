package app.keystore2;

import app.crypto.RandomSource;

/**
 * Generates random bytes.
 */
public abstract class RandomBytes {

    /**
     * Generates the given number of random bytes.
     */
    public static byte[] randomBytes(int count) {
        final boolean strictRandom = true;
        // Strict mode is requested before every draw of random bytes.
        RandomSource.setStrictMode(strictRandom);
        return RandomSource.nextBytes(count);
    }
}
