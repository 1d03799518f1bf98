// Stand-in for the app's API server: the help center's contact desk (how a worker may reach the
// support team, and when it is open), kept in memory (test/start use only).
package stubs.server;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContactFunctions {
    private ContactFunctions() {}

    /**
     * The agency sets up its support desk (AgencyHelpCenterSet, the back office's call: no
     * session): the contact page's title, the answer time in hours (sla), the contact methods it
     * offers (MESSAGE, CALLBACK, CALL), the team's name, its opening hours as shown to workers and
     * the hours of the day (UTC) it opens and closes. The worker's contact page
     * (WorkerHelpCenterContactListGet) gives them back, the desk OPEN between those hours and
     * CLOSED outside them.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyHelpCenterSet", c -> {
            List<Object> methods = new ArrayList<>();
            for (Object m : c.list("methods")) {
                if (!List.of("MESSAGE", "CALLBACK", "CALL").contains(m)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown contact method " + m + ".");
                methods.add(Json.obj("objectId", c.store.newId(), "method", m));
            }
            Map<String, Object> desk = c.store.helpCenter;
            desk.put("title", c.str("title"));
            desk.put("sla", c.num("sla"));
            desk.put("methods", methods);
            desk.put("team", c.str("team"));
            desk.put("hours", c.str("hours"));
            desk.put("opensAt", c.num("opensAt"));
            desk.put("closesAt", c.num("closesAt"));
            return Json.obj();
        });

        // The agency sets up the chatbot (AgencyChatbotTreeSet, the back office's call: no
        // session): its category tree, each category's title and its questions (title, taxonomy,
        // question text, and the answer with its suggested links, ChatAction names), and the answer
        // given to any other message (fallback, which suggests contacting the support team). The
        // chat's routes (ChatRoutes) give the tree back with its ids and answer from it.
        f.put("AgencyChatbotTreeSet", c -> {
            List<Object> categories = new ArrayList<>();
            c.store.chatAnswers.clear();
            for (Object o : c.list("categories")) {
                @SuppressWarnings("unchecked") Map<String, Object> category = (Map<String, Object>) o;
                List<Object> sections = new ArrayList<>();
                for (Object q : (List<?>) category.getOrDefault("sections", List.of())) {
                    @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) q;
                    sections.add(Json.obj("id", c.store.newId(), "title", item.get("title"),
                            "taxonomy", item.get("taxonomy"), "question", item.get("question")));
                    c.store.chatAnswers.put(String.valueOf(item.get("question")).trim().toLowerCase(java.util.Locale.ROOT),
                            Json.obj("answer", item.get("answer"), "sections", item.getOrDefault("sections", List.of())));
                }
                categories.add(Json.obj("id", c.store.newId(), "title", category.get("title"), "sections", sections));
            }
            c.store.chatTree.clear();
            c.store.chatTree.addAll(categories);
            c.store.chatAnswers.put("", Json.obj("answer", c.str("fallback"), "sections", List.of("ESCALATION")));
            return Json.obj();
        });

        f.put("WorkerHelpCenterContactListGet", c -> {
            c.account();
            Map<String, Object> desk = c.store.helpCenter;
            if (desk.isEmpty()) throw ApiError.notFound("The help center has no contact desk.");
            int hour = LocalTime.now(ZoneOffset.UTC).getHour();
            boolean open = hour >= (Long) desk.get("opensAt") && hour < (Long) desk.get("closesAt");
            return Json.obj("title", desk.get("title"), "sla", desk.get("sla"), "methods", desk.get("methods"),
                    "contact", Json.obj("status", open ? "OPEN" : "CLOSED", "title", desk.get("team"), "subtitle", desk.get("hours")));
        });
    }
}
