// Stand-in for the app's API server: the signed-in worker's salary estimates (the pay lines the
// agency expects to pay, before the payslip), their acknowledgement and disputes, kept in memory per
// account (test/start use only).
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class SalaryFunctions {
    private SalaryFunctions() {}

    private static final String PENDING = "PENDING";
    private static final String ACKNOWLEDGED = "ACKNOWLEDGED";
    private static final String DISPUTED = "DISPUTED";

    /**
     * The agency issues a salary estimate to a worker (AgencySalaryEstimateIssue, the back office's
     * call: no session, the worker named by e-mail): its title and subtitle, the net pay in cents and
     * its rubrics (title, quantity, unit amount in cents; the gross is their sum). The worker reads
     * the estimates (WorkerSalaryGetPage: those to check, then those checked, with the totals of
     * all), one estimate's rubrics, and acknowledges or disputes a pending one (message and
     * uploaded files), each dispute or answer kept in its history, where the agency's replies
     * (AgencySalaryDisputeReply) join them.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencySalaryEstimateIssue", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            String title = c.str("title");
            long net = c.num("netCents");
            List<Map<String, Object>> lines = new ArrayList<>();
            long gross = 0;
            for (Object o : c.list("rubrics")) {
                Map<?, ?> r = (Map<?, ?>) o;
                if (!(r.get("title") instanceof String) || !(r.get("quantity") instanceof Number) || !(r.get("unitCents") instanceof Number)) {
                    throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "A rubric needs title, quantity and unitCents.");
                }
                double quantity = ((Number) r.get("quantity")).doubleValue();
                long unit = ((Number) r.get("unitCents")).longValue();
                long total = Math.round(quantity * unit);
                gross += total;
                lines.add(Json.obj("objectId", c.store.newId(), "title", r.get("title"), "quantity", quantity,
                        "unitCents", unit, "totalCents", total));
            }
            if (lines.isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "rubrics is required.");
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("objectId", c.store.newId());
            e.put("title", title);
            e.put("subtitle", c.optStr("subtitle"));
            e.put("netCents", net);
            e.put("grossCents", gross);
            e.put("rubrics", lines);
            e.put("status", PENDING);
            e.put("issuedAt", new Date());
            e.put("history", new ArrayList<Map<String, Object>>());
            a.list("salaryEstimates").add(e);
            return Json.obj("objectId", e.get("objectId"));
        });

        f.put("WorkerSalaryGetPage", c -> {
            Account a = c.account();
            List<Object> toCheck = new ArrayList<>();
            List<Object> checked = new ArrayList<>();
            long net = 0;
            long gross = 0;
            Date updated = null;
            for (Map<String, Object> e : a.list("salaryEstimates")) {
                net += (Long) e.get("netCents");
                gross += (Long) e.get("grossCents");
                if (updated == null || ((Date) e.get("issuedAt")).after(updated)) updated = (Date) e.get("issuedAt");
                boolean pending = PENDING.equals(e.get("status"));
                (pending ? toCheck : checked).add(Json.obj("objectId", e.get("objectId"), "title", e.get("title"),
                        "subtitle", e.get("subtitle"), "secondarySubtitle", pending ? null : statusLabel(e),
                        "amount", cents(e.get("grossCents")), "needVerification", pending, "canPerformAction", true,
                        "rubricsCount", ((List<?>) e.get("rubrics")).size()));
            }
            List<Object> sections = new ArrayList<>();
            if (!toCheck.isEmpty()) sections.add(section("To check", toCheck));
            if (!checked.isEmpty()) sections.add(section("Checked", checked));
            Map<String, Object> blocInfo = toCheck.isEmpty()
                    ? Json.obj("objectId", "SALARY_UP_TO_DATE", "title", "All checked", "subtitle", "You have checked every salary estimate.", "severity", "SUCCESS")
                    : Json.obj("objectId", "SALARY_TO_CHECK", "title", "Estimates to check", "subtitle", toCheck.size() + " estimate(s) wait for your check.", "severity", "INFO");
            return Json.obj("title", "Salary estimate",
                    "header", Json.obj("updatedDate", updated == null ? "No estimate yet" : "Updated on " + day(updated),
                            "netAmount", money(net), "grossAmount", money(gross), "blocInfo", blocInfo),
                    "sections", sections);
        });

        f.put("WorkerSalaryGetRubricsDetail", c -> {
            Map<String, Object> e = estimate(c);
            List<Object> cells = new ArrayList<>();
            for (Object o : (List<?>) e.get("rubrics")) {
                Map<?, ?> r = (Map<?, ?>) o;
                cells.add(Json.obj("objectId", r.get("objectId"), "title", r.get("title"), "quantity", r.get("quantity"),
                        "amount", cents(r.get("unitCents")), "total", cents(r.get("totalCents"))));
            }
            boolean pending = PENDING.equals(e.get("status"));
            List<Object> actions = pending ? List.of("DISPUTE", "ACKNOWLEDGE") : List.of();
            Map<String, Object> blocInfo = pending
                    ? Json.obj("objectId", "RUBRICS_TO_CHECK", "title", "Check your rubrics", "subtitle", "Acknowledge them or tell us what is wrong.", "severity", "INFO")
                    : Json.obj("objectId", "RUBRICS_" + e.get("status"), "title", statusLabel(e), "subtitle", "", "severity", ACKNOWLEDGED.equals(e.get("status")) ? "SUCCESS" : "WARNING");
            return Json.obj("title", e.get("title"),
                    "sections", List.of(Json.obj("sectionTitle", "Rubrics", "sectionContent", cells)),
                    "blocInfo", blocInfo, "canPerformActions", actions);
        });

        f.put("WorkerSalaryAcknowledgeRubrics", c -> {
            Map<String, Object> e = pending(estimate(c));
            e.put("status", ACKNOWLEDGED);
            return Json.obj();
        });

        f.put("WorkerSalaryDisputeRubrics", c -> {
            Map<String, Object> e = pending(estimate(c));
            addToHistory(c, e, c.str("message"), c.optList("files"));
            e.put("status", DISPUTED);
            return Json.obj();
        });

        f.put("WorkerSalaryDisputeAnswerRubrics", c -> {
            Map<String, Object> e = estimate(c);
            if (!DISPUTED.equals(e.get("status"))) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This estimate is not disputed.");
            Map<String, Object> comment = c.map("comment");
            List<Object> files = new ArrayList<>();
            if (comment.get("files") instanceof List) {
                for (Object o : (List<?>) comment.get("files")) files.add(((Map<?, ?>) o).get("file"));
            }
            if (!(comment.get("body") instanceof String)) throw ApiError.badRequest(ApiError.MISSING_PARAM, "comment.body is required.");
            addToHistory(c, e, (String) comment.get("body"), files);
            return Json.obj();
        });

        // The agency's answer to a disputed estimate (the back office's call: the worker named by
        // e-mail), kept in its history under the answering author's name.
        f.put("AgencySalaryDisputeReply", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            Map<String, Object> e = null;
            for (Map<String, Object> s : a.list("salaryEstimates")) if (c.str("id").equals(s.get("objectId"))) e = s;
            if (e == null) throw ApiError.notFound("Salary statement " + c.str("id") + " not found.");
            if (!DISPUTED.equals(e.get("status"))) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This estimate is not disputed.");
            String message = c.str("message");
            if (message.trim().isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "message is required.");
            Map<String, Object> cell = Json.obj("objectId", c.store.newId(), "message", message, "date", day(new Date()), "attachments", List.of());
            ((List<Map<String, Object>>) e.get("history")).add(Json.obj("objectId", c.store.newId(), "cells", List.of(cell),
                    "authorType", "SOLDANIA", "author", c.str("author")));
            return Json.obj();
        });

        f.put("WorkerSalaryDisputeRubricsHistory", c -> {
            Map<String, Object> e = estimate(c);
            return Json.obj("sections", e.get("history"));
        });
    }

    /** The worker's estimate named by the call's id, or 404. */
    private static Map<String, Object> estimate(Call c) {
        Account a = c.account();
        String id = c.str("id");
        for (Map<String, Object> e : a.list("salaryEstimates")) if (id.equals(e.get("objectId"))) return e;
        throw ApiError.notFound("Salary statement " + id + " not found.");
    }

    private static Map<String, Object> pending(Map<String, Object> e) {
        if (!PENDING.equals(e.get("status"))) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This estimate was already " + statusLabel(e).toLowerCase(Locale.ROOT) + ".");
        return e;
    }

    /** A message of the worker (and the files uploaded to this server that it names) in the estimate's history. */
    @SuppressWarnings("unchecked")
    private static void addToHistory(Call c, Map<String, Object> e, String message, List<Object> files) {
        if (message.trim().isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "message is required.");
        List<Object> attachments = new ArrayList<>();
        for (Object o : files) {
            Object name = o instanceof Map ? ((Map<?, ?>) o).get("name") : null;
            if (!(name instanceof String) || !c.store.files.containsKey(name)) throw ApiError.badRequest(130, "Invalid file upload.");
            attachments.add(Json.obj("objectId", c.store.newId(), "url", c.store.baseUrl + "files/" + name, "name", name));
        }
        Map<String, Object> cell = Json.obj("objectId", c.store.newId(), "message", message, "date", day(new Date()), "attachments", attachments);
        ((List<Map<String, Object>>) e.get("history")).add(Json.obj("objectId", c.store.newId(), "cells", List.of(cell),
                "authorType", "ME", "author", null));
    }

    private static String statusLabel(Map<String, Object> e) {
        return ACKNOWLEDGED.equals(e.get("status")) ? "Acknowledged" : DISPUTED.equals(e.get("status")) ? "Disputed" : "To check";
    }

    private static Map<String, Object> section(String title, List<Object> cells) {
        return Json.obj("objectId", title, "sectionTitle", title, "sectionContent", cells, "sectionType", "FULL");
    }

    private static Map<String, Object> cents(Object value) {
        return Json.obj("value", value, "type", "GROSS", "isCents", true);
    }

    private static String money(long cents) {
        return String.format(Locale.US, "%,.2f €", cents / 100.0);
    }

    private static String day(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
