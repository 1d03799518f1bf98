// Stand-in for the app's API server: the worker reads and acknowledges a mission's instruction
// (the instructions the agency staffed with the mission, MissionFunctions), kept in memory per
// account (test/start use only).
package stubs.server;

import java.util.Map;

final class InstructionFunctions {
    private InstructionFunctions() {}

    static void register(Map<String, Handler> f) {
        // Opening an instruction marks it read; acknowledging one that asks for it marks it
        // acknowledged, which the mission detail's instructions then carry.
        f.put("InstructionWorkerRead", c -> {
            find(c.account(), c.str("instructionId")).put("read", true);
            return Json.obj();
        });
        f.put("InstructionWorkerAcknowledge", c -> {
            Map<String, Object> in = find(c.account(), c.str("instructionId"));
            if (!"ACKNOWLEDGEABLE".equals(in.get("status"))) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This instruction is not to acknowledge.");
            }
            in.put("status", "ACKNOWLEDGED");
            return Json.obj();
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Account a, String instructionId) {
        for (Map<String, Object> m : a.list("missions")) {
            for (Object o : (Iterable<Object>) m.get("instructions")) {
                if (instructionId.equals(((Map<String, Object>) o).get("objectId"))) return (Map<String, Object>) o;
            }
        }
        throw ApiError.notFound("Instruction not found.");
    }
}
