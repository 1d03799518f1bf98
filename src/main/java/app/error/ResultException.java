/*
 * Base throwable holding an ErrorInfo; extending Throwable directly makes it a checked type.
 */
package app.error;

public abstract class ResultException extends Throwable {
    protected ErrorInfo detail;

    public ResultException(ErrorInfo detail) {
        this.detail = detail;
    }

    public ErrorInfo getDetail() {
        return detail;
    }
}
