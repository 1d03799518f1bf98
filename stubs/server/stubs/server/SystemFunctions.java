// Stand-in for the app's API server: boot/system cloud functions (BootScript, BootFeature,
// BootTracker, UpgradeApp, ReviewApp, WorkerGetBadges) and statuspage of the
// in-memory replacement server (test/start use only).
package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SystemFunctions {
    private SystemFunctions() {}

    static Map<String, Boolean> flags(Store store) {
        return store.featureFlags;
    }

    static void register(Map<String, Handler> f) {
        // No deeplink or modal is ever queued for a device by this server.
        f.put("BootScript", c -> Json.obj());
        f.put("BootFeature", c -> {
            String udid = c.str("udid");
            if (udid.isBlank()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "udid is required.");
            c.store.devices.add(udid);
            Map<String, Integer> ab = new LinkedHashMap<>(c.store.abTestingGroups);
            // Direct support (its sheet's phone and e-mail) only for the workers of the A/B group
            // that has it; the others get none, so the app's help routing checks the chatbot bypass.
            Map<String, Object> direct = Integer.valueOf(1).equals(ab.get("EDF_SUPPORT")) ? Json.obj(
                    "phone", String.valueOf(c.store.configParams.getOrDefault("csPhoneNumber", "")),
                    "email", String.valueOf(c.store.configParams.getOrDefault("contactEmail", ""))) : null;
            return Json.obj("flag", new LinkedHashMap<>(c.store.featureFlags), "abTesting", ab,
                    "abTestingBeforeSignUp", ab, "directSupport", direct);
        });
        f.put("BootTracker", c -> {
            Account a = c.accountOrNull();
            Map<String, Object> context = a == null ? Json.obj("isLogged", false)
                    : Json.obj("isLogged", true, "userId", a.userId, "workerId", a.workerId,
                    "onboardingDone", a.nextOnboardingStep() == null);
            return Json.obj("context", context);
        });
        f.put("UpgradeApp", c -> {
            long version = c.num("storeVersion");
            int latest = Math.max(c.store.latestStoreVersion, (int) version);
            return Json.obj("version", String.valueOf(latest),
                    "askUpgrade", version < latest,
                    "forceUpgrade", version < c.store.minimumStoreVersion);
        });
        // The declared review environments, in one section; their credentials are this server's.
        f.put("ReviewApp", c -> Json.obj("blocs", List.of(), "sections", c.store.reviewApps.isEmpty() ? List.of()
                : List.of(Json.obj("sectionTitle", "Review apps", "sectionContent", List.copyOf(c.store.reviewApps),
                        "credentials", Json.obj("appId", "review", "clientKey", "review")))));
        f.put("WorkerGetBadges", c -> {
            Account a = c.account();
            c.str("source");
            Map<String, Object> badges = new LinkedHashMap<>();
            long alerts = a.list("jobAlerts").stream().filter(o -> Boolean.TRUE.equals(o.get("enable"))).count();
            badges.put("jobAlert", alerts);
            badges.put("onboarding", a.nextOnboardingStep() == null ? 0L : 1L);
            badges.put("emergencyContact", a.emergencyContact == null ? 1L : 0L);
            badges.put("personalDocuments", (long) a.list(DocumentFunctions.DOCUMENTS).size());
            return Json.obj("badges", badges);
        });
    }

    static Map<String, Object> monitoringStatus(Store store) {
        return Json.obj("type", store.monitoringType);
    }
}
