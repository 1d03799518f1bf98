// Stand-in for the app's API server: the signed-in worker's face match (a selfie checked against
// the worker's identity document), kept in memory per worker (test/start use only). Comparing faces
// is not rebuilt: the agency's back office records the verdict (AgencyFaceMatchVerdict), and a
// selfie sent before any verdict is being analysed (NONE). The selfie is uploaded first through
// FileRoutes (POST files/{name}).
package stubs.server;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class FaceMatchFunctions {
    private FaceMatchFunctions() {}

    private static final Set<String> VERDICTS = Set.of("FAILED", "BLOCKED", "SUCCESS");
    private static final Set<String> IDENTITY_TYPES = Set.of("ID_CARD", "PASSPORT");

    static void register(Map<String, Handler> f) {
        // The agency's verdict on the worker's face match (no session, the worker named by e-mail).
        f.put("AgencyFaceMatchVerdict", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            String status = c.str("status");
            if (!VERDICTS.contains(status)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "status must be FAILED, BLOCKED or SUCCESS.");
            a.list("faceMatchVerdicts").add(Json.obj("status", status));
            return Json.obj();
        });

        // A selfie sent for the face match: kept with the worker's identity document, answered
        // with the page of its result.
        f.put("WorkerSecurityFaceMatch", c -> {
            Account a = c.account();
            Object file = c.raw("file");
            Object name = file instanceof Map ? ((Map<?, ?>) file).get("name") : null;
            if (!(name instanceof String) || !c.store.files.containsKey(name)) {
                throw ApiError.badRequest(130, "Invalid file upload.");
            }
            Map<String, Object> identity = null;
            for (Map<String, Object> doc : a.list(DocumentFunctions.DOCUMENTS)) {
                if (IDENTITY_TYPES.contains(doc.get("type"))) identity = doc;
            }
            if (identity == null) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "No identity document.");
            // The latest verdict holds.
            List<Map<String, Object>> verdicts = a.list("faceMatchVerdicts");
            String status = verdicts.isEmpty() ? "NONE" : (String) verdicts.get(verdicts.size() - 1).get("status");
            Date now = new Date();
            Map<String, Object> match = Json.obj("objectId", c.store.newId(), "status", status, "message", null);
            a.list("faceMatches").add(match);
            @SuppressWarnings("unchecked")
            Object idFile = ((List<Object>) identity.get("sides")).get(0);
            return Json.obj("objectId", match.get("objectId"), "status", status,
                    "header", Json.obj("title", title(status), "dateUTC", Json.date(now),
                            "dateWithLocaleAsAString", DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(now)),
                    "picture", Json.obj("__type", "File", "name", name, "url", c.store.baseUrl + "files/" + name),
                    "idDocument", Json.obj("idDocument", idFile, "status", "PROCESSING"));
        });

        // The worker's comment on one of their face matches.
        f.put("WorkerSecurityFaceMatchUpdate", c -> {
            Map<String, Object> match = c.account().find("faceMatches", c.str("id"));
            if (match == null) throw ApiError.badRequest(ApiError.OBJECT_NOT_FOUND, "Face match not found.");
            match.put("message", c.str("message"));
            return Json.obj();
        });
    }

    private static String title(String status) {
        switch (status) {
            case "SUCCESS": return "Your identity is confirmed";
            case "FAILED": return "Your selfie does not match your identity document";
            case "BLOCKED": return "Your face match is blocked";
            default: return "Your selfie is being analysed";
        }
    }
}
