// Stand-in for the app's API server: the Parse user routes (login, users, users/me, logout,
// DELETE users/{id}) of the in-memory replacement server (test/start use only).
package stubs.server;

import java.util.Map;
import java.util.Objects;

final class UserRoutes {
    private UserRoutes() {}

    /** POST login {"username","password"}: 101 for an unknown e-mail or a wrong password, as Parse answers. */
    static Map<String, Object> login(Store store, Map<String, Object> body) {
        Object username = body.get("username");
        Object password = body.get("password");
        if (!(username instanceof String) || ((String) username).isEmpty()) {
            throw ApiError.badRequest(200, "username/email is required.");
        }
        if (!(password instanceof String) || ((String) password).isEmpty()) {
            throw ApiError.badRequest(201, "password is required.");
        }
        Account a = store.accountByEmail((String) username);
        if (a == null || a.password == null || !a.password.equals(password)) {
            throw ApiError.notFound("Invalid username/password.");
        }
        return Views.user(a, store.openSession(a));
    }

    /** GET users/me: the user of the session token, or 209. */
    static Map<String, Object> me(Store store, String token) {
        Account a = store.accountBySession(token);
        if (a == null) throw ApiError.badRequest(ApiError.INVALID_SESSION_TOKEN, "Invalid session token");
        return Views.user(a, token);
    }

    /**
     * POST users: with authData.google, logs in the account linked to that Google id (200) or
     * creates one (201); with username/password, a plain Parse sign-up (201).
     */
    @SuppressWarnings("unchecked")
    static ApiServer.Reply signUpOrSocial(Store store, Map<String, Object> body) {
        Object authData = body.get("authData");
        if (authData instanceof Map) {
            Object google = ((Map<String, Object>) authData).get("google");
            if (!(google instanceof Map)) throw ApiError.badRequest(252, "This authentication method is unsupported.");
            Map<String, Object> g = (Map<String, Object>) google;
            Object id = g.get("id");
            Object idToken = g.get("id_token");
            Object email = g.get("email");
            if (!(id instanceof String) || !(idToken instanceof String) || ((String) idToken).isEmpty()) {
                throw ApiError.badRequest(101, "Google auth is invalid for this user.");
            }
            for (Account a : store.accountsById.values()) {
                if (id.equals(a.googleId)) return ApiServer.Reply.json(200, Views.user(a, store.openSession(a)));
            }
            Account existing = store.accountByEmail((String) email);
            if (existing != null) {
                throw ApiError.badRequest(ApiError.EMAIL_TAKEN, "Account already exists for this email address.");
            }
            Account a = store.createAccount((String) email, null);
            a.googleId = (String) id;
            return ApiServer.Reply.json(201, Views.user(a, store.openSession(a)));
        }
        Object username = body.get("username");
        Object password = body.get("password");
        if (!(username instanceof String) || ((String) username).isEmpty()) throw ApiError.badRequest(200, "bad or missing username");
        if (!(password instanceof String) || ((String) password).isEmpty()) throw ApiError.badRequest(201, "password is required.");
        store.checkPassword((String) password);
        Account a = store.createAccount((String) username, (String) password);
        String token = store.openSession(a);
        return ApiServer.Reply.json(201, Json.obj("objectId", a.userId, "createdAt", Json.iso(a.createdAt), "sessionToken", token));
    }

    /** A request with no session token has no session to end: it succeeds; an unknown token answers 209. */
    static Map<String, Object> logout(Store store, String token) {
        if (token != null && store.sessions.remove(token) == null) {
            throw ApiError.badRequest(ApiError.INVALID_SESSION_TOKEN, "Invalid session token");
        }
        return Json.obj();
    }

    static Map<String, Object> delete(Store store, String token, String userId) {
        Account a = store.accountBySession(token);
        if (a == null) throw ApiError.badRequest(ApiError.INVALID_SESSION_TOKEN, "Invalid session token");
        if (!Objects.equals(a.userId, userId)) throw ApiError.notFound("Object not found.");
        store.deleteAccount(a);
        return Json.obj();
    }
}
