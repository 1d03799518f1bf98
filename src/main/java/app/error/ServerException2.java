/*
 * A ResultException that also keeps a string code and message, copied from an ErrorInfo or passed
 * in directly.
 */
package app.error;

public class ServerException2 extends ResultException {
    private String code;
    private String message;

    public ServerException2(ErrorInfo detail) {
        super(detail);
        code = String.valueOf(detail.code);
        message = detail.message;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public ServerException2(String code, String message) {
        // The parent detail comes from ErrorInfo.of with a fixed code, whatever code and message
        // are passed.
        super(ErrorInfo.of(10315));
        this.code = code;
        this.message = message;
    }
}
