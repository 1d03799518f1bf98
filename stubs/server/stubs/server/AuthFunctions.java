// Stand-in for the app's API server: sign-in/sign-up cloud functions (WorkerSignRouter,
// WorkerPreCreate, WorkerCreate, WorkerCode*, WorkerPassword*, WorkerReferral*) of the in-memory
// replacement server (test/start use only).
package stubs.server;

import java.util.Map;

final class AuthFunctions {
    private static final int MAX_CODES = 5;

    private AuthFunctions() {}

    static void register(Map<String, Handler> f) {
        f.put("WorkerSignRouter", c -> {
            String email = c.optStr("email");
            Map<String, Object> authData = c.optMap("authData");
            if (authData != null && authData.get("google") instanceof Map) {
                Map<?, ?> g = (Map<?, ?>) authData.get("google");
                Object gEmail = g.get("email");
                Account a = null;
                for (Account x : c.store.accountsById.values()) if (x.googleId != null && x.googleId.equals(g.get("id"))) a = x;
                if (a == null && gEmail instanceof String) a = c.store.accountByEmail((String) gEmail);
                String mail = gEmail instanceof String ? Store.normalizeEmail((String) gEmail) : null;
                if (a == null) return Json.obj("email", mail, "action", "SIGN_IN_ROUTER_SIGN_UP");
                return Json.obj("email", a.email, "action", a.googleId != null ? "SIGN_IN_ROUTER_SIGN_IN_SOCIAL_GOOGLE" : "SIGN_IN_ROUTER_SIGN_IN");
            }
            if (email == null || email.isBlank()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "email is required.");
            if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.badRequest(125, "Email address format is invalid.");
            Account a = c.store.accountByEmail(email);
            String norm = Store.normalizeEmail(email);
            if (a == null) return Json.obj("email", norm, "action", "SIGN_IN_ROUTER_SIGN_UP");
            if (a.password == null && a.googleId != null) return Json.obj("email", norm, "action", "SIGN_IN_ROUTER_SIGN_IN_SOCIAL_GOOGLE");
            return Json.obj("email", norm, "action", "SIGN_IN_ROUTER_SIGN_IN");
        });
        f.put("WorkerPreCreate", c -> {
            // An account already holding this e-mail or phone is offered instead of a duplicate.
            Account current = c.accountOrNull();
            String mail = Store.normalizeEmail(c.optStr("email"));
            Account byEmail = mail == null ? null : c.store.accountByEmail(mail);
            if (byEmail != null && byEmail != current) return Json.obj("action", "DEDUPLICATE_EMAIL");
            Map<String, Object> checked = checkSignUp(c);
            String phone = digits((String) checked.get("phone"));
            for (Account x : c.store.accountsById.values()) {
                if (x != current && x.phone != null && digits(x.phone).equals(phone)) return Json.obj("action", "DEDUPLICATE_PHONE");
            }
            String email = (String) checked.get("email");
            if (email != null) c.store.preCreated.put(email, checked);
            return Json.obj("action", "NONE");
        });
        f.put("WorkerCreate", c -> {
            Map<String, Object> checked = checkSignUp(c);
            String email = (String) checked.get("email");
            // An account made by a social log-in (POST users with authData) is completed, not duplicated.
            Account current = c.accountOrNull();
            Account a;
            if (current != null && current.firstname.isEmpty()) {
                a = current;
                if (checked.get("password") != null) a.password = (String) checked.get("password");
            } else {
                if (email == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "email is required.");
                a = c.store.createAccount(email, (String) checked.get("password"));
            }
            a.firstname = (String) checked.get("firstname");
            a.lastname = (String) checked.get("lastname");
            a.phone = (String) checked.get("phone");
            a.cet = (Boolean) checked.get("cet");
            a.jobReferenceConsent = (Boolean) checked.get("jobReferenceConsent");
            a.legal = !Boolean.FALSE.equals(checked.get("legal"));
            a.source = (String) checked.get("source");
            if (email != null) c.store.preCreated.remove(email);
            return Json.obj("sessionToken", c.store.openSession(a));
        });
        f.put("WorkerCodeCanGenerate", c -> Json.obj("canRegenerate", c.account().codesGenerated < MAX_CODES));
        f.put("WorkerCodeGenerate", c -> {
            Account a = c.account();
            if (a.codesGenerated >= MAX_CODES) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Too many codes were requested. Please contact support.");
            }
            a.codesGenerated++;
            a.verificationCode = c.store.newDigits(6);
            System.out.println("[stub api server] verification code for " + a.email + " (" + a.phone + "): " + a.verificationCode);
            return Json.obj();
        });
        f.put("WorkerCodeValidation", c -> {
            Account a = c.account();
            String code = c.str("code").trim();
            if (a.verificationCode == null || !a.verificationCode.equals(code)) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The code is not valid.");
            }
            a.verificationCode = null;
            a.codesGenerated = 0;
            a.needPhoneVerification = false;
            return Json.obj("sessionToken", c.store.openSession(a));
        });

        f.put("WorkerPasswordRequestReset", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.badRequest(ApiError.NO_ACCOUNT_FOR_EMAIL, "No account exists for this e-mail.");
            a.resetToken = c.store.newDigits(6);
            System.out.println("[stub api server] password reset token for " + a.email + ": " + a.resetToken);
            return Json.obj();
        });
        f.put("WorkerPasswordCheckToken", c -> {
            resetAccount(c);
            return Json.obj();
        });
        f.put("WorkerPasswordReset", c -> {
            Account a = resetAccount(c);
            String password = c.str("password");
            c.store.checkPassword(password);
            a.password = password;
            a.resetToken = null;
            // A new password ends every open session, as Parse does.
            c.store.sessions.values().removeIf(a.userId::equals);
            return Json.obj();
        });

        f.put("WorkerReferralGet", c -> {
            Account a = c.account();
            String referrer = "";
            if (a.referrerId != null) {
                for (Account x : c.store.accountsById.values()) {
                    if (x.workerId.equals(a.referrerId)) referrer = (x.firstname + " " + x.lastname).trim();
                }
            }
            return Json.obj("code", a.marketingCode, "referrer", referrer);
        });
        f.put("WorkerReferralValidation", c -> {
            Account a = c.account();
            String code = c.str("code").trim();
            if (a.referrerId != null) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "A referral code was already used.");
            for (Account x : c.store.accountsById.values()) {
                if (code.equalsIgnoreCase(x.marketingCode)) {
                    if (x == a) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "You cannot use your own referral code.");
                    a.referrerId = x.workerId;
                    return Json.obj();
                }
            }
            throw ApiError.notFound("Unknown referral code.");
        });
    }

    private static Account resetAccount(Call c) {
        Account a = c.store.accountByEmail(c.str("email"));
        if (a == null) throw ApiError.badRequest(ApiError.NO_ACCOUNT_FOR_EMAIL, "No account exists for this e-mail.");
        String token = c.str("token");
        if (a.resetToken == null || !a.resetToken.equals(token.trim())) {
            throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The reset link is invalid or has expired.");
        }
        return a;
    }

    /** The digits of a phone number (its spaces, dots and dashes dropped). */
    private static String digits(String phone) {
        return phone.replaceAll("[^0-9+]", "");
    }

    /** Checks a WorkerCreate/WorkerPreCreate body; returns its normalized fields. */
    private static Map<String, Object> checkSignUp(Call c) {
        String firstname = c.str("firstname").trim();
        String lastname = c.str("lastname").trim();
        String phone = c.str("phone").trim();
        boolean cet = c.bool("cet");
        boolean jobReferenceConsent = c.bool("jobReferenceConsent");
        Boolean legal = c.optBool("legal");
        String email = Store.normalizeEmail(c.optStr("email"));
        String password = c.optStr("password");
        if (firstname.isEmpty() || lastname.isEmpty()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "First name and last name are required.");
        if (!phone.matches("\\+?[0-9 .-]{6,20}")) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The phone number is not valid.");
        if (Boolean.FALSE.equals(legal)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The terms of use must be accepted.");
        Account current = c.accountOrNull();
        if (email == null && current != null) email = current.email;
        if (email == null) {
            if ("WorkerPreCreate".equals(c.name)) throw ApiError.badRequest(ApiError.MISSING_PARAM, "email is required.");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.badRequest(125, "Email address format is invalid.");
        if (email != null && c.store.accountByEmail(email) != null && c.store.accountByEmail(email) != current) {
            throw ApiError.badRequest(ApiError.EMAIL_TAKEN, "Account already exists for this email address.");
        }
        if (password != null) c.store.checkPassword(password);
        return Json.obj("firstname", firstname, "lastname", lastname, "phone", phone, "cet", cet,
                "jobReferenceConsent", jobReferenceConsent, "legal", legal == null ? Boolean.TRUE : legal,
                "email", email, "password", password, "source", c.optStr("source"));
    }
}
