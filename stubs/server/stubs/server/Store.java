// Stand-in for the app's API server: the in-memory state of the replacement server (accounts,
// sessions, config, uploaded files); test/start use only.
package stubs.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** All state of the server; every access happens under the server's lock. */
final class Store {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();

    final Map<String, Account> accountsById = new LinkedHashMap<>();
    final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, Object> configParams = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileTypes = new LinkedHashMap<>();
    /** Pre-created sign-ups (WorkerPreCreate) by e-mail, checked but not yet accounts. */
    final Map<String, Map<String, Object>> preCreated = new LinkedHashMap<>();
    /** Chatbot sessions: session id to account id, and their message history. */
    final Map<String, String> chatSessions = new LinkedHashMap<>();
    final Map<String, java.util.List<Map<String, Object>>> chatHistory = new LinkedHashMap<>();
    /** The chatbot's category tree that the agency set up (AgencyChatbotTreeSet): categories and their questions. */
    final java.util.List<Object> chatTree = new java.util.ArrayList<>();
    /** The chatbot's answers by question (lower case; "" is the answer to any other message). */
    final Map<String, Map<String, Object>> chatAnswers = new LinkedHashMap<>();
    /** The help center's contact desk that the agency set up (ContactFunctions). */
    final Map<String, Object> helpCenter = new LinkedHashMap<>();
    /** The help center's content pages that the agency wrote (HelpCenterFunctions), by id. */
    final Map<String, Map<String, Object>> helpCenterPages = new LinkedHashMap<>();
    /** The help center's questions and their answers that the agency wrote (HelpCenterFunctions), by id. */
    final Map<String, Map<String, Object>> helpCenterQuestions = new LinkedHashMap<>();
    /** The back office's capture steps per document type (AgencyDocumentCaptureSet). */
    final Map<String, Map<String, Object>> documentCaptures = new LinkedHashMap<>();
    /** The back office's document collections per flow: a title and the required document types. */
    final Map<String, Map<String, Object>> documentCollections = new LinkedHashMap<>();
    /** BootFeature answers: feature flags, A/B test groups, devices seen. */
    final Map<String, Boolean> featureFlags = new LinkedHashMap<>();
    /** ReviewApp: the review (test) environments that the back office declared, in order. */
    final java.util.List<Map<String, Object>> reviewApps = new java.util.ArrayList<>();
    final Map<String, Integer> abTestingGroups = new LinkedHashMap<>();
    final java.util.Set<String> devices = new java.util.LinkedHashSet<>();
    /** UpgradeApp: the latest store version code and the oldest still allowed. */
    int latestStoreVersion = 1;
    int minimumStoreVersion = 0;
    String monitoringType = "NONE";
    boolean requirePhoneVerification;
    String baseUrl = "";

    Store() {
        configParams.put("passwordMinLength", 8L);
        configParams.put("mobileMaxFileSizeInMb", 20L);
        configParams.put("defaultWorkingRadius", 30L);
        configParams.put("minimumWorkerAge", 16L);
        configParams.put("contactEmail", "support@company.example");
        configParams.put("csPhoneNumber", "+33100000000");
        configParams.put("parseError", Json.obj(
                "101", "Invalid e-mail or password.",
                "209", "Your session has expired, please sign in again."));
        configParams.put("links", Json.obj("cgu", "https://company.example/cgu", "privacy", "https://company.example/privacy"));
    }

    /** A Parse-like 10 character object id. */
    String newId() {
        StringBuilder b = new StringBuilder(10);
        for (int i = 0; i < 10; i++) b.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return b.toString();
    }

    String newToken() {
        StringBuilder b = new StringBuilder("r:");
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    String newDigits(int n) {
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static String normalizeEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    Account accountByEmail(String email) {
        return email == null ? null : accountsByEmail.get(normalizeEmail(email));
    }

    Account accountBySession(String token) {
        if (token == null) return null;
        String id = sessions.get(token);
        return id == null ? null : accountsById.get(id);
    }

    Account createAccount(String email, String password) {
        String norm = normalizeEmail(email);
        if (norm != null && accountsByEmail.containsKey(norm)) {
            throw ApiError.badRequest(ApiError.EMAIL_TAKEN, "Account already exists for this email address.");
        }
        Account a = new Account(newId(), newId());
        a.email = norm;
        a.password = password;
        a.marketingCode = newId().substring(0, 8).toUpperCase(Locale.ROOT);
        a.needPhoneVerification = requirePhoneVerification;
        accountsById.put(a.userId, a);
        if (norm != null) accountsByEmail.put(norm, a);
        return a;
    }

    void deleteAccount(Account a) {
        accountsById.remove(a.userId);
        if (a.email != null) accountsByEmail.remove(a.email);
        sessions.values().removeIf(a.userId::equals);
    }

    String openSession(Account a) {
        String token = newToken();
        sessions.put(token, a.userId);
        return token;
    }

    int passwordMinLength() {
        Object v = configParams.get("passwordMinLength");
        return v instanceof Number ? ((Number) v).intValue() : 6;
    }

    /** Applies the password policy the config announces; the app shows code 2171 in its policy dialog. */
    void checkPassword(String password) {
        int min = passwordMinLength();
        if (password == null || password.length() < min) {
            throw ApiError.badRequest(ApiError.PASSWORD_POLICY, "The password must contain at least " + min + " characters.");
        }
    }
}
