// Stand-in for the app's API server: the signed-in worker's expense reimbursements, kept in memory
// per account (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class ReimbursementFunctions {
    private ReimbursementFunctions() {}

    private static final Set<String> TYPES = Set.of("PPE", "TRANSPORT");
    private static final Set<String> STATUSES = Set.of("IN_PROGRESS", "ACCEPTED", "REJECTED");
    /** The home lists the latest reimbursements; the history lists them all. */
    private static final int HOME_COUNT = 3;

    /**
     * The agency records a reimbursement of a worker's expense (AgencyReimbursementIssue, the back
     * office's call: no session, the worker named by e-mail): its type (PPE or TRANSPORT), title,
     * amount in cents, company, status (IN_PROGRESS unless given) and receipts (the names of files
     * uploaded to this server, kept as the reimbursement's documents). The worker's calls read them
     * back, newest first: the home (its CTA is enabled once an IBAN is on file, so that a
     * reimbursement can be paid), the history by year, and one reimbursement by id.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyReimbursementIssue", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            String type = c.str("type");
            if (!TYPES.contains(type)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "type must be PPE or TRANSPORT.");
            String status = c.has("status") ? c.str("status") : "IN_PROGRESS";
            if (!STATUSES.contains(status)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown status " + status + ".");
            String title = c.str("title");
            if (title == null || title.isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "title is required.");
            long cents = c.num("amountCents");
            if (cents <= 0) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "amountCents must be positive.");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("objectId", c.store.newId());
            r.put("type", type);
            r.put("status", status);
            r.put("title", title);
            r.put("amountCents", cents);
            r.put("companyName", c.optStr("companyName"));
            r.put("createdAt", new Date());
            List<Object> receipts = new ArrayList<>();
            for (Object name : c.optList("receipts")) {
                if (!(name instanceof String) || !c.store.files.containsKey(name)) throw ApiError.badRequest(130, "Invalid file upload.");
                Date now = (Date) r.get("createdAt");
                receipts.add(Json.obj("objectId", c.store.newId(), "title", "Receipt", "type", "RECEIPT",
                        "file", Json.obj("__type", "File", "name", name, "url", c.store.baseUrl + "files/" + name),
                        "date", Json.date(now), "createdAt", Json.iso(now)));
            }
            r.put("documents", receipts);
            a.list("reimbursements").add(r);
            return Json.obj("objectId", r.get("objectId"));
        });

        f.put("WorkerReimbursementGetPage", c -> {
            Account a = c.account();
            List<Map<String, Object>> all = newestFirst(a);
            List<Object> latest = new ArrayList<>();
            for (int i = 0; i < all.size() && i < HOME_COUNT; i++) latest.add(cell(all.get(i)));
            Map<String, Object> blocInfo = a.iban == null
                    ? Json.obj("title", "Bank details needed", "subtitle", "Add your IBAN to be reimbursed.", "severity", "WARNING")
                    : Json.obj("title", "Expense reimbursements", "subtitle", "Ask for your work expenses to be paid back.", "severity", "INFO");
            Map<String, Object> section = Json.obj("sectionTitle", "My requests", "sectionContent", latest);
            if (all.size() > HOME_COUNT) section.put("action", "SEE_HISTORY");
            return Json.obj("ctaStatus", a.iban == null ? "DISABLE" : "ENABLE", "blocInfo", blocInfo, "section", section);
        });

        f.put("WorkerReimbursementGetHistory", c -> {
            Account a = c.account();
            Map<Integer, List<Object>> byYear = new LinkedHashMap<>();
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            for (Map<String, Object> r : newestFirst(a)) {
                cal.setTime((Date) r.get("createdAt"));
                byYear.computeIfAbsent(cal.get(Calendar.YEAR), k -> new ArrayList<>()).add(cell(r));
            }
            List<Object> sections = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> e : byYear.entrySet()) {
                sections.add(Json.obj("sectionTitle", String.valueOf(e.getKey()), "sectionContent", e.getValue()));
            }
            return Json.obj("sections", sections);
        });

        f.put("WorkerReimbursementGetDetail", c -> {
            Account a = c.account();
            String id = c.str("id");
            if (id == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "id is required.");
            Map<String, Object> r = a.find("reimbursements", id);
            if (r == null) throw ApiError.notFound("Reimbursement " + id + " not found.");
            return Json.obj("status", r.get("status"), "type", r.get("type"), "title", r.get("title"),
                    "subtitle", amount(r), "ctaStatus", "REJECTED".equals(r.get("status")) ? "HELP" : "NONE",
                    "documents", r.get("documents"));
        });
    }

    private static List<Map<String, Object>> newestFirst(Account a) {
        List<Map<String, Object>> out = new ArrayList<>(a.list("reimbursements"));
        Collections.reverse(out);
        return out;
    }

    /** A ReimbursementCellOutput: the amount as shown ("12.50 €"). */
    private static Map<String, Object> cell(Map<String, Object> r) {
        Map<String, Object> cell = Json.obj("objectId", r.get("objectId"), "status", r.get("status"), "type", r.get("type"),
                "title", r.get("title"), "subtitle", "TRANSPORT".equals(r.get("type")) ? "Transport" : "Protective equipment",
                "amount", amount(r));
        if (r.get("companyName") != null) cell.put("companyName", r.get("companyName"));
        return cell;
    }

    private static String amount(Map<String, Object> r) {
        long cents = (Long) r.get("amountCents");
        return String.format(Locale.ROOT, "%d.%02d €", cents / 100, cents % 100);
    }
}
