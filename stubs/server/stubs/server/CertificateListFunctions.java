// Stand-in for the app's API server: the worker's certificates and degrees as the certificates list
// and the incomplete certificate read them (WorkerCertificateAndDegreeGetAll,
// WorkerCertificateGetOne) and the dates' page saves them (WorkerMireLiaCertificateSet), in-memory
// replacement server (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CertificateListFunctions {
    private CertificateListFunctions() {}

    static void register(Map<String, Handler> f) {
        // The worker's certificates (a section, less the document types of "exclude", or only those
        // of "only") and degrees (a section, as degrees have no document type, only when no "only"
        // is given).
        f.put("WorkerCertificateAndDegreeGetAll", c -> {
            Account a = c.account();
            List<Object> only = c.raw("only") == null ? null : c.optList("only");
            List<Object> exclude = c.optList("exclude");
            List<Object> certificates = new ArrayList<>();
            for (Map<String, Object> h : a.list("certificates")) {
                Object documentType = documentType(h);
                if (only != null && !only.contains(documentType)) continue;
                if (exclude.contains(documentType)) continue;
                certificates.add(certificate(h));
            }
            List<Object> degrees = new ArrayList<>();
            if (only == null) {
                for (Map<String, Object> d : a.list("degrees")) {
                    degrees.add(Json.obj("__type", "Object", "objectId", d.get("objectId"), "date", d.get("date"),
                            "certificat", CvFunctions.degree(CvFunctions.find(CvFunctions.DEGREES, (String) d.get("degreeId"))),
                            "status", "NONE", "toVerifyStatus", List.of()));
                }
            }
            List<Object> sections = new ArrayList<>();
            if (!certificates.isEmpty()) sections.add(Json.obj("sectionTitle", "Certificats", "sectionContent", certificates));
            if (!degrees.isEmpty()) sections.add(Json.obj("sectionTitle", "Diplômes", "sectionContent", degrees));
            return Json.obj("blocs", List.of(), "sections", sections);
        });
        // One certificate of the worker; another worker's id is not found.
        f.put("WorkerCertificateGetOne", c -> {
            Map<String, Object> h = c.account().find("certificates", c.str("workerDegreeId"));
            if (h == null) throw ApiError.notFound("Certificate " + c.str("workerDegreeId") + " not found.");
            return certificate(h);
        });
        // The dates' page's save: each certificate (a held one by its id, else a new one of the
        // given certificate) gets its date, and the captured documents go to the certificates of
        // their types.
        f.put("WorkerMireLiaCertificateSet", c -> {
            Account a = c.account();
            List<Object> documents = c.optList("documents");
            for (Object o : c.list("certificates")) {
                Map<?, ?> in = (Map<?, ?>) o;
                Map<String, Object> h = in.get("id") == null ? null : a.find("certificates", String.valueOf(in.get("id")));
                if (in.get("id") != null && h == null) throw ApiError.notFound("Certificate " + in.get("id") + " not found.");
                if (h == null) {
                    String[] known = CvFunctions.find(CvFunctions.CERTIFICATES, String.valueOf(in.get("certificateId")));
                    if (known == null) throw ApiError.notFound("Unknown certificate " + in.get("certificateId") + ".");
                    h = Json.obj("objectId", c.store.newId(), "type", known[1], "documentType", known[2]);
                    a.list("certificates").add(h);
                }
                h.put("date", in.get("date"));
                for (Object d : documents) {
                    Map<?, ?> doc = (Map<?, ?>) d;
                    if (((List<?>) doc.get("types")).contains(documentType(h))) {
                        h.put("document", Json.obj("__type", "Pointer", "className", "Document", "objectId", c.store.newId(), "file", doc.get("file")));
                    }
                }
            }
            return Json.obj();
        });
    }

    private static Object documentType(Map<String, Object> h) {
        return h.getOrDefault("documentType", "CERTIFICATE");
    }

    /** A held certificate; what it lacks (its document, its date) is to verify. */
    private static Map<String, Object> certificate(Map<String, Object> h) {
        List<Object> toVerify = new ArrayList<>();
        if (h.get("document") == null) toVerify.add("DOCUMENT");
        if (h.get("date") == null) toVerify.add("DATE_GET");
        Object type = h.get("type");
        return Json.obj("__type", "Object", "objectId", h.get("objectId"), "document", h.get("document"), "date", h.get("date"),
                "certificat", Json.obj("__type", "Object", "className", "Certificat", "objectId", type, "title", type,
                        "type", Json.obj("__type", "Object", "className", "DegreeType", "objectId", "CERTIFICATE", "title", "Certificats"),
                        "documentType", documentType(h)),
                "status", toVerify.isEmpty() ? "NONE" : "TO_VERIFY", "toVerifyStatus", toVerify);
    }
}
