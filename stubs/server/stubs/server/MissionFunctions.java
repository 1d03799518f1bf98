// Stand-in for the app's API server: the missions a worker is staffed on (my missions page and its
// history, the missions tab home), kept in memory per account (test/start use only).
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

final class MissionFunctions {
    private MissionFunctions() {}

    static final String PRE_SELECTED = "PRE_SELECTED";
    static final String COMING = "COMING";
    static final String RUNNING = "RUNNING";
    static final String DONE = "DONE";
    static final String CANCELLED = "CANCELLED";

    /**
     * The agency staffs a worker on a mission (AgencyMissionStaff, the back office's call: no
     * session, the worker named by e-mail), pre-selected or confirmed, and may cancel it
     * (AgencyMissionCancel). The worker's calls read them back: the current missions by status
     * (WorkerGetMyMission) and the past or cancelled ones by month (WorkerGetMyMissionHistory).
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyMissionStaff", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            Date start = c.optDate("startDate");
            Date end = c.optDate("endDate");
            if (start == null || end == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "startDate and endDate are required.");
            if (end.before(start)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "endDate is before startDate.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("objectId", c.store.newId());
            m.put("title", c.str("title"));
            m.put("companyName", c.str("companyName"));
            m.put("startDate", start);
            m.put("endDate", end);
            m.put("preSelected", Boolean.TRUE.equals(c.optBool("preSelected")));
            m.put("cancelled", false);
            m.put("compliance", c.optStr("compliance"));
            // Optional: the mission asks for an identity document, until the worker has sent one.
            m.put("identityRequired", Boolean.TRUE.equals(c.optBool("identityRequired")));
            // Optional: the workplace's address, the hourly rate and the instructions to read.
            m.put("address", c.optMap("address"));
            m.put("hourlyRate", c.optNum("hourlyRate"));
            List<Object> instructions = new ArrayList<>();
            if (c.optList("instructions") != null) {
                for (Object o : c.optList("instructions")) {
                    @SuppressWarnings("unchecked") Map<String, Object> in = (Map<String, Object>) o;
                    instructions.add(Json.obj("objectId", c.store.newId(), "title", in.get("title"),
                            "type", in.get("type"), "status", "ACKNOWLEDGEABLE", "link", in.get("link")));
                }
            }
            m.put("instructions", instructions);
            a.list("missions").add(m);
            return Json.obj("objectId", m.get("objectId"));
        });

        f.put("AgencyMissionCancel", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            Map<String, Object> m = a.find("missions", c.str("missionId"));
            if (m == null) throw ApiError.notFound("Mission not found.");
            m.put("cancelled", true);
            return Json.obj("objectId", m.get("objectId"));
        });

        // Pre-selected, then running, then coming missions; the page tells whether a history exists.
        f.put("WorkerGetMyMission", c -> {
            Account a = c.account();
            Date now = new Date();
            Map<String, List<Object>> byStatus = new LinkedHashMap<>();
            byStatus.put(PRE_SELECTED, new ArrayList<>());
            byStatus.put(RUNNING, new ArrayList<>());
            byStatus.put(COMING, new ArrayList<>());
            boolean history = false;
            for (Map<String, Object> m : sorted(a)) {
                String status = status(m, now);
                if (byStatus.containsKey(status)) byStatus.get(status).add(mission(m, status));
                else history = true;
            }
            List<Object> sections = new ArrayList<>();
            byStatus.forEach((status, content) -> {
                if (!content.isEmpty()) sections.add(Json.obj("sectionTitle", title(status), "sectionContent", content));
            });
            return Json.obj("hasHistoryShift", history, "sections", sections);
        });

        // The missions tab home: the search entries, then the worker's missions and absences once
        // the agency has staffed them (absences open while a mission is not over), then the face
        // match once the worker has an identity document (closed by a BLOCKED verdict).
        f.put("WorkerMissionHomeGet", c -> {
            Account a = c.account();
            Date now = new Date();
            List<Object> sections = new ArrayList<>();
            sections.add(Json.obj("sectionContent", List.of(entry("SEARCH", true), entry("SAVED_SEARCH", true),
                    entry("APPLICATION", true))));
            if (!a.list("missions").isEmpty()) {
                boolean current = a.list("missions").stream().map(m -> status(m, now))
                        .anyMatch(s -> !DONE.equals(s) && !CANCELLED.equals(s));
                sections.add(Json.obj("sectionContent", List.of(entry("MY_MISSION", true), entry("ABSENCE_LATE", current))));
            }
            boolean identity = a.list(DocumentFunctions.DOCUMENTS).stream()
                    .anyMatch(d -> "ID_CARD".equals(d.get("type")) || "PASSPORT".equals(d.get("type")));
            if (identity) {
                List<Map<String, Object>> verdicts = a.list("faceMatchVerdicts");
                boolean blocked = !verdicts.isEmpty() && "BLOCKED".equals(verdicts.get(verdicts.size() - 1).get("status"));
                sections.add(Json.obj("sectionContent", List.of(entry("FACE_MATCH", !blocked))));
            }
            return Json.obj("sections", sections);
        });

        // One staffed mission's shift (the mission detail): its header, dates, pay, workplace and
        // instructions, as the agency staffed it.
        f.put("WorkerMissionDetailPageGet", c -> {
            Account a = c.account();
            Map<String, Object> m = a.find("missions", c.str("shiftId"));
            if (m == null) throw ApiError.notFound("Mission not found.");
            Date start = (Date) m.get("startDate");
            Date end = (Date) m.get("endDate");
            List<Object> order = new ArrayList<>(List.of("HEADER", "TIME"));
            Map<String, Object> page = Json.obj("shiftId", m.get("objectId"), "parentMissionId", m.get("objectId"), "order", order,
                    "header", Json.obj("data", Json.obj("objectId", m.get("objectId"), "title", m.get("title"), "subtitle", m.get("companyName"),
                            "status", status(m, new Date()), "type", "INTERIM")),
                    "time", Json.obj("title", "Dates", "data", Json.obj("objectId", m.get("objectId"), "date", dates(m),
                            "hours", format("HH:mm").format(start) + " - " + format("HH:mm").format(end),
                            "status", night(start) || night(end) ? (night(start) && night(end) ? "NIGHT" : "BOTH") : "DAY",
                            "days", days(start, end))));
            if (m.get("address") != null) {
                order.add("ADDRESS");
                page.put("address", Json.obj("title", "Workplace", "data", Json.obj("address", m.get("address"),
                        "companyName", m.get("companyName"))));
            }
            order.add("SALARY");
            Number rate = (Number) m.get("hourlyRate");
            page.put("salary", Json.obj("title", "Pay", "data", Json.obj("title", "Hourly rate", "amount", rate == null ? 0 : rate)));
            List<?> instructions = (List<?>) m.get("instructions");
            if (instructions != null && !instructions.isEmpty()) {
                order.add("INSTRUCTIONS");
                page.put("instructions", Json.obj("title", "Instructions", "data", instructions));
            }
            // Once the agency asks for certificates (CheckListFunctions), the row that opens the checklist;
            // while the mission asks for an identity document the worker hasn't sent, the row that opens the
            // personal documents.
            List<Object> checks = new ArrayList<>();
            if (a.find("certificateRules", (String) m.get("objectId")) != null) {
                checks.add(Json.obj("objectId", m.get("objectId"), "type", "CERTIFICATE_MISSING", "title", "Certificates asked", "status", "ADD"));
            }
            if (Boolean.TRUE.equals(m.get("identityRequired")) && a.list(DocumentFunctions.DOCUMENTS).stream()
                    .noneMatch(d -> "ID_CARD".equals(d.get("type")) || "PASSPORT".equals(d.get("type")))) {
                checks.add(Json.obj("objectId", m.get("objectId") + "-identity", "type", "WORKER_IDENTITY", "title", "Identity document", "status", "ADD"));
            }
            if (!checks.isEmpty()) {
                order.add("POACL");
                page.put("poacl", Json.obj("title", "Before the mission", "data", checks));
            }
            return page;
        });

        // Done and cancelled missions, latest first, one section per month of their end.
        f.put("WorkerGetMyLorleDex", c -> {
            Account a = c.account();
            Date now = new Date();
            List<Map<String, Object>> past = new ArrayList<>();
            for (Map<String, Object> m : sorted(a)) {
                String status = status(m, now);
                if (DONE.equals(status) || CANCELLED.equals(status)) past.add(m);
            }
            past.sort(Comparator.comparing((Map<String, Object> m) -> (Date) m.get("endDate")).reversed());
            SimpleDateFormat month = format("MMMM yyyy");
            Map<String, List<Object>> byMonth = new LinkedHashMap<>();
            for (Map<String, Object> m : past) {
                byMonth.computeIfAbsent(month.format((Date) m.get("endDate")), k -> new ArrayList<>()).add(mission(m, status(m, now)));
            }
            List<Object> sections = new ArrayList<>();
            byMonth.forEach((title, content) -> sections.add(Json.obj("sectionTitle", title, "sectionContent", content)));
            return Json.obj("hasHistoryShift", !past.isEmpty(), "sections", sections);
        });
    }

    private static Map<String, Object> entry(String id, boolean open) {
        return Json.obj("objectId", id, "status", open ? "OK" : "BLOCKED");
    }

    private static List<Map<String, Object>> sorted(Account a) {
        List<Map<String, Object>> missions = new ArrayList<>(a.list("missions"));
        missions.sort(Comparator.comparing(m -> (Date) m.get("startDate")));
        return missions;
    }

    /** Cancelled wins; a pre-selection holds until the mission ends; otherwise the dates decide. */
    static String status(Map<String, Object> m, Date now) {
        Date start = (Date) m.get("startDate");
        Date end = (Date) m.get("endDate");
        if (Boolean.TRUE.equals(m.get("cancelled"))) return CANCELLED;
        if (end.before(now)) return DONE;
        if (Boolean.TRUE.equals(m.get("preSelected"))) return PRE_SELECTED;
        return start.after(now) ? COMING : RUNNING;
    }

    private static String dates(Map<String, Object> m) {
        SimpleDateFormat day = format("dd/MM/yyyy");
        return day.format((Date) m.get("startDate")) + " - " + day.format((Date) m.get("endDate"));
    }

    /** Hours before 6:00 or from 21:00 (UTC) count as night. */
    private static boolean night(Date d) {
        int hour = Integer.parseInt(format("H").format(d));
        return hour < 6 || hour >= 21;
    }

    /** The weekdays that the mission's days fall on. */
    private static Map<String, Object> days(Date start, Date end) {
        String[] names = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        Map<String, Object> days = new LinkedHashMap<>();
        for (String n : names) days.put(n, false);
        java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(start);
        for (int i = 0; i < 7 && !cal.getTime().after(end); i++) {
            days.put(names[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1], true);
            cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Map<String, Object> mission(Map<String, Object> m, String status) {
        String date = dates(m);
        return Json.obj("objectId", m.get("objectId"), "title", m.get("title"), "companyName", m.get("companyName"),
                "status", status, "date", date, "compliance", m.get("compliance"));
    }

    private static String title(String status) {
        switch (status) {
            case PRE_SELECTED: return "Pre-selected";
            case RUNNING: return "In progress";
            default: return "Coming";
        }
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }
}
