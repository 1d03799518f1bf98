// Stand-in for the app's API server: the signed-in worker's contracts (contracts tab, history, lists
// and contract trees, the e-signature provider's page), kept in memory per account (test/start use only).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class ContractFunctions {
    private ContractFunctions() {}

    static final String TO_SIGN = "TO_SIGN";
    static final String SIGNED = "SIGNED";

    /**
     * A contract is issued to a worker by the agency (AgencyContractIssue, the back office's call: no
     * session, the worker named by e-mail), as a main contract or an amendment of one; it waits for
     * the worker's signature. The worker's calls read them back: the tab page (to sign, current),
     * the history (by month of start and by company), a history entry's list, a contract's tree.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyContractIssue", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            Date start = c.optDate("startDate");
            Date end = c.optDate("endDate");
            if (start == null || end == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "startDate and endDate are required.");
            if (end.before(start)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "endDate is before startDate.");
            Map<String, Object> parent = null;
            if (c.has("amendmentOf")) {
                parent = a.find("contracts", c.str("amendmentOf"));
                if (parent == null || parent.get("parentId") != null) throw ApiError.notFound("No main contract " + c.str("amendmentOf") + ".");
            }
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("objectId", c.store.newId());
            k.put("number", a.list("contracts").size() + 1);
            k.put("title", c.str("title"));
            k.put("company", parent != null ? parent.get("company") : c.str("company"));
            k.put("startDate", start);
            k.put("endDate", end);
            k.put("status", TO_SIGN);
            k.put("parentId", parent == null ? null : parent.get("objectId"));
            a.list("contracts").add(k);
            return Json.obj("objectId", k.get("objectId"), "treeViewId", treeId(a, k));
        });

        f.put("WorkerContractGetPage", c -> {
            Account a = c.account();
            Date now = new Date();
            List<Object> toSign = new ArrayList<>();
            List<Object> current = new ArrayList<>();
            boolean anySigned = false;
            for (Map<String, Object> k : a.list("contracts")) {
                if (TO_SIGN.equals(k.get("status"))) {
                    toSign.add(cell(c.store, a, k));
                } else if (k.get("parentId") == null) {
                    anySigned = true;
                    if (!((Date) k.get("endDate")).before(now)) current.add(cell(c.store, a, k));
                }
            }
            List<Object> sections = new ArrayList<>();
            if (!toSign.isEmpty()) {
                sections.add(Json.obj("objectId", "toSign", "sectionTitle", "To sign", "sectionContent", toSign));
            }
            if (anySigned) {
                sections.add(Json.obj("objectId", "current", "sectionTitle", "Current contracts", "action", "SEE_HISTORY", "sectionContent", current));
            }
            return Json.obj("title", "My contracts", "sections", sections);
        });

        f.put("WorkerContractGetHistory", c -> {
            Account a = c.account();
            Map<String, Map<String, Integer>> byYear = new LinkedHashMap<>();
            Map<String, Integer> byCompany = new LinkedHashMap<>();
            for (Map<String, Object> k : mainContracts(a)) {
                String month = month((Date) k.get("startDate"));
                byYear.computeIfAbsent(month.substring(0, 4), y -> new LinkedHashMap<>()).merge(month, 1, Integer::sum);
                byCompany.merge((String) k.get("company"), 1, Integer::sum);
            }
            List<Object> dateSections = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> y : byYear.entrySet()) {
                List<Object> cells = new ArrayList<>();
                for (Map.Entry<String, Integer> m : y.getValue().entrySet()) {
                    cells.add(historyCell(monthName(m.getKey()), m.getValue(), "DATE", m.getKey()));
                }
                dateSections.add(Json.obj("sectionTitle", y.getKey(), "sectionContent", cells));
            }
            List<Object> companyCells = new ArrayList<>();
            for (Map.Entry<String, Integer> e : byCompany.entrySet()) {
                companyCells.add(historyCell(e.getKey(), e.getValue(), "COMPANY", e.getKey()));
            }
            List<Object> companySections = new ArrayList<>();
            if (!companyCells.isEmpty()) companySections.add(Json.obj("sectionTitle", "Companies", "sectionContent", companyCells));
            return Json.obj("date", Json.obj("sections", dateSections), "company", Json.obj("sections", companySections));
        });

        f.put("WorkerContractGetList", c -> {
            Account a = c.account();
            String type = c.str("type");
            String query = c.str("query");
            if (!type.equals("DATE") && !type.equals("COMPANY")) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown type " + type + ".");
            List<Object> cells = new ArrayList<>();
            for (Map<String, Object> k : mainContracts(a)) {
                String key = type.equals("DATE") ? month((Date) k.get("startDate")) : (String) k.get("company");
                if (query.equals(key)) cells.add(cell(c.store, a, k));
            }
            String title = type.equals("DATE") ? monthName(query) : query;
            return Json.obj("title", title, "sections", List.of(Json.obj("sectionTitle", cells.size() == 1 ? "1 contract" : cells.size() + " contracts", "sectionContent", cells)));
        });

        f.put("WorkerContractGetTreeList", c -> {
            Account a = c.account();
            long id = c.num("treeViewId");
            Map<String, Object> main = null;
            for (Map<String, Object> k : mainContracts(a)) {
                if (((Number) k.get("number")).longValue() == id) main = k;
            }
            if (main == null) throw ApiError.notFound("No contract " + id + ".");
            List<Object> cells = new ArrayList<>();
            cells.add(cell(c.store, a, main));
            for (Map<String, Object> k : amendments(a, main)) cells.add(cell(c.store, a, k));
            return Json.obj("sections", List.of(Json.obj("sectionContent", cells)));
        });
    }

    /**
     * The e-signature provider's page of a contract (its signatureLink, opened in the app's web
     * view): GET shows the contract and a sign button; POST signs it and sends the browser on to the
     * company's site with the status, which the app's web view client reads.
     */
    static ApiServer.Reply signaturePage(Store store, String method, String contractId) {
        Map<String, Object> k = null;
        for (Account a : store.accountsById.values()) {
            if (k == null) k = a.find("contracts", contractId);
        }
        if (k == null) throw ApiError.notFound("No contract " + contractId + ".");
        String html;
        if ("POST".equals(method)) {
            k.put("status", SIGNED);
            html = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=https://www.company.example/contract?status=signed\"></head><body>Signed</body></html>";
        } else {
            html = "<html><body><h1>" + k.get("title") + "</h1><form method=\"post\"><button>Sign</button></form></body></html>";
        }
        return new ApiServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static List<Map<String, Object>> mainContracts(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : a.list("contracts")) if (k.get("parentId") == null) out.add(k);
        return out;
    }

    private static List<Map<String, Object>> amendments(Account a, Map<String, Object> main) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : a.list("contracts")) if (main.get("objectId").equals(k.get("parentId"))) out.add(k);
        return out;
    }

    /** The tree a contract belongs to: the number of its main contract. */
    private static Object treeId(Account a, Map<String, Object> k) {
        Object parentId = k.get("parentId");
        return parentId == null ? k.get("number") : a.find("contracts", (String) parentId).get("number");
    }

    /**
     * A contract card: to sign opens the signature (an amendment through its modal); a signed main
     * contract with amendments opens its tree. The badge counts the amendments still to sign.
     */
    private static Map<String, Object> cell(Store store, Account a, Map<String, Object> k) {
        boolean amendment = k.get("parentId") != null;
        Map<String, Object> action = null;
        Integer badge = null;
        if (TO_SIGN.equals(k.get("status"))) {
            action = Json.obj("type", "SIGNATURE", "signatureLink", store.baseUrl + "contracts/sign/" + k.get("objectId"),
                    "signatureAmendmentModal", amendment);
        } else if (!amendment && !amendments(a, k).isEmpty()) {
            action = Json.obj("type", "TREE_VIEW", "treeViewId", k.get("number"));
            int pending = 0;
            for (Map<String, Object> m : amendments(a, k)) if (TO_SIGN.equals(m.get("status"))) pending++;
            badge = pending == 0 ? null : pending;
        }
        String subtitle = k.get("company") + " · " + day((Date) k.get("startDate")) + " - " + day((Date) k.get("endDate"));
        Map<String, Object> cell = Json.obj("objectId", k.get("objectId"), "status", k.get("status"), "title", k.get("title"),
                "subtitle", subtitle, "tag", amendment ? "Amendment" : null, "badge", badge);
        if (action != null) cell.put("action", action);
        return cell;
    }

    private static Map<String, Object> historyCell(String title, int count, String type, String query) {
        return Json.obj("objectId", type + "-" + query, "title", title, "subtitle", count == 1 ? "1 contract" : count + " contracts",
                "action", Json.obj("type", type, "query", query));
    }

    private static String day(Date d) {
        return format("dd/MM/yyyy", d);
    }

    private static String month(Date d) {
        return format("yyyy-MM", d);
    }

    /** "2026-03" as "March 2026". */
    private static String monthName(String month) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH);
        cal.clear();
        cal.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        return format("MMMM yyyy", cal.getTime());
    }

    private static String format(String pattern, Date d) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }
}
