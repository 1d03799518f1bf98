// Stand-in for the app's API server: the help center's content pages (articles) and questions with
// their answers, kept in memory (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HelpCenterFunctions {
    private HelpCenterFunctions() {}

    /**
     * The agency writes a content page (AgencyHelpCenterContentPageSet, the back office's call: no
     * session): its id, an optional tag, its title and body, an optional call to action (a title and
     * a link action: type and value), the answer time in hours and whether the secondary call to
     * action is off. The worker's page (WorkerHelpCenterContentPageGet) is asked for by id, or by tag.
     * Likewise the agency writes a question (AgencyHelpCenterQuestionSet): its id, an optional tag,
     * its title and its answers (each a title and a target link action), which the worker's question
     * (WorkerHelpCenterQuestionGet) gives back, by id or by tag.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyHelpCenterContentPageSet", c -> {
            Map<String, Object> cta = c.optMap("cta");
            Map<String, Object> page = Json.obj("title", c.str("title"), "body", c.str("body"),
                    "slaInHours", c.optNum("slaInHours") == null ? 0L : c.num("slaInHours"),
                    "disableSecondaryCta", Boolean.TRUE.equals(c.optBool("disableSecondaryCta")));
            if (cta != null) page.put("cta", cta);
            page.put("tag", c.optStr("tag"));
            c.store.helpCenterPages.put(c.str("id"), page);
            return Json.obj();
        });
        f.put("WorkerHelpCenterContentPageGet", c -> {
            c.account();
            String id = c.optStr("id");
            String tag = c.optStr("tag");
            if (id == null && tag == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "id or tag is required.");
            Map<String, Object> page = id == null ? null : c.store.helpCenterPages.get(id);
            if (page == null && tag != null) {
                for (Map<String, Object> p : c.store.helpCenterPages.values()) if (tag.equals(p.get("tag"))) page = p;
            }
            if (page == null) throw ApiError.notFound("Content page " + (id == null ? tag : id) + " not found.");
            Map<String, Object> out = Json.obj("title", page.get("title"), "body", page.get("body"),
                    "slaInHours", page.get("slaInHours"), "disableSecondaryCta", page.get("disableSecondaryCta"));
            if (page.get("cta") != null) out.put("cta", page.get("cta"));
            return out;
        });
        f.put("AgencyHelpCenterQuestionSet", c -> {
            List<Object> answers = new ArrayList<>();
            for (Object a : c.optList("answers")) {
                @SuppressWarnings("unchecked") Map<String, Object> answer = (Map<String, Object>) a;
                answers.add(Json.obj("title", answer.get("title"), "target", answer.get("target")));
            }
            c.store.helpCenterQuestions.put(c.str("id"),
                    Json.obj("title", c.str("title"), "tag", c.optStr("tag"), "list", answers));
            return Json.obj();
        });
        f.put("WorkerHelpCenterQuestionGet", c -> {
            c.account();
            String id = c.optStr("id");
            String tag = c.optStr("tag");
            if (id == null && tag == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "id or tag is required.");
            Map<String, Object> question = id == null ? null : c.store.helpCenterQuestions.get(id);
            if (question == null && tag != null) {
                for (Map<String, Object> q : c.store.helpCenterQuestions.values()) if (tag.equals(q.get("tag"))) question = q;
            }
            if (question == null) throw ApiError.notFound("Question " + (id == null ? tag : id) + " not found.");
            return Json.obj("title", question.get("title"), "list", question.get("list"));
        });
    }
}
