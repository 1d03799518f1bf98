// Stand-in for the app's API server: the signed-in worker's medical visit (NorvoLor) requests,
// kept in memory on the worker's missions (test/start use only).
package stubs.server;

import java.util.Map;

final class NorvoLorFunctions {
    private NorvoLorFunctions() {}

    /**
     * A mission (shift) may ask the worker for a medical visit; the worker answers whether they will
     * attend it (WorkerNorvoLorRequestAnswerSet), and the answer is kept on that mission.
     */
    static void register(Map<String, Handler> f) {
        f.put("WorkerNorvoLorRequestAnswerSet", c -> {
            Account a = c.account();
            String shiftId = c.str("shiftId");
            boolean answer = c.bool("answer");
            Map<String, Object> m = a.find("missions", shiftId);
            if (m == null) throw ApiError.notFound("Shift " + shiftId + " not found.");
            m.put("norvoLorAnswer", answer);
            return Json.obj();
        });
    }
}
