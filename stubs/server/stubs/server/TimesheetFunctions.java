// Stand-in for the app's API server: the signed-in worker's timesheets, one a week and company,
// kept in memory per account (test/start use only).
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
import java.util.Set;

final class TimesheetFunctions {
    private TimesheetFunctions() {}

    private static final Set<String> STATUSES = Set.of("COMING", "TO_BE_DECLARED", "DECLARED", "CREATING",
            "TO_BE_VALIDATED", "PROCESSING", "VALIDATED", "FINALIZED", "CORRECTED");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    /**
     * A timesheet is issued to a worker by the agency (AgencyTimesheetIssue, the back office's call:
     * no session, the worker named by e-mail) for the week of a Monday (yyyy-MM-dd) and a company,
     * with its status, its worked minutes and, optionally, the date its pay is estimated to be
     * available (estimateAvailabilityDate, shown as given); one per week and company, optionally with the
     * hours of its days (days: up to seven {start, end} in minutes of the day, null for a day without
     * hours), the company's specificities and location and whether the company disputes the hours
     * (hasHoursDifferences). The worker's list (TimesheetGetAll) gives them newest week first, one
     * section per month of the week's Monday; TimesheetGetDetail gives one week with its days;
     * TimesheetValidateWeek (or ...Dispute, for a disputed week) validates a week to be validated;
     * TimesheetSetDayHours declares one day of a week to be declared (its hours and breaks, or the
     * value of its off status).
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyTimesheetIssue", c -> {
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
            String status = c.str("status");
            if (!STATUSES.contains(status)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown status " + status + ".");
            long minutes = c.num("minutes");
            if (minutes < 0) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "minutes is negative.");
            for (Map<String, Object> t : a.list("timesheets")) {
                if (monday.toString().equals(t.get("weekStart")) && company.equals(t.get("company"))) {
                    throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "A timesheet of the week of " + monday + " from " + company + " exists.");
                }
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("objectId", c.store.newId());
            t.put("weekStart", monday.toString());
            t.put("company", company);
            t.put("status", status);
            t.put("minutes", minutes);
            t.put("estimateAvailabilityDate", c.optStr("estimateAvailabilityDate"));
            t.put("days", c.has("days") ? c.list("days") : new ArrayList<>());
            t.put("companySpecificities", c.optStr("companySpecificities"));
            t.put("companyLocation", c.optStr("companyLocation"));
            t.put("hasHoursDifferences", Boolean.TRUE.equals(c.optBool("hasHoursDifferences")));
            a.list("timesheets").add(t);
            return Json.obj("objectId", t.get("objectId"));
        });

        f.put("TimesheetGetAll", c -> {
            Account a = c.account();
            List<Map<String, Object>> timesheets = new ArrayList<>(a.list("timesheets"));
            timesheets.addAll(a.list("timeentries"));
            timesheets.sort((x, y) -> ((String) y.get("weekStart")).compareTo((String) x.get("weekStart")));
            Map<String, List<Object>> byMonth = new LinkedHashMap<>();
            for (Map<String, Object> t : timesheets) {
                LocalDate monday = LocalDate.parse((String) t.get("weekStart"));
                byMonth.computeIfAbsent(MONTH.format(monday), k -> new ArrayList<>()).add(item(t));
            }
            List<Object> sections = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byMonth.entrySet()) {
                sections.add(Json.obj("objectId", e.getKey(), "sectionTitle", e.getKey(), "sectionContent", e.getValue()));
            }
            return Json.obj("sections", sections);
        });

        f.put("TimesheetGetDetail", c -> {
            Map<String, Object> t = timesheet(c);
            LocalDate monday = LocalDate.parse((String) t.get("weekStart"));
            List<?> hours = (List<?>) t.get("days");
            boolean toDeclare = "TO_BE_DECLARED".equals(t.get("status"));
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate date = monday.plusDays(i);
                Map<?, ?> d = i < hours.size() ? (Map<?, ?>) hours.get(i) : null;
                Object off = d == null ? null : d.get("offStatus");
                Map<?, ?> h = d == null || d.get("start") == null || d.get("end") == null ? null : d;
                Integer minutes = h == null ? null : workedMinutes(h);
                String title = WEEKDAY.format(date);
                days.add(Json.obj(
                        "objectId", t.get("objectId") + "-" + i,
                        "title", title,
                        "shortTitle", title,
                        "canUpdateHours", toDeclare,
                        "minutes", minutes,
                        "time", h == null ? null : Json.obj("startTime", h.get("start"), "endTime", h.get("end")),
                        "breakTimes", breakTimes(h),
                        "offStatus", off == null ? null : Json.obj("objectId", off, "value", off, "text", off),
                        "day", h == null ? null : Json.obj("type", "DAY", "title", title, "minutes", minutes),
                        "status", h != null ? "HOURS" : toDeclare && off == null ? "TO_BE_DECLARED" : "OFF",
                        "type", "REGULAR"));
            }
            return Json.obj(
                    "objectId", t.get("objectId"),
                    "title", DAY.format(monday) + " - " + DAY.format(monday.plusDays(6)),
                    "companyId", t.get("company"),
                    "companySpecificities", t.get("companySpecificities") == null ? "" : t.get("companySpecificities"),
                    "timesheet", item(t),
                    "companyLocation", t.get("companyLocation") == null ? "" : t.get("companyLocation"),
                    "hasHoursDifferences", t.get("hasHoursDifferences"),
                    "days", days);
        });

        f.put("TimesheetValidateWeek", c -> validate(timesheet(c), false));
        f.put("TimesheetValidateWeekDispute", c -> validate(timesheet(c), true));

        f.put("TimesheetSetDayHours", c -> {
            Map<String, Object> t = timesheet(c);
            if (!"TO_BE_DECLARED".equals(t.get("status"))) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This week is not to be declared.");
            String dayId = c.str("dayId");
            String prefix = t.get("objectId") + "-";
            int index;
            try {
                index = dayId.startsWith(prefix) ? Integer.parseInt(dayId.substring(prefix.length())) : -1;
            } catch (NumberFormatException e) {
                index = -1;
            }
            if (index < 0 || index > 6) throw ApiError.notFound("No such day in this timesheet.");
            Map<String, Object> day = new LinkedHashMap<>();
            String off = c.optStr("offStatus");
            if (off != null) {
                day.put("offStatus", off);
            } else {
                if (!c.has("startHour") || !c.has("endHour")) throw ApiError.badRequest(ApiError.MISSING_PARAM, "startHour and endHour are required.");
                day.put("start", c.num("startHour"));
                day.put("end", c.num("endHour"));
                day.put("breaks", c.has("breakHours") ? c.list("breakHours") : new ArrayList<>());
            }
            @SuppressWarnings("unchecked")
            List<Object> days = (List<Object>) t.get("days");
            while (days.size() <= index) days.add(null);
            days.set(index, day);
            return Json.obj();
        });
    }

    /** A day's minutes from its start to its end (the next day when it ends before it starts), less its breaks. */
    private static int workedMinutes(Map<?, ?> h) {
        int minutes = span((Number) h.get("start"), (Number) h.get("end"));
        Object breaks = h.get("breaks");
        if (breaks instanceof List) {
            for (Object b : (List<?>) breaks) minutes -= span((Number) ((Map<?, ?>) b).get("start"), (Number) ((Map<?, ?>) b).get("end"));
        }
        return minutes;
    }

