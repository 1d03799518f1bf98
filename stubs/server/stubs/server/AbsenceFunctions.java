// Stand-in for the app's API server: the signed-in worker's absences and delays (declared on the
// shifts of the missions staffed to them), kept in memory per account (test/start use only).
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class AbsenceFunctions {
    private AbsenceFunctions() {}

    static final String TO_JUSTIFY = "TO_JUSTIFY";
    static final String TO_REVIEW = "TO_REVIEW";

    /** The absence reasons a worker can give: id, label, and how the absence is then justified. */
    static final String[][] REASONS = {
        {"SICKNESS", "Sickness", "MEDICAL_IT"},
        {"FAMILY", "Family event", "DOC_CAPTURE"},
        {"TRANSPORT", "Transport problem", "DOC_CAPTURE"},
    };

    /**
     * The worker picks one of their missions not yet over (WorkerContactAbsenceLateMissionList), then
     * declares an absence on it with a reason and dates (WorkerContactAbsenceDeclare: to justify
     * unless a proof comes with it) or a late arrival (WorkerContactDelayDeclare, the arrival as a
     * minute of the day). The lists read back what was declared, latest first; uploading a proof
     * (WorkerContactAbsenceProofUpload) sends the absence to review.
     */
    static void register(Map<String, Handler> f) {
        f.put("WorkerContactAbsenceLateMissionList", c -> {
            Account a = c.account();
            Date now = new Date();
            List<Object> cells = new ArrayList<>();
            for (Map<String, Object> m : a.list("missions")) {
                if (Boolean.TRUE.equals(m.get("cancelled")) || ((Date) m.get("endDate")).before(now)) continue;
                cells.add(Json.obj("objectId", m.get("objectId"), "title", m.get("title"),
                        "subtitle", m.get("companyName")));
            }
            List<Object> sections = new ArrayList<>();
            if (!cells.isEmpty()) sections.add(Json.obj("sectionContent", cells));
            return Json.obj("sections", sections);
        });

        f.put("WorkerContactAbsenceReasonGet", c -> {
            mission(c.account(), c.str("shiftId"));
            List<Object> reasons = new ArrayList<>();
            for (String[] r : REASONS) reasons.add(Json.obj("objectId", r[0], "text", r[1], "justificationFlow", r[2]));
            return Json.obj("list", reasons);
        });

        f.put("WorkerContactAbsenceDeclare", c -> {
            Account a = c.account();
            Map<String, Object> m = mission(a, c.str("shiftId"));
            String[] reason = reason(c.str("reason"));
            Date start = c.optDate("startDate");
            Date end = c.optDate("endDate");
            if (start == null || end == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "startDate and endDate are required.");
            if (end.before(start)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "endDate is before startDate.");
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("objectId", c.store.newId());
            k.put("shiftId", m.get("objectId"));
            k.put("title", m.get("title"));
            k.put("reason", reason[1]);
            k.put("justificationFlow", reason[2]);
            k.put("startDate", start);
            k.put("endDate", end);
            k.put("status", c.has("proof") && c.raw("proof") != null ? TO_REVIEW : TO_JUSTIFY);
            a.list("absences").add(k);
            return Json.obj("objectId", k.get("objectId"), "startDate", Json.date(start), "endDate", Json.date(end));
        });

        f.put("WorkerContactAbsenceProofUpload", c -> {
            Account a = c.account();
            List<Object> proofs = c.list("proofs");
            if (proofs.isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "proofs is empty.");
            for (Object o : proofs) {
                Object id = o instanceof Map ? ((Map<?, ?>) o).get("absenceId") : null;
                Map<String, Object> k = a.find("absences", id == null ? null : id.toString());
                if (k == null) throw ApiError.notFound("Absence " + id + " not found.");
                k.put("status", TO_REVIEW);
            }
            return Json.obj();
        });

        f.put("WorkerContactAbsenceList", c -> {
            List<Object> cells = new ArrayList<>();
            for (Map<String, Object> k : latestFirst(c.account().list("absences"))) {
                cells.add(Json.obj("objectId", k.get("objectId"), "title", k.get("title"),
                        "subtitle", k.get("reason") + ", " + day((Date) k.get("startDate")) + " - " + day((Date) k.get("endDate")),
                        "status", k.get("status"), "justificationFlow", k.get("justificationFlow")));
            }
            List<Object> sections = new ArrayList<>();
            if (!cells.isEmpty()) sections.add(Json.obj("sectionContent", cells));
            return Json.obj("sections", sections);
        });

        f.put("WorkerContactDelayDeclare", c -> {
            Account a = c.account();
            Map<String, Object> m = mission(a, c.str("shiftId"));
            long time = c.num("time");
            if (time < 0 || time >= 24 * 60) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "time is not a minute of the day.");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("objectId", c.store.newId());
            d.put("shiftId", m.get("objectId"));
            d.put("title", m.get("title"));
            d.put("time", time);
            d.put("startDate", new Date());
            a.list("delays").add(d);
            return Json.obj();
        });

        f.put("WorkerContactDelayList", c -> {
            List<Object> cells = new ArrayList<>();
            for (Map<String, Object> d : latestFirst(c.account().list("delays"))) {
                long time = ((Number) d.get("time")).longValue();
                cells.add(Json.obj("objectId", d.get("objectId"), "title", d.get("title"),
                        "subtitle", String.format(Locale.ROOT, "Arrival at %02d:%02d on %s", time / 60, time % 60, day((Date) d.get("startDate")))));
            }
            List<Object> sections = new ArrayList<>();
            if (!cells.isEmpty()) sections.add(Json.obj("sectionContent", cells));
            return Json.obj("sections", sections);
        });
    }

    private static Map<String, Object> mission(Account a, String shiftId) {
        Map<String, Object> m = a.find("missions", shiftId);
        if (m == null || Boolean.TRUE.equals(m.get("cancelled"))) throw ApiError.notFound("No mission " + shiftId + ".");
        return m;
    }

    private static String[] reason(String id) {
        for (String[] r : REASONS) if (r[0].equals(id)) return r;
        throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown reason " + id + ".");
    }

    private static List<Map<String, Object>> latestFirst(List<Map<String, Object>> items) {
        List<Map<String, Object>> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing((Map<String, Object> o) -> (Date) o.get("startDate")).reversed());
        return sorted;
    }

    private static String day(Date d) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(d);
    }
}
