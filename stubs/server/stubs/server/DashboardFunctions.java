// Stand-in for the app's API server: the dashboard page of the signed-in worker (WorkerDashboardLight),
// built from what the in-memory replacement server keeps for the account (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DashboardFunctions {
    private DashboardFunctions() {}

    static final String LINK = "sampleapp://www.sampleapp.example/";

    /**
     * Header: a greeting and the number of open offers. Cards: the next onboarding step, the
     * applications sent, a job alert to create when there is none. The security feature (face
     * match) opens once onboarding is done and the phone is verified.
     */
    static void register(Map<String, Handler> f, Map<String, JobOfferFunctions.Offer> offers) {
        f.put("WorkerDashboardLight", c -> {
            Account a = c.account();
            long open = offers.values().stream().filter(o -> o.online).count();
            String greeting = a.firstname == null || a.firstname.isEmpty() ? "Hello" : "Hello " + a.firstname;
            String openOffers = open == 1 ? "1 job offer is open" : open + " job offers are open";

            List<Object> cards = new ArrayList<>();
            String step = a.nextOnboardingStep();
            if (step != null) {
                cards.add(card("Finish your profile", "Next step: " + step.toLowerCase(java.util.Locale.ROOT), LINK + "worker/onboarding"));
            }
            int applied = a.list("applications").size();
            if (applied > 0) {
                cards.add(card("Your applications", applied == 1 ? "You applied to 1 job offer" : "You applied to " + applied + " job offers", LINK + "mymissions"));
            }
            if (a.list("jobAlerts").isEmpty()) {
                cards.add(card("Create a job alert", "Be told of new job offers near you", LINK + "feed"));
            }
            boolean security = step == null && !a.needPhoneVerification;
            return Json.obj("header", Json.obj("title", greeting, "subtitle", openOffers),
                    "cards", cards, "canAccessSecurityFeature", security);
        });
    }

    private static Map<String, Object> card(String title, String subtitle, String action) {
        return Json.obj("title", title, "subtitle", subtitle, "action", action);
    }
}
