// Stand-in for the app's API server: one request to the in-memory replacement server, with its
// parsed body and the account of its session token (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The parsed request a cloud function handler works on. */
final class Call {
    final Store store;
    final Map<String, Object> body;
    final String sessionToken;
    final String name;

    Call(Store store, String name, Map<String, Object> body, String sessionToken) {
        this.store = store;
        this.name = name;
        this.body = body == null ? Collections.emptyMap() : body;
        this.sessionToken = sessionToken;
    }

    /**
     * The signed-in account. As on Parse, only a token that names no session answers 209; without
     * a token the function runs with no user, and one that needs a user fails its validation.
     */
    Account account() {
        if (sessionToken == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "Validation failed. Please login to continue.");
        Account a = store.accountBySession(sessionToken);
        if (a == null) throw ApiError.badRequest(ApiError.INVALID_SESSION_TOKEN, "Invalid session token");
        return a;
    }

    Account accountOrNull() {
        return store.accountBySession(sessionToken);
    }

    boolean has(String key) {
        return body.get(key) != null;
    }

    Object raw(String key) {
        return body.get(key);
    }

    String str(String key) {
        Object v = body.get(key);
        if (v == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, key + " is required.");
        if (!(v instanceof String)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, key + " must be a string.");
        return (String) v;
    }

    String optStr(String key) {
        Object v = body.get(key);
        return v == null ? null : String.valueOf(v);
    }

    boolean bool(String key) {
        Object v = body.get(key);
        if (v == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, key + " is required.");
        if (!(v instanceof Boolean)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, key + " must be a boolean.");
        return (Boolean) v;
    }

    Boolean optBool(String key) {
        Object v = body.get(key);
        return v instanceof Boolean ? (Boolean) v : null;
    }

    long num(String key) {
        Object v = body.get(key);
        if (v == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, key + " is required.");
        if (!(v instanceof Number)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, key + " must be a number.");
        return ((Number) v).longValue();
    }

    Number optNum(String key) {
        Object v = body.get(key);
        return v instanceof Number ? (Number) v : null;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String key) {
        Object v = body.get(key);
        if (v == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, key + " is required.");
        if (!(v instanceof Map)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, key + " must be an object.");
        return (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> optMap(String key) {
        Object v = body.get(key);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String key) {
        Object v = body.get(key);
        if (v == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, key + " is required.");
        if (!(v instanceof List)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, key + " must be an array.");
        return (List<Object>) v;
    }

    @SuppressWarnings("unchecked")
    List<Object> optList(String key) {
        Object v = body.get(key);
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    /** A Parse date ({"__type":"Date","iso":..}) or a bare ISO string. */
    Date optDate(String key) {
        Object v = body.get(key);
        if (v == null) return null;
        String iso = v instanceof Map ? (String) ((Map<?, ?>) v).get("iso") : String.valueOf(v);
        try {
            return Date.from(java.time.Instant.parse(iso));
        } catch (RuntimeException e) {
            throw ApiError.badRequest(ApiError.SCRIPT_FAILED, key + " is not a valid date.");
        }
    }
}
