// Stand-in for the app's API server: the signed-in worker's time entries (the newer timesheet model:
// a week from one company whose days are each a time entry, declared one by one, with the history
// of each day's declarations), kept in memory per account (test/start use only).
package stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TimeEntryFunctions {
    private TimeEntryFunctions() {}

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH);
    private static final DateTimeFormatter WEEKDAY = DateTimeFormatter.ofPattern("EEEE MMM d", Locale.ENGLISH);
    private static final List<String> OFF = List.of("DAY_OFF", "DAY_OFF_HOLIDAY", "WORK_STOPPAGE", "SICK_LEAVE", "HOLIDAY", "OTHER");

    /**
     * The agency issues a week of time entries to a worker (AgencyTimeEntryIssue, the back office's
     * call: no session, the worker named by e-mail) for the week of a Monday (yyyy-MM-dd) and a
     * company, optionally with the hours it already holds for its days (days: up to seven
     * {start, end} in minutes of the day, null for a day without hours), each of which starts that
     * day's history. The worker's timesheet list (TimesheetGetAll) shows the week as a time-entry
     * flow; TimeEntryGetDetail gives the week with its days, each with its sheet (its hours and a
     * way to change them or see their history); TimeEntryDeclare declares one day (its hours and
     * breaks, or an off status) and adds it to the day's history; TimeEntryGetDetailHistory gives a
     * day's declarations, newest first.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyTimeEntryIssue", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            LocalDate monday;
            try {
                monday = LocalDate.parse(c.str("weekStart"));
            } catch (DateTimeParseException e) {
                throw ApiError.badRequest(ApiError.MISSING_PARAM, "weekStart must be yyyy-MM-dd.");
            }
            if (monday.getDayOfWeek() != DayOfWeek.MONDAY) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "weekStart must be a Monday.");
            String company = c.str("company");
            if (company.isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "company is required.");
            List<Object> given = c.has("days") ? c.list("days") : List.of();
            Map<String, Object> week = new LinkedHashMap<>();
            week.put("objectId", c.store.newId());
            week.put("weekStart", monday.toString());
            week.put("company", company);
            week.put("status", "TO_BE_DECLARED");
            week.put("minutes", 0);
            week.put("flowType", "TIME_ENTRIES");
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("objectId", week.get("objectId") + "-" + i);
                day.put("history", new ArrayList<>());
                Map<?, ?> h = i < given.size() ? (Map<?, ?>) given.get(i) : null;
                if (h != null) declare(day, List.of(Json.obj("start", h.get("start"), "end", h.get("end"))), List.of(), null, "Set by " + company);
                days.add(day);
            }
            week.put("days", days);
            a.list("timeentries").add(week);
            return Json.obj("objectId", week.get("objectId"));
        });

        f.put("TimeEntryGetDetail", c -> {
            Map<String, Object> week = c.account().find("timeentries", c.str("timeEntryId"));
            if (week == null) throw ApiError.notFound("Time entry " + c.str("timeEntryId") + " not found.");
            LocalDate monday = LocalDate.parse((String) week.get("weekStart"));
            List<Object> days = new ArrayList<>();
            int i = 0;
            for (Object o : (List<?>) week.get("days")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> day = (Map<String, Object>) o;
                String title = WEEKDAY.format(monday.plusDays(i++));
                String hours = hoursText(day);
                List<Object> content = new ArrayList<>();
                if (day.get("hours") != null) content.add(cell(day.get("objectId") + "-now", "DAY", hours));
                if (day.get("off") != null) content.add(offCell(day.get("objectId") + "-now", (String) day.get("off")));
                days.add(Json.obj(
                        "objectId", day.get("objectId"),
                        "title", title,
                        "subtitle", null,
                        "state", "ENABLE",
                        "hours", hours,
                        "status", Json.obj("objectId", day.get("objectId") + "-status", "status", declared(day) ? "Declared" : "To declare",
                                "color", declared(day) ? "DEFAULT" : "ORANGE"),
                        "target", "BOTTOM_SHEET",
                        "bottomSheet", Json.obj("objectId", day.get("objectId") + "-sheet", "title", title,
                                "target", "UPDATE_HOURS", "content", content),
                        "detail", Json.obj("objectId", day.get("objectId") + "-detail", "title", title,
                                "time", Json.obj("objectId", day.get("objectId") + "-time", "hours", ranges(day.get("hours")), "breaks", ranges(day.get("breaks"))),
                                "off", day.get("off") == null ? null : offStatus((String) day.get("off"))),
                        "tracking", Json.obj()));
            }
            List<Object> offList = new ArrayList<>();
            for (String off : OFF) offList.add(offStatus(off));
            boolean all = days.stream().allMatch(d -> "Declared".equals(((Map<?, ?>) ((Map<?, ?>) d).get("status")).get("status")));
            return Json.obj(
                    "objectId", week.get("objectId"),
                    "title", DAY.format(monday) + " - " + DAY.format(monday.plusDays(6)),
                    "subtitle", week.get("company"),
                    "chips", List.of(Json.obj("objectId", week.get("objectId") + "-chip", "title", all ? "Declared" : "To declare", "color", all ? "GREEN" : "ORANGE")),
                    "days", days,
                    "enums", Json.obj("objectId", "enums", "offList", offList),
                    "tracking", Json.obj());
        });

        f.put("TimeEntryDeclare", c -> {
            Map<String, Object> day = day(c);
            Map<String, Object> off = c.optMap("off");
            Map<String, Object> time = c.optMap("time");
            if (off != null) {
                String status = String.valueOf(off.get("status"));
                if (!OFF.contains(status)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown off status " + status + ".");
                declare(day, null, null, status, "Declared by you");
            } else {
                if (time == null || !(time.get("hours") instanceof List) || ((List<?>) time.get("hours")).isEmpty()) {
                    throw ApiError.badRequest(ApiError.MISSING_PARAM, "time.hours or off is required.");
                }
                declare(day, (List<?>) time.get("hours"), time.get("breaks") instanceof List ? (List<?>) time.get("breaks") : List.of(), null, "Declared by you");
            }
            return Json.obj();
        });

        f.put("TimeEntryGetDetailHistory", c -> {
            Map<String, Object> day = day(c);
            List<Object> sections = new ArrayList<>();
            List<?> history = (List<?>) day.get("history");
            for (int i = history.size() - 1; i >= 0; i--) {
                Map<?, ?> h = (Map<?, ?>) history.get(i);
                String id = day.get("objectId") + "-h" + i;
                sections.add(Json.obj("objectId", id, "sectionTitle", h.get("title"), "sectionContent",
                        List.of(h.get("off") != null ? offCell(id, (String) h.get("off")) : cell(id, "DAY", (String) h.get("hours")))));
            }
            return Json.obj("objectId", day.get("objectId") + "-history", "title", "History", "subtitle", hoursText(day), "sections", sections);
        });
    }

    /** A day's new hours and breaks (or off status) replace its current ones and are added to its history under the title. */
    private static void declare(Map<String, Object> day, List<?> hours, List<?> breaks, String off, String title) {
        day.put("hours", hours);
        day.put("breaks", breaks);
        day.put("off", off);
        @SuppressWarnings("unchecked")
        List<Object> history = (List<Object>) day.get("history");
        history.add(Json.obj("title", title, "hours", hoursText(day), "off", off));
    }

    private static boolean declared(Map<String, Object> day) {
        return day.get("hours") != null || day.get("off") != null;
    }

    /** The day's hours as "9:00 AM - 5:30 PM", several ranges joined by commas; its off status's name; or "". */
    private static String hoursText(Map<String, Object> day) {
        if (day.get("off") != null) return (String) day.get("off");
        if (!(day.get("hours") instanceof List)) return "";
        List<String> ranges = new ArrayList<>();
        for (Object o : (List<?>) day.get("hours")) {
            Map<?, ?> r = (Map<?, ?>) o;
            ranges.add(clock((Number) r.get("start")) + " - " + clock((Number) r.get("end")));
        }
        return String.join(", ", ranges);
    }

    private static String clock(Number minutes) {
        if (minutes == null) return "";
        int m = minutes.intValue();
        int h = m / 60 % 24;
        return (h % 12 == 0 ? 12 : h % 12) + ":" + String.format(Locale.ENGLISH, "%02d", m % 60) + (h < 12 ? " AM" : " PM");
    }

    private static List<Object> ranges(Object list) {
        List<Object> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                Map<?, ?> r = (Map<?, ?>) o;
                out.add(Json.obj("startTime", r.get("start"), "endTime", r.get("end")));
            }
        }
        return out;
    }

    private static Map<String, Object> cell(String id, String type, String value) {
        return Json.obj("objectId", id, "type", "HOURS", "time", Json.obj("objectId", id + "-time", "type", type, "value", value));
    }

    private static Map<String, Object> offCell(String id, String off) {
        return Json.obj("objectId", id, "type", "OFF", "off", Json.obj("objectId", id + "-off", "text", off, "chip", off));
    }

    private static Map<String, Object> offStatus(String off) {
        return Json.obj("objectId", off, "value", off, "text", off);
    }

    /** The day (a time entry of its own) of one of the worker's weeks. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> day(Call c) {
        String id = c.str("timeEntryId");
        for (Map<String, Object> week : c.account().list("timeentries")) {
            for (Object o : (List<?>) week.get("days")) {
                if (id.equals(((Map<?, ?>) o).get("objectId"))) return (Map<String, Object>) o;
            }
        }
        throw ApiError.notFound("Time entry " + id + " not found.");
    }
}
