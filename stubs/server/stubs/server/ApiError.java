// Stand-in for the app's API server: a Parse-style error answer ({"code":..,"error":..}) of the
// in-memory replacement server (test/start use only).
package stubs.server;

/** Thrown by handlers; the server answers it with the HTTP status and a Parse-style error body. */
final class ApiError extends RuntimeException {
    static final int OBJECT_NOT_FOUND = 101;
    static final int INVALID_JSON = 107;
    static final int SCRIPT_FAILED = 141;
    static final int MISSING_PARAM = 142;
    static final int INVALID_SESSION_TOKEN = 209;
    static final int USERNAME_TAKEN = 202;
    static final int EMAIL_TAKEN = 203;
    /** The app shows its password-policy dialog for this code (sign-up, password reset). */
    static final int PASSWORD_POLICY = 2171;
    /** The app shows its "no account for this e-mail" dialog for this code. */
    static final int NO_ACCOUNT_FOR_EMAIL = 2154;

    final int status;
    final int code;

    ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiError notFound(String message) {
        return new ApiError(404, OBJECT_NOT_FOUND, message);
    }

    static ApiError badRequest(int code, String message) {
        return new ApiError(400, code, message);
    }
}
