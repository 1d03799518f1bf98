// Stand-in for the app's API server: the work preferences' answer pickers (the lists that a form
// question's answer is picked from), kept in memory (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PreferencesFunctions {
    private PreferencesFunctions() {}

    /**
     * The agency sets up an answer picker (AgencyPreferencesPickerSet, the back office's call: no
     * session): its id (pickerId) and its sections, each a title and the titles of its answers.
     * The worker's picker page (WorkerPreferencesMelnoZa) gives them back, each answer with an id.
     */
    static void register(Map<String, Handler> f) {
        Map<String, List<Object>> pickers = new LinkedHashMap<>();
        f.put("AgencyPreferencesPickerSet", c -> {
            List<Object> sections = new ArrayList<>();
            for (Object s : c.list("sections")) {
                Map<?, ?> section = (Map<?, ?>) s;
                List<Object> cells = new ArrayList<>();
                for (Object title : (List<?>) section.get("answers")) cells.add(Json.obj("objectId", c.store.newId(), "title", title));
                sections.add(Json.obj("objectId", c.store.newId(), "sectionTitle", section.get("title"), "sectionContent", cells));
            }
            pickers.put(c.str("pickerId"), sections);
            return Json.obj();
        });
        f.put("WorkerPreferencesMelnoZa", c -> {
            c.account();
            List<Object> sections = pickers.get(c.str("pickerId"));
            if (sections == null) throw ApiError.notFound("No answer picker " + c.str("pickerId") + ".");
            return Json.obj("sections", sections);
        });
    }
}
