// Stand-in for the app's API server: the signed-in worker's medical visit (NorvoLor) requests,
// kept in memory on the worker's missions (test/start use only).
package stubs.server;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class MedicalVisitFunctions {
    private MedicalVisitFunctions() {}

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

        // The agency books a worker's medical visit (AgencyNorvoLorAppointmentIssue, the back office's
        // call: no session, the worker named by e-mail): its date, address and the text telling how to
        // cancel it, and whether the worker may cancel it. The worker reads it by its id
        // (WorkerNorvoLorAppointmentGet) and cancels it (WorkerNorvoLorAppointmentCancel), which only a
        // cancellable visit allows; a cancelled visit is gone.
        f.put("AgencyNorvoLorAppointmentIssue", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            Date date = c.optDate("date");
            if (date == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "date is required.");
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("objectId", c.store.newId());
            v.put("date", date);
            v.put("address", c.str("address"));
            v.put("cancellationText", c.str("cancellationText"));
            v.put("isCancellable", c.bool("isCancellable"));
            a.list("norvoLorAppointments").add(v);
            return Json.obj("objectId", v.get("objectId"));
        });

        f.put("WorkerNorvoLorAppointmentGet", c -> {
            Map<String, Object> v = appointment(c, "id");
            return Json.obj("objectId", v.get("objectId"), "date", Json.date((Date) v.get("date")),
                    "address", v.get("address"), "cancellationText", v.get("cancellationText"),
                    "isCancellable", v.get("isCancellable"), "documentId", v.get("documentId"),
                    "expiryDate", Json.date((Date) v.get("expiryDate")));
        });

        // The worker's medical aptitude, from the visit's certificate captured as one of their documents:
        // the date it is valid until is kept on that document and, when the visit is named, on the
        // visit, which then reads it back.
        f.put("WorkerNorvoLorDateSet", c -> {
            Account a = c.account();
            Map<String, Object> doc = a.find(DocumentFunctions.DOCUMENTS, c.str("documentId"));
            if (doc == null) throw ApiError.badRequest(ApiError.OBJECT_NOT_FOUND, "Document not found.");
            Date expiryDate = c.optDate("expiryDate");
            if (expiryDate == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, "expiryDate is required.");
            Map<String, Object> v = c.optStr("appointmentId") == null ? null : appointment(c, "appointmentId");
            doc.put("expiryDate", expiryDate);
            if (v != null) {
                v.put("documentId", doc.get("objectId"));
                v.put("expiryDate", expiryDate);
            }
            return Json.obj();
        });

        f.put("WorkerNorvoLorAppointmentCancel", c -> {
            Map<String, Object> v = appointment(c, "id");
            if (!Boolean.TRUE.equals(v.get("isCancellable"))) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This medical visit can't be cancelled.");
            }
            c.account().list("norvoLorAppointments").remove(v);
            return Json.obj();
        });
    }

    private static Map<String, Object> appointment(Call c, String key) {
        Object id = c.raw(key);
        if (id == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, key + " is required.");
        Map<String, Object> v = c.account().find("norvoLorAppointments", String.valueOf(id));
        if (v == null) throw ApiError.notFound("Appointment " + id + " not found.");
        return v;
    }
}
