/*
 * A ResultException subtype that only forwards its ErrorInfo and adds no state.
 */
package app.error;

public class ClientException extends ResultException {

    public ClientException(ErrorInfo detail) {
        super(detail);
    }
}
