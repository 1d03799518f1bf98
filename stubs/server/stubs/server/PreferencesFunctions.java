// Stand-in for the app's API server: the work preferences' forms and answer pickers (the lists that a
// form question's answer is picked from), kept in memory (test/start use only).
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
        registerForms(f);
    }

    /**
     * The agency sets up a preferences form (AgencyPreferencesFormSet, back office: no session): its
     * type (formId: TIME, TRAVEL, ...), name, CTA title and questions, each as the form page gives it
     * (type, title, answers, slider, input, picker...), ids given here. The worker reads it
     * (WorkerPreferencesFormGet) with the answers stored for them marked as the worker's values, and
     * sends their answers (WorkerPreferencesFormSet), kept per form by question.
     */
    @SuppressWarnings("unchecked")
    private static void registerForms(Map<String, Handler> f) {
        Map<String, Map<String, Object>> forms = new LinkedHashMap<>();
        f.put("AgencyPreferencesFormSet", c -> {
            List<Object> questions = new ArrayList<>();
            for (Object o : c.list("questions")) {
                Map<String, Object> q = new LinkedHashMap<>((Map<String, Object>) o);
                q.put("objectId", c.store.newId());
                List<Object> choices = new ArrayList<>();
                for (Object a : (List<Object>) q.getOrDefault("answers", List.of())) {
                    choices.add(Json.obj("objectId", c.store.newId(), "title", ((Map<?, ?>) a).get("title")));
                }
                if (q.containsKey("answers")) q.put("answers", choices);
                questions.add(q);
            }
            forms.put(c.str("formId"), Json.obj("objectId", c.str("formId"), "name", c.str("name"),
                "ctaTitle", c.str("ctaTitle"), "hasExpired", false, "questions", questions,
                "successBottomSheet", Json.obj("icon", "VALIDATED", "title", c.optStr("successTitle"), "description", c.optStr("successDescription"))));
            return Json.obj();
        });
        f.put("WorkerPreferencesFormGet", c -> {
            Account a = c.account();
            Map<String, Object> form = forms.get(c.str("formId"));
            if (form == null) throw ApiError.notFound("No preferences form " + c.str("formId") + ".");
            Map<String, Object> answers = (Map<String, Object>) a.preferences.getOrDefault(c.str("formId"), Map.of());
            List<Object> questions = new ArrayList<>();
            for (Object o : (List<Object>) form.get("questions")) {
                Map<String, Object> q = new LinkedHashMap<>((Map<String, Object>) o);
                Object value = answers.get(q.get("objectId"));
                if (q.get("answers") != null) {
                    List<Object> choices = new ArrayList<>();
                    for (Object ch : (List<Object>) q.get("answers")) {
                        Map<String, Object> choice = new LinkedHashMap<>((Map<String, Object>) ch);
                        choice.put("workerSelected", value instanceof List && ((List<?>) value).contains(choice.get("objectId")));
                        choices.add(choice);
                    }
                    q.put("answers", choices);
                } else if (value != null) {
                    for (String block : List.of("slider", "input", "picker", "pickerMulti", "address")) {
                        if (q.get(block) instanceof Map) {
                            Map<String, Object> b = new LinkedHashMap<>((Map<String, Object>) q.get(block));
                            b.put(block.equals("pickerMulti") ? "workerValues" : "workerValue", value);
                            q.put(block, b);
                        }
                    }
                    // A number's answer (a value, or a value and its unit) goes back into its own input block.
                    for (String kind : List.of("inputInt", "inputFloat")) {
                        Map<String, Object> input = (Map<String, Object>) q.get("input");
                        if (input != null && input.get(kind) instanceof Map) {
                            Map<String, Object> b = new LinkedHashMap<>((Map<String, Object>) input.get(kind));
                            b.put("workerValue", value instanceof Map ? ((Map<?, ?>) value).get("value") : value);
                            b.put("workerUnitValue", value instanceof Map ? ((Map<?, ?>) value).get("unit") : null);
                            input.put(kind, b);
                        }
                    }
                }
                questions.add(q);
            }
            Map<String, Object> out = new LinkedHashMap<>(form);
            out.put("questions", questions);
            return out;
        });
        f.put("WorkerPreferencesFormSet", c -> {
            Account a = c.account();
            Map<String, Object> form = forms.get(c.str("formId"));
            if (form == null) throw ApiError.notFound("No preferences form " + c.str("formId") + ".");
            List<Object> ids = new ArrayList<>();
            for (Object q : (List<Object>) form.get("questions")) ids.add(((Map<?, ?>) q).get("objectId"));
            Map<String, Object> answers = new LinkedHashMap<>();
            for (Object o : c.list("formAnswers")) {
                Map<String, Object> answer = (Map<String, Object>) o;
                if (!ids.contains(answer.get("questionId"))) throw ApiError.notFound("No question " + answer.get("questionId") + ".");
                answers.put((String) answer.get("questionId"), answer.get("answers"));
            }
            a.preferences.put(c.str("formId"), answers);
            return Json.obj();
        });
    }
}