    private static int span(Number start, Number end) {
        if (start == null || end == null) return 0;
        int minutes = end.intValue() - start.intValue();
        return minutes < 0 ? minutes + 24 * 60 : minutes;
    }

    private static List<Object> breakTimes(Map<?, ?> h) {
        List<Object> times = new ArrayList<>();
        if (h != null && h.get("breaks") instanceof List) {
            for (Object b : (List<?>) h.get("breaks")) {
                Map<?, ?> m = (Map<?, ?>) b;
                times.add(Json.obj("startTime", m.get("start"), "endTime", m.get("end")));
            }
        }
        return times;
    }

    private static final DateTimeFormatter WEEKDAY = DateTimeFormatter.ofPattern("EEEE MMM d", Locale.ENGLISH);

    private static Map<String, Object> timesheet(Call c) {
        Map<String, Object> t = c.account().find("timesheets", c.str("timesheetId"));
        if (t == null) throw ApiError.notFound("No such timesheet.");
        return t;
    }

    /** A week to be validated becomes validated; a disputed one only through the dispute call. */
    private static Object validate(Map<String, Object> t, boolean dispute) {
        if (!"TO_BE_VALIDATED".equals(t.get("status"))) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This week is not to be validated.");
        if (dispute != Boolean.TRUE.equals(t.get("hasHoursDifferences"))) {
            throw ApiError.badRequest(ApiError.SCRIPT_FAILED, dispute ? "This week's hours are not disputed." : "This week's hours are disputed.");
        }
        t.put("status", "VALIDATED");
        return Json.obj();
    }

    private static Map<String, Object> item(Map<String, Object> t) {
        LocalDate monday = LocalDate.parse((String) t.get("weekStart"));
        return Json.obj(
                "objectId", t.get("objectId"),
                "dates", DAY.format(monday) + " - " + DAY.format(monday.plusDays(6)),
                "minutes", t.get("minutes"),
                "companyName", t.get("company"),
                "estimateAvailabilityDate", t.get("estimateAvailabilityDate"),
                "status", t.get("status"),
                "type", "REGULAR",
                "flowType", t.getOrDefault("flowType", "TIMESHEET"));
    }
}
