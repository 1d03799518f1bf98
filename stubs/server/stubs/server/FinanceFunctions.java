// Stand-in for the app's API server: the signed-in worker's finance tab (tiles of the finance home)
// and payslips, kept in memory per account (test/start use only).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class FinanceFunctions {
    private FinanceFunctions() {}

    private static final Pattern MONTH = Pattern.compile("\\d{4}-(0[1-9]|1[0-2])");
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /**
     * A payslip is issued to a worker by the agency (AgencyPayslipIssue, the back office's call: no
     * session, the worker named by e-mail) for a month (yyyy-MM) and a company, with its net pay in
     * cents; one per month and company. The worker's calls read them back: the finance home's
     * payslip tile (its badge counts the payslips issued since the list was last opened), and the
     * list (newest month first, one section per year), which marks them seen, and the detail
     * (WorkerPayslipGetDetail, the payslip's id as "date"): its net and, when issued, gross pay and its
     * documents (payslip, labour and Pôle-emploi certificates, each a file the back office sends as
     * base64 and this server serves back), grouped by category.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyPayslipIssue", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            String month = c.str("month");
            if (month == null || !MONTH.matcher(month).matches()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "month must be yyyy-MM.");
            String company = c.str("company");
            if (company == null || company.isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "company is required.");
            long net = c.num("netCents");
            if (net < 0) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "netCents is negative.");
            for (Map<String, Object> p : a.list("payslips")) {
                if (month.equals(p.get("month")) && company.equals(p.get("company"))) {
                    throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "A payslip of " + month + " from " + company + " exists.");
                }
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("objectId", c.store.newId());
            p.put("month", month);
            p.put("company", company);
            p.put("netCents", net);
            p.put("grossCents", c.optNum("grossCents"));
            List<Object> documents = new ArrayList<>();
            for (Object o : c.optList("documents")) {
                Map<?, ?> d = (Map<?, ?>) o;
                Object category = d.get("category");
                if (!"PAY".equals(category) && !"LABOUR".equals(category) && !"POLE_EMPLOI".equals(category)) {
                    throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "A document's category must be PAY, LABOUR or POLE_EMPLOI.");
                }
                String name = c.store.newId() + "_" + category.toString().toLowerCase() + ".pdf";
                c.store.files.put(name, Base64.getDecoder().decode(String.valueOf(d.get("data")).getBytes(StandardCharsets.US_ASCII)));
                c.store.fileTypes.put(name, "application/pdf");
                documents.add(Json.obj("objectId", c.store.newId(), "category", category, "title", String.valueOf(d.get("title")),
                        "type", "PAY".equals(category) ? "PAY_SLIP" : category + "_CERTIFICATE",
                        "file", Json.obj("__type", "File", "name", name, "url", c.store.baseUrl + "files/" + name)));
            }
            p.put("documents", documents);
            p.put("seen", false);
            a.list("payslips").add(p);
            return Json.obj("objectId", p.get("objectId"));
        });

        f.put("WorkerFinanceHomeGet", c -> {
            Account a = c.account();
            List<Map<String, Object>> payslips = newestFirst(a.list("payslips"));
            int unseen = 0;
            for (Map<String, Object> p : payslips) if (!Boolean.TRUE.equals(p.get("seen"))) unseen++;
            String subtitle = payslips.isEmpty() ? "No payslip yet" : "Latest: " + monthLabel((String) payslips.get(0).get("month"));
            List<Object> pay = new ArrayList<>();
            pay.add(tile("PAYSLIP", "Payslips", subtitle, unseen, "PAYSLIP_LIST"));
            pay.add(tile("TIMESHEET", "Timesheets", "Your hours, week by week", 0, "TIMESHEET_LIST"));
            // A worker subscribed to the CET gets its tile; until the end-of-year bonus is chosen, it opens that choice.
            if (a.cet) {
                boolean chosen = !a.list("cetBonus").isEmpty();
                pay.add(tile("CET", "My CET", chosen ? "Your time savings account" : "Choose where your end-of-year bonus goes", 0,
                        chosen ? "CET_PAGE" : "CET_MODAL_BONUS"));
            }
            List<Object> sections = new ArrayList<>();
            sections.add(Json.obj("sectionTitle", "My pay", "sectionContent", pay));
            return Json.obj("sections", sections);
        });

        f.put("WorkerPayslipGetList", c -> {
            Account a = c.account();
            Map<String, List<Object>> byYear = new LinkedHashMap<>();
            for (Map<String, Object> p : newestFirst(a.list("payslips"))) {
                String month = (String) p.get("month");
                byYear.computeIfAbsent(month.substring(0, 4), k -> new ArrayList<>()).add(Json.obj(
                        "objectId", p.get("objectId"),
                        "title", monthLabel(month),
                        "subtitle", p.get("company"),
                        "amount", Json.obj("value", p.get("netCents"), "type", "NET", "isCents", true)));
                p.put("seen", true);
            }
            List<Object> sections = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byYear.entrySet()) {
                sections.add(Json.obj("sectionTitle", e.getKey(), "sectionContent", e.getValue()));
            }
            return Json.obj("sections", sections);
        });

        f.put("WorkerPayslipGetDetail", c -> {
            Account a = c.account();
            String id = c.str("date");
            Map<String, Object> p = null;
            for (Map<String, Object> q : a.list("payslips")) if (id.equals(q.get("objectId"))) p = q;
            if (p == null) throw ApiError.notFound("Payslip not found.");
            List<Object> details = new ArrayList<>();
            if (p.get("grossCents") != null) {
                details.add(Json.obj("objectId", "GROSS", "title", "Gross pay", "amount", cents(p.get("grossCents"), "GROSS")));
            }
            details.add(Json.obj("objectId", "NET", "title", "Net pay", "amount", cents(p.get("netCents"), "NET")));
            Map<Object, List<Object>> byCategory = new LinkedHashMap<>();
            for (Object o : (List<?>) p.get("documents")) {
                Map<?, ?> d = (Map<?, ?>) o;
                byCategory.computeIfAbsent(d.get("category"), k -> new ArrayList<>()).add(Json.obj("objectId", d.get("objectId"),
                        "title", d.get("title"), "type", d.get("type"), "file", d.get("file")));
            }
            List<Object> categories = new ArrayList<>();
            for (Map.Entry<Object, List<Object>> e : byCategory.entrySet()) {
                categories.add(Json.obj("objectId", e.getKey(), "title", CATEGORY_TITLES.get(e.getKey()), "documents", e.getValue()));
            }
            return Json.obj("objectId", id, "title", monthLabel((String) p.get("month")) + " · " + p.get("company"),
                    "total", cents(p.get("netCents"), "NET"),
                    "payslipPayDetailSection", Json.obj("sectionTitle", "Pay details", "sectionContent", details),
                    "payslipDocumentSection", Json.obj("sectionTitle", "Documents", "sectionContent", categories));
        });
    }

    private static final Map<Object, String> CATEGORY_TITLES = Map.of("PAY", "Payslip", "LABOUR", "Labour certificate",
            "POLE_EMPLOI", "Pôle emploi certificate");

    private static Map<String, Object> cents(Object value, String type) {
        return Json.obj("value", value, "type", type, "isCents", true);
    }

    private static Map<String, Object> tile(String id, String title, String subtitle, int badge, String target) {
        return Json.obj("objectId", id, "pin", false, "title", title, "subtitle", subtitle, "badge", badge, "target", target);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> payslips) {
        List<Map<String, Object>> sorted = new ArrayList<>(payslips);
        sorted.sort((x, y) -> ((String) y.get("month")).compareTo((String) x.get("month")));
        return sorted;
    }

    private static String monthLabel(String month) {
        return MONTHS[Integer.parseInt(month.substring(5, 7)) - 1] + " " + month.substring(0, 4);
    }
}
