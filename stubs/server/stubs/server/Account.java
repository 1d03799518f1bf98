// Stand-in for the app's API server: one worker account (its _User and its Worker) as the in-memory
// replacement server keeps it (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything stored for a worker; the handlers read and write these fields. */
final class Account {
    static final List<String> ONBOARDING_STEPS = List.of("ADDRESS", "CV");

    final String userId;
    final String workerId;
    final Date createdAt = new Date();
    String email;
    String password;
    String firstname = "";
    String lastname = "";
    String phone = "";
    int gender = -1;
    Date dob;
    String nationality = "";
    String birthPlace;
    Boolean rqth;
    String language;
    String source;
    boolean cet;
    boolean jobReferenceConsent;
    boolean legal = true;
    boolean needPhoneVerification;
    boolean needEmailVerification;
    String googleId;
    String marketingCode;
    String referrerId;
    String verificationCode;
    int codesGenerated;
    String resetToken;
    Map<String, Object> picture;
    final Set<String> onboardingDone = new LinkedHashSet<>();
    final Map<String, Boolean> consents = new LinkedHashMap<>();
    final Map<String, Object> gdpr = new LinkedHashMap<>();
    final Set<String> modalsSeen = new LinkedHashSet<>();
    /** Addresses by category ("HOME", ...), each an AddressOutput-shaped map plus its location. */
    final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    Map<String, Object> emergencyContact;
    final Map<String, Object> preferences = new LinkedHashMap<>();
    Date experiencesUpdatedAt;
    Integer disabilityRate;
    /** The last stored job search (a JobOfferFunctions.Query). */
    Object lastSearch;
    Boolean cvVerified;
    Date cvGeneratedAt;
    String iban;
    String bic;
    /** Named lists of posted objects (job alerts, languages, degrees, experiences...), each with an objectId. */
    final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();

    Account(String userId, String workerId) {
        this.userId = userId;
        this.workerId = workerId;
    }

    List<Map<String, Object>> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> find(String listName, String objectId) {
        for (Map<String, Object> o : list(listName)) {
            if (objectId != null && objectId.equals(o.get("objectId"))) return o;
        }
        return null;
    }

    /** The next onboarding step not yet done, or null once all are. */
    String nextOnboardingStep() {
        for (String s : ONBOARDING_STEPS) if (!onboardingDone.contains(s)) return s;
        return null;
    }
}
