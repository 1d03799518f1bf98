/*
 * Single-method callback that receives one String message and returns nothing.
 */
package app.callback;

public interface TextCallback {
    void accept(String message);
}
