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
     * available (estimateAvailabilityDate, shown as given); one per week and company. The worker's list
     * (TimesheetGetAll) gives them newest week first, one section per month of the week's Monday.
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
            a.list("timesheets").add(t);
            return Json.obj("objectId", t.get("objectId"));
        });

        f.put("TimesheetGetAll", c -> {
            Account a = c.account();
            List<Map<String, Object>> timesheets = new ArrayList<>(a.list("timesheets"));
            timesheets.sort((x, y) -> ((String) y.get("weekStart")).compareTo((String) x.get("weekStart")));
            Map<String, List<Object>> byMonth = new LinkedHashMap<>();
            for (Map<String, Object> t : timesheets) {
                LocalDate monday = LocalDate.parse((String) t.get("weekStart"));
                byMonth.computeIfAbsent(MONTH.format(monday), k -> new ArrayList<>()).add(Json.obj(
                        "objectId", t.get("objectId"),
                        "dates", DAY.format(monday) + " - " + DAY.format(monday.plusDays(6)),
                        "minutes", t.get("minutes"),
                        "companyName", t.get("company"),
                        "estimateAvailabilityDate", t.get("estimateAvailabilityDate"),
                        "status", t.get("status"),
                        "type", "REGULAR",
                        "flowType", "TIMESHEET"));
            }
            List<Object> sections = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byMonth.entrySet()) {
                sections.add(Json.obj("objectId", e.getKey(), "sectionTitle", e.getKey(), "sectionContent", e.getValue()));
            }
            return Json.obj("sections", sections);
        });
    }
}
