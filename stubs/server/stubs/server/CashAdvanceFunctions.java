// Stand-in for the app's API server: the signed-in worker's cash advances (advances on pay already
// earned), kept in memory per account (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class CashAdvanceFunctions {
    private CashAdvanceFunctions() {}

    /** The smallest advance a worker may ask for, in cents. */
    static final long MIN_REQUEST_CENTS = 1000;
    /** The home lists the latest advances; the history lists them all. */
    private static final int HOME_COUNT = 3;

    /**
     * The agency credits pay that a worker has earned and may take in advance
     * (AgencyCashAdvanceCredit, the back office's call: no session, the worker named by e-mail, the
     * amount in cents). The worker asks for an advance (CashAdvanceRequest, its amount in cents):
     * with an IBAN on file, at least the minimum and at most what is available (the credits less
     * the advances asked for). Each request is kept as a processing advance, paid in one
     * withdrawal; the home and the history read them back, newest first.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyCashAdvanceCredit", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            long cents = c.num("amountCents");
            if (cents <= 0) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "amountCents must be positive.");
            Map<String, Object> credit = new LinkedHashMap<>();
            credit.put("objectId", c.store.newId());
            credit.put("amountCents", cents);
            a.list("cashAdvanceCredits").add(credit);
            return Json.obj("objectId", credit.get("objectId"));
        });

        f.put("CashAdvanceGetAll", c -> {
            Account a = c.account();
            long available = available(a);
            String status = a.iban == null ? "NEED_IBAN" : available >= MIN_REQUEST_CENTS ? "ASK_ADVANCE" : "HELP";
            List<Object> latest = new ArrayList<>();
            List<Map<String, Object>> advances = newestFirst(a);
            for (int i = 0; i < advances.size() && i < HOME_COUNT; i++) latest.add(output(advances.get(i)));
            return Json.obj("ctaStatus", status, "cashAdvancesAmountAvailable", available,
                    "minRequestAmount", MIN_REQUEST_CENTS, "cashAdvances", latest,
                    "shouldHideSeeMoreButton", advances.size() <= HOME_COUNT);
        });

        f.put("CashAdvanceRequest", c -> {
            Account a = c.account();
            long amount = c.num("amount");
            if (a.iban == null) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Add an IBAN before asking for a cash advance.");
            if (amount < MIN_REQUEST_CENTS) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The amount is below the minimum (" + MIN_REQUEST_CENTS + ").");
            long available = available(a);
            if (amount > available) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The amount exceeds the available amount (" + available + ").");
            Map<String, Object> advance = new LinkedHashMap<>();
            advance.put("objectId", c.store.newId());
            advance.put("status", "PROCESSING");
            advance.put("amount", amount);
            advance.put("requestedAt", new Date());
            a.list("cashAdvances").add(advance);
            return Json.obj();
        });

        f.put("CashAdvanceGetHistory", c -> {
            Account a = c.account();
            Map<Integer, List<Object>> byYear = new LinkedHashMap<>();
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            for (Map<String, Object> advance : newestFirst(a)) {
                cal.setTime((Date) advance.get("requestedAt"));
                byYear.computeIfAbsent(cal.get(Calendar.YEAR), k -> new ArrayList<>()).add(output(advance));
            }
            List<Object> sections = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> e : byYear.entrySet()) {
                sections.add(Json.obj("sectionTitle", String.valueOf(e.getKey()), "sectionContent", e.getValue()));
            }
            return Json.obj("sections", sections);
        });
    }

    /** The credits less the advances that are not refused, in cents. */
    private static long available(Account a) {
        long total = 0;
        for (Map<String, Object> credit : a.list("cashAdvanceCredits")) total += (Long) credit.get("amountCents");
        for (Map<String, Object> advance : a.list("cashAdvances")) {
            if (!"REFUSED".equals(advance.get("status"))) total -= (Long) advance.get("amount");
        }
        return Math.max(total, 0);
    }

    private static List<Map<String, Object>> newestFirst(Account a) {
        List<Map<String, Object>> out = new ArrayList<>(a.list("cashAdvances"));
        java.util.Collections.reverse(out);
        return out;
    }

    /** A CashAdvanceOutput: paid in one withdrawal of the whole amount. */
    private static Map<String, Object> output(Map<String, Object> advance) {
        return Json.obj("objectId", advance.get("objectId"), "status", advance.get("status"),
                "amount", advance.get("amount"), "requestedAt", Json.date((Date) advance.get("requestedAt")),
                "amountDetail", Json.list(advance.get("amount")));
    }
}
