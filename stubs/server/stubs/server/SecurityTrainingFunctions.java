// Stand-in for the app's API server: the security trainings (SecurityTraining) the agency assigns to a worker,
// each an instruction to read and/or a quiz with its correction file, kept in memory per account
// (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SecurityTrainingFunctions {
    /** The app's code for an answer to a quiz that has ended (SecurityTrainingQuizPresenter). */
    static final int QUIZ_ENDED = 2821;

    private SecurityTrainingFunctions() {}

    /**
     * The agency assigns a training to a worker (AgencySecurityTrainingAssign, the back office's call, the
     * worker named by e-mail): a title, an optional instruction and an optional quiz (its status, its
     * correction file, its score). The worker's list (WorkerSecurityTrainingListGet) reads them back, the
     * trainings still to do, then the done ones.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyAlriDorAssign", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            Map<String, Object> instruction = c.optMap("instruction");
            Map<String, Object> quiz = c.optMap("quiz");
            if (instruction == null && quiz == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "An instruction or a quiz is required.");
            if (quiz != null && quiz.get("result") == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "The quiz's correction file is required.");
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("objectId", c.store.newId());
            t.put("title", c.str("title"));
            t.put("subtitle", c.optStr("subtitle") == null ? "" : c.optStr("subtitle"));
            if (instruction != null) {
                t.put("instruction", Json.obj("objectId", c.store.newId(), "title", instruction.get("title"),
                        "type", instruction.get("type"), "status", "ACKNOWLEDGEABLE", "link", instruction.get("link")));
            }
            if (quiz != null) {
                t.put("quiz", Json.obj("status", quiz.getOrDefault("status", "NEED_TO_PASS"), "title", c.str("title"),
                        "subtitle", t.get("subtitle"), "typeformId", quiz.get("typeformId"), "quizUrl", quiz.get("quizUrl"),
                        "result", quiz.get("result"), "score", quiz.get("score")));
            }
            a.list("alriDors").add(t);
            return Json.obj("objectId", t.get("objectId"));
        });

        // The worker's quiz answer (the quiz page's answer id) for the training whose quiz has this
        // typeformId: the quiz is saved as passed and the list then shows it done. The quiz provider's
        // scoring can't be had here, so an answer on an open quiz passes it; a passed or blocked quiz
        // has ended and answers code 2821.
        f.put("WorkerAlriDorAnswerSave", c -> {
            String typeformId = c.str("typeformId");
            for (Map<String, Object> t : c.account().list("alriDors")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> quiz = (Map<String, Object>) t.get("quiz");
                if (quiz == null || !typeformId.equals(quiz.get("typeformId"))) continue;
                if ("SUCCESS".equals(quiz.get("status")) || "BLOCKED".equals(quiz.get("status"))) {
                    throw ApiError.badRequest(QUIZ_ENDED, "This quiz has ended.");
                }
                quiz.put("answerId", c.str("typeformAnswerId"));
                quiz.put("status", "SUCCESS");
                return quiz;
            }
            throw ApiError.notFound("No quiz with this typeformId.");
        });

        f.put("WorkerAlriDorListGet", c -> {
            List<Object> toDo = new ArrayList<>();
            List<Object> done = new ArrayList<>();
            for (Map<String, Object> t : c.account().list("alriDors")) {
                Map<?, ?> instruction = (Map<?, ?>) t.get("instruction");
                Map<?, ?> quiz = (Map<?, ?>) t.get("quiz");
                boolean read = instruction != null && "ACKNOWLEDGED".equals(instruction.get("status"));
                String status = quiz != null ? (String) quiz.get("status")
                        : read ? "INSTRUCTION_ACKNOWLEDGED" : "INSTRUCTION_ACKNOWLEDGEABLE";
                // A passed quiz opens its correction, a blocked one its blocked page; an unread
                // instruction comes before its quiz.
                String flow = quiz == null ? "INSTRUCTION"
                        : "SUCCESS".equals(status) ? "CORRECTION"
                        : "BLOCKED".equals(status) ? "BLOCKED"
                        : instruction != null && !read ? "INSTRUCTION_AND_QUIZ" : "QUIZ";
                Map<String, Object> row = Json.obj("objectId", t.get("objectId"), "title", t.get("title"),
                        "subtitle", t.get("subtitle"), "status", status, "flow", flow,
                        "instruction", instruction, "quiz", quiz);
                (status.equals("SUCCESS") || status.equals("INSTRUCTION_ACKNOWLEDGED") ? done : toDo).add(row);
            }
            List<Object> sections = new ArrayList<>();
            if (!toDo.isEmpty()) sections.add(Json.obj("sectionTitle", "To do", "sectionContent", toDo));
            if (!done.isEmpty()) sections.add(Json.obj("sectionTitle", "Done", "sectionContent", done));
            return Json.obj("sections", sections);
        });
    }
}
