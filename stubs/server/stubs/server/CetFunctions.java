// Stand-in for the app's API server: the signed-in worker's time-savings account (CET) operations,
// kept in memory per account (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CetFunctions {
    private CetFunctions() {}

    private static final Set<String> OPERATIONS = Set.of("CASHIN", "CASHOUT", "INTEREST");

    /**
     * The agency records an operation on a worker's CET (AgencyCetOperation, the back office's call:
     * no session, the worker named by e-mail): its kind (CASHIN, CASHOUT or INTEREST), its month
     * (yyyy-MM) and its amount in cents. The worker's operations page lists them by year, newest
     * month first; a withdrawal is paid in one amount.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyCetOperation", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            String operation = c.str("operation");
            if (!OPERATIONS.contains(operation)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "operation must be CASHIN, CASHOUT or INTEREST.");
            String month = c.str("month");
            if (month == null || !month.matches("\\d{4}-\\d{2}")) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "month must be yyyy-MM.");
            long cents = c.num("amountCents");
            if (cents <= 0) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "amountCents must be positive.");
            Map<String, Object> op = new LinkedHashMap<>();
            op.put("objectId", c.store.newId());
            op.put("operation", operation);
            op.put("month", month);
            op.put("amountCents", cents);
            a.list("cetOperations").add(op);
            return Json.obj("objectId", op.get("objectId"));
        });

        f.put("WorkerCetGetOperationPage", c -> {
            List<Map<String, Object>> ops = new ArrayList<>(c.account().list("cetOperations"));
            ops.sort(Comparator.comparing((Map<String, Object> op) -> (String) op.get("month")).reversed());
            Map<String, List<Object>> byYear = new LinkedHashMap<>();
            for (Map<String, Object> op : ops) {
                double amount = (Long) op.get("amountCents") / 100.0;
                byYear.computeIfAbsent(((String) op.get("month")).substring(0, 4), k -> new ArrayList<>())
                        .add(Json.obj("objectId", op.get("objectId"), "operation", op.get("operation"),
                                "monthStartDate", op.get("month") + "-01", "amount", amount, "amountDetail", Json.list(amount)));
            }
            List<Object> sections = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byYear.entrySet()) {
                sections.add(Json.obj("objectId", "cet-" + e.getKey(), "sectionTitle", e.getKey(), "sectionContent", e.getValue()));
            }
            return Json.obj("sections", sections);
        });

        // The CET home: the balance (deposits and interest less withdrawals), the three latest
        // operations, a withdrawal CTA while there is money to withdraw (else help), and the bonus
        // settings for a worker subscribed to the CET.
        f.put("WorkerCetGetPage", c -> {
            Account a = c.account();
            List<Map<String, Object>> ops = new ArrayList<>(a.list("cetOperations"));
            ops.sort(Comparator.comparing((Map<String, Object> op) -> (String) op.get("month")).reversed());
            long balance = 0;
            List<Object> latest = new ArrayList<>();
            for (Map<String, Object> op : ops) {
                long cents = (Long) op.get("amountCents");
                balance += "CASHOUT".equals(op.get("operation")) ? -cents : cents;
                if (latest.size() < 3) {
                    latest.add(Json.obj("objectId", op.get("objectId"), "operation", op.get("operation"),
                            "monthStartDate", op.get("month") + "-01", "amount", cents / 100.0, "amountDetail", Json.list(cents / 100.0)));
                }
            }
            // A withdrawal asked for and not yet paid holds the balance: the page tells so instead
            // of offering another withdrawal.
            Map<String, Object> asked = a.list("cetWithdrawals").isEmpty() ? null : a.list("cetWithdrawals").get(0);
            boolean canWithdraw = balance > 0 && asked == null;
            String amount = String.format(Locale.US, "%,.2f €", balance / 100.0);
            Map<String, Object> confirmation = canWithdraw
                    ? Json.obj("title", "Withdraw your CET", "subtitle", "The whole balance is paid to your bank account.",
                            "hasRib", true, "content", Json.list(Json.obj("title", "Amount", "subtitle", amount)), "blocs", Json.list())
                    : null;
            Map<String, Object> blocInfo = asked == null ? null
                    : Json.obj("objectId", "CET_WITHDRAWAL_ASKED", "title", "Withdrawal requested",
                            "subtitle", String.format(Locale.US, "%,.2f € will be paid to your bank account.", (Long) asked.get("amountCents") / 100.0),
                            "severity", "INFO");
            return Json.obj("balanceGross", Json.obj("value", balance, "type", "GROSS", "isCents", true),
                    "balanceNet", Json.obj("value", balance, "type", "NET", "isCents", true),
                    "ctaStatus", canWithdraw ? "ASK_WITHDRAWAL" : "HELP", "operations", latest, "handleBonusEnabled", a.cet,
                    "cetPageConfirmation", confirmation, "blocInfo", blocInfo,
                    "meldeNia", a.list("cetBonus").isEmpty() ? null : a.list("cetBonus").get(0));
        });

        // The worker subscribed to the CET chooses whether the end-of-year bonus is paid into it.
        f.put("WorkerCetSubscribeBonus", c -> {
            Account a = c.account();
            if (!a.cet) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The worker has no CET.");
            a.list("cetBonus").clear();
            a.list("cetBonus").add(Json.obj("endOfYear", c.map("bonus").get("endOfYear")));
            return Json.obj();
        });

        // The worker asks for the withdrawal of the whole balance; it stays asked (one at a time)
        // until the agency pays it.
        f.put("WorkerCetRequest", c -> {
            Account a = c.account();
            if (!a.list("cetWithdrawals").isEmpty()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "A withdrawal is already requested.");
            long balance = 0;
            for (Map<String, Object> op : a.list("cetOperations")) {
                long cents = (Long) op.get("amountCents");
                balance += "CASHOUT".equals(op.get("operation")) ? -cents : cents;
            }
            if (balance <= 0) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "There is nothing to withdraw.");
            a.list("cetWithdrawals").add(Json.obj("objectId", c.store.newId(), "amountCents", balance));
            return Json.obj();
        });
    }
}
