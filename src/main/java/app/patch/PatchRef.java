/*
 * Immutable pair of a patch file path and its hash string.
 */
package app.patch;

public class PatchRef {
    public final String path;
    public final String hash;

    public PatchRef(String path, String hash) {
        this.path = path;
        this.hash = hash;
    }
}
