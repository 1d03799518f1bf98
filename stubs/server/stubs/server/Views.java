// Stand-in for the app's API server: builds the JSON shapes the app's response models read
// (_User, WorkerOutput, addresses) from the in-memory accounts (test/start use only).
package stubs.server;

import java.util.Map;

final class Views {
    private Views() {}

    /** IziCoreNetworkUser: the _User object, with a session token when one is given. */
    static Map<String, Object> user(Account a, String sessionToken) {
        return Json.obj(
                "__type", "Object",
                "className", "_User",
                "objectId", a.userId,
                "username", a.email,
                "email", a.email,
                "firstname", a.firstname,
                "lastname", a.lastname,
                "sessionToken", sessionToken,
                "isAuthenticated", true,
                "needPhoneVerification", a.needPhoneVerification,
                "needEmailVerification", a.needEmailVerification,
                "additional", "",
                "worker", Json.pointer("Worker", a.workerId),
                "createdAt", Json.iso(a.createdAt));
    }

    /** WorkerOutput, with its _User included (the app's WorkerConverter reads the user from it). */
    static Map<String, Object> worker(Account a) {
        String next = a.nextOnboardingStep();
        Map<String, Object> onBoarding = next == null ? null : Json.obj(
                "nextStep", next,
                "progression", (long) a.onboardingDone.size(),
                "total", (long) Account.ONBOARDING_STEPS.size());
        Map<String, Object> home = a.addresses.get("HOME");
        return Json.obj(
                "__type", "Object",
                "className", "Worker",
                "objectId", a.workerId,
                "firstname", a.firstname,
                "lastname", a.lastname,
                "gender", (long) a.gender,
                "nationality", a.nationality,
                "dob", Json.date(a.dob),
                "birthPlace", a.birthPlace,
                "phone", a.phone,
                "addressObject", home == null ? null : home.get("address"),
                "user", user(a, null),
                "picture", a.picture,
                "rqth", a.rqth,
                "onBoarding", onBoarding,
                "marketingCode", a.marketingCode,
                "referrerId", a.referrerId);
    }

    /** WorkerAddressOutput for a stored category. */
    static Map<String, Object> address(String category, Map<String, Object> stored) {
        return Json.obj(
                "category", category,
                "address", stored == null ? null : stored.get("address"),
                "location", stored == null ? null : stored.get("location"));
    }
}
