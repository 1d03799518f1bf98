// Stand-in for the app's API server: the signed-in worker's documents (WorkerDocument,
// WorkerDocumentsGetWithSides, WorkerGetDocumentProcessingModal, a collection's checklist, the document
// collection's ID, profile-info and social-security number inputs WorkerGet/SetDocumentCollectionInputId,
// WorkerGet/SetDocumentCollectionProfileInputId and WorkerGet/SetDocumentCollectionInputVital, a flow's
// document types to pick from, the personal documents WorkerPersonalDocumentsGet and the types to send
// WorkerDocumentAutocomplete), kept in memory per worker
// (test/start use only). Files are uploaded first through FileRoutes (POST files/{name}).
package stubs.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DocumentFunctions {
    private DocumentFunctions() {}

    /** Account list holding the worker's documents; each has an objectId, a type, a title and its sides. */
    static final String DOCUMENTS = "documents";

    /** The stand-in's own table of the document types a worker may send. */
    private static final List<String> DOCUMENT_TYPES = List.of("ID_CARD", "PASSPORT", "DRIVING_LICENCE",
            "RESIDENCE_PERMIT", "VITAL_CARD", "RIB");

    static void register(Map<String, Handler> f) {
        // Adds documents: items of one type sent together are the sides of one document (an ID
        // card's front and back). Answers the worker's whole document list, newest last.
        f.put("WorkerDocument", c -> {
            Account a = c.account();
            Object add = c.raw("add");
            if (!(add instanceof List) || ((List<?>) add).isEmpty()) {
                throw ApiError.badRequest(ApiError.MISSING_PARAM, "add is required.");
            }
            Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
            for (Object o : (List<?>) add) {
                if (!(o instanceof Map)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "add must hold objects.");
                Map<?, ?> item = (Map<?, ?>) o;
                Object type = item.get("type");
                if (!(type instanceof String) || ((String) type).isEmpty()) {
                    throw ApiError.badRequest(ApiError.MISSING_PARAM, "type is required.");
                }
                Map<String, Object> file = uploadedFile(c.store, item.get("file"));
                Map<String, Object> doc = byType.computeIfAbsent((String) type, t -> newDocument(c.store, t, c.optStr("country")));
                sides(doc).add(file);
            }
            a.list(DOCUMENTS).addAll(byType.values());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> doc : a.list(DOCUMENTS)) list.add(output(doc, sides(doc).get(0)));
            return Json.obj("list", list);
        });

        // One document of the worker with one output per side; another worker's id is not found.
        f.put("WorkerDocumentsGetWithSides", c -> {
            Account a = c.account();
            Map<String, Object> doc = a.find(DOCUMENTS, c.str("documentId"));
            if (doc == null) throw ApiError.badRequest(ApiError.OBJECT_NOT_FOUND, "Document not found.");
            List<Object> sides = new ArrayList<>();
            for (Map<String, Object> side : sides(doc)) sides.add(output(doc, side));
            return Json.obj("sides", sides);
        });

        // The capture of the requested document types: one DOCUMENT flow whose one config takes a
        // photo of the front, for every requested type.
        f.put("WorkerMireLiaGet", c -> {
            c.account();
            Object types = c.raw("documentTypes");
            if (!(types instanceof List) || ((List<?>) types).isEmpty()) {
                throw ApiError.badRequest(ApiError.MISSING_PARAM, "documentTypes is required.");
            }
            String title = title(String.valueOf(((List<?>) types).get(0)));
            Map<String, Object> camera = Json.obj("side", "FRONT", "controlDescription", "Take a photo of your " + title,
                    "instructions", Json.obj("description", title + ": front", "list", new ArrayList<>()));
            Map<String, Object> config = Json.obj("objectId", c.store.newId(), "documentTypes", types, "pickerTitle", title, "cameraConfig", camera);
            Map<String, Object> flow = Json.obj("type", "DOCUMENT", "configList", List.of(config));
            Map<String, Object> steps = c.store.documentCaptures.get(String.valueOf(((List<?>) types).get(0)));
            if (steps != null) {
                config.put("showcaseConfig", steps.get("showcaseConfig"));
                if (steps.containsKey("countryConfig")) flow.put("countryConfig", steps.get("countryConfig"));
            }
            return Json.obj("flowList", List.of(flow));
        });

        // The back office sets the capture's steps for a document type (no session): the
        // instruction showcase (title, instruction text, CTA) and, with countries, the issuing
        // country step (an info bloc and the countries to choose from, as "CODE:Name").
        f.put("AgencyDocumentCaptureSet", c -> {
            Map<String, Object> showcase = Json.obj("title", c.str("title"),
                    "instructions", Json.obj("description", c.str("instructions"), "list", new ArrayList<>()), "cta", c.str("cta"));
            Map<String, Object> steps = Json.obj("showcaseConfig", showcase);
            List<Object> countries = new ArrayList<>();
            for (Object o : c.optList("countries")) {
                String[] country = String.valueOf(o).split(":", 2);
                countries.add(Json.obj("objectId", country[0], "title", country[1]));
            }
            if (!countries.isEmpty()) {
                Map<String, Object> bloc = Json.obj("objectId", c.store.newId(), "title", c.str("countryTitle"), "subtitle", c.str("countryText"), "severity", "INFO");
                steps.put("countryConfig", Json.obj("blocs", List.of(bloc),
                        "countries", Json.obj("sections", List.of(Json.obj("sectionTitle", "", "sectionContent", countries)))));
            }
            c.store.documentCaptures.put(c.str("documentType"), steps);
            return Json.obj();
        });

        // The back office sets a document collection (no session): the flow's checklist title and
        // the document types it requires.
        f.put("AgencyDocumentCollectionSet", c -> {
            c.store.documentCollections.put(c.str("flow"), Json.obj("title", c.str("title"), "documentTypes", c.optList("documentTypes")));
            return Json.obj();
        });

        // The document types a worker may choose from for a collection's flow (its type picker):
        // one card per type the back office set for that flow.
        f.put("WorkerGetDocumentCollectionCaptureFlow", c -> {
            c.account();
            Map<String, Object> collection = c.store.documentCollections.get(c.str("type"));
            if (collection == null) throw ApiError.badRequest(ApiError.OBJECT_NOT_FOUND, "Document collection not found.");
            List<Object> list = new ArrayList<>();
            for (Object type : (List<?>) collection.get("documentTypes")) {
                list.add(Json.obj("objectId", type, "title", title((String) type), "docType", type));
            }
            return Json.obj("list", list);
        });

        // The checklist of a collection: each required type with the worker's latest document of
        // that type (received, so being checked) or, when there is none, the type still required.
        f.put("WorkerGetDocumentCollectionDocumentList", c -> {
            Account a = c.account();
            Map<String, Object> collection = c.store.documentCollections.get(c.str("documentCollectionCategory"));
            if (collection == null) throw ApiError.badRequest(ApiError.OBJECT_NOT_FOUND, "Document collection not found.");
            List<Object> content = new ArrayList<>();
            for (Object type : (List<?>) collection.get("documentTypes")) {
                Map<String, Object> received = null;
                for (Map<String, Object> doc : a.list(DOCUMENTS)) if (type.equals(doc.get("type"))) received = doc;
                content.add(received != null
                        ? Json.obj("document", output(received, sides(received).get(0)), "status", status(received))
                        : Json.obj("document", Json.obj("objectId", type, "title", title((String) type), "type", type), "status", "REQUIRED"));
            }
            return Json.obj("title", collection.get("title"), "flowType", "DOC_CAPTURE",
                    "sections", List.of(Json.obj("sectionTitle", "", "sectionContent", content)));
        });

        // The back office refuses a worker's document (no session), saying why.
        f.put("AgencyDocumentRefuse", c -> {
            for (Account a : c.store.accountsById.values()) {
                Map<String, Object> doc = a.find(DOCUMENTS, c.str("documentId"));
                if (doc != null) doc.put("refusal", c.str("reason"));
            }
            return Json.obj();
        });

        // The back office validates a worker's document (no session).
        f.put("AgencyDocumentValidate", c -> {
            for (Account a : c.store.accountsById.values()) {
                Map<String, Object> doc = a.find(DOCUMENTS, c.str("documentId"));
                if (doc != null) doc.put("validated", true);
            }
            return Json.obj();
        });

        // The personal documents: the latest document of each type (a RIB is read-only: the bank
        // details change through the IBAN form) and a row per collection (required until the worker
        // sent one of its types, then as its latest document), and, grouped under them, the earlier
        // documents that one of the same type replaced.
        f.put("WorkerPersonalDocumentsGet", c -> {
            Account a = c.account();
            Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
            List<Object> earlier = new ArrayList<>();
            for (Map<String, Object> doc : a.list(DOCUMENTS)) {
                Map<String, Object> replaced = latest.put((String) doc.get("type"), doc);
                if (replaced != null) earlier.add(personal(replaced, (String) replaced.get("objectId"), (String) replaced.get("title"), "DOC_CAPTURE"));
            }
            List<Object> content = new ArrayList<>();
            for (Map<String, Object> doc : latest.values()) content.add(personal(doc, (String) doc.get("objectId"), (String) doc.get("title"), "DOC_CAPTURE"));
            c.store.documentCollections.forEach((flow, collection) -> {
                Map<String, Object> sent = null;
                for (Object type : (List<?>) collection.get("documentTypes")) if (latest.containsKey(type)) sent = latest.get(type);
                content.add(sent != null ? personal(sent, flow, (String) collection.get("title"), "DOC_COLLECTION")
                        : Json.obj("objectId", flow, "title", collection.get("title"), "type", flow, "status", "REQUIRED", "flowType", "DOC_COLLECTION"));
            });
            List<Object> sections = new ArrayList<>(List.of(Json.obj("objectId", "documents", "sectionTitle", "My documents", "sectionContent", content)));
            if (!earlier.isEmpty()) sections.add(Json.obj("objectId", "earlier", "sectionTitle", "Earlier documents", "sectionContent", earlier, "grouped", true));
            return Json.obj("sections", sections);
        });

        // The types of document to send: the table's, then, unless left out, each collection as a whole.
        f.put("WorkerDocumentAutocomplete", c -> {
            c.account();
            List<Object> list = new ArrayList<>();
            for (String type : DOCUMENT_TYPES) list.add(Json.obj("objectId", type, "title", title(type), "flowType", "DOC_CAPTURE"));
            if (c.bool("includeDocumentCollection")) {
                c.store.documentCollections.forEach((flow, collection) ->
                        list.add(Json.obj("objectId", flow, "title", collection.get("title"), "flowType", "DOC_COLLECTION")));
            }
            return Json.obj("workerDocuments", list);
        });

        // Why a collection's document was refused, with a CTA that captures its type again.
        f.put("WorkerGetDocumentCollectionError", c -> {
            Map<String, Object> doc = c.account().find(DOCUMENTS, c.str("documentId"));
            if (doc == null || !doc.containsKey("refusal")) throw ApiError.badRequest(ApiError.OBJECT_NOT_FOUND, "Document not found.");
            return Json.obj("title", doc.get("title") + " refused", "subtitle", doc.get("refusal"), "blocs", new ArrayList<>(),
                    "cta", Json.obj("title", "Send it again", "action", Json.obj("type", "DEEPLINK", "value", DashboardFunctions.LINK + "mirelia/" + doc.get("type"))));
        });

        // What the processing modal tells of the documents received and not yet checked.
        f.put("WorkerGetDocumentProcessingModal", c -> {
            int received = c.account().list(DOCUMENTS).size();
            String subtitle = received == 0 ? "No document received yet"
                    : received == 1 ? "1 document received, we are checking it"
                    : received + " documents received, we are checking them";
            return Json.obj("title", "Your documents are being processed", "subtitle", subtitle);
        });

        // The document collection's input for an ID document: its number and dates as the worker
        // gave them (empty until given); another worker's document is not found.
        f.put("WorkerGetDocumentCollectionInputId", c -> {
            Map<String, Object> doc = workerDocument(c);
            return Json.obj("documentNumber", doc.getOrDefault("documentNumber", ""),
                    "issueDate", Json.date((Date) doc.get("issueDate")),
                    "expiryDate", Json.date((Date) doc.get("expiryDate")), "documentType", doc.get("type"));
        });

        // Keeps an ID document's number and dates; the expiry date must come after the issue date.
        f.put("WorkerSetDocumentCollectionInputId", c -> {
            Map<String, Object> doc = workerDocument(c);
            Date issueDate = c.optDate("issueDate");
            Date expiryDate = c.optDate("expiryDate");
            if (issueDate == null || expiryDate == null) {
                throw ApiError.badRequest(ApiError.MISSING_PARAM, "issueDate and expiryDate are required.");
            }
            if (!expiryDate.after(issueDate)) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "expiryDate must be after issueDate.");
            }
            doc.put("documentNumber", c.str("documentNumber"));
            doc.put("issueDate", issueDate);
            doc.put("expiryDate", expiryDate);
            return Json.obj();
        });

        // The document collection's input for a social-security document: the number or, for a
        // worker who has only a temporary number (NTT), that choice; the NTT choice is offered for a
        // vital card certificate.
        f.put("WorkerGetDocumentCollectionInputVital", c -> {
            Map<String, Object> doc = workerDocument(c);
            return Json.obj("ssn", doc.getOrDefault("ssn", ""), "ntt", doc.getOrDefault("ntt", false),
                    "showNtt", "VITAL_CARD_CERTIFICATE".equals(doc.get("type")), "documentType", doc.get("type"));
        });

        // Keeps a social-security document's number and NTT choice; a number is required unless NTT.
        f.put("WorkerSetDocumentCollectionInputVital", c -> {
            Map<String, Object> doc = workerDocument(c);
            boolean ntt = c.bool("ntt");
            String ssn = c.optStr("ssn");
            if (!ntt && (ssn == null || ssn.isEmpty())) {
                throw ApiError.badRequest(ApiError.MISSING_PARAM, "ssn is required.");
            }
            doc.put("ssn", ssn == null ? "" : ssn);
            doc.put("ntt", ntt);
            return Json.obj();
        });

        // The collection's profile info: the worker's identity as the profile holds it.
        f.put("WorkerGetDocumentCollectionProfileInputId", c -> {
            Account a = c.account();
            return Json.obj("lastname", a.lastname, "firstname", a.firstname,
                    "nationality", a.nationality.isEmpty() ? null : a.nationality, "dob", Json.date(a.dob),
                    "gender", a.gender < 0 ? null : (long) a.gender, "birthPlace", a.birthPlace == null ? "" : a.birthPlace);
        });

        // Keeps the identity checked against a collected document on the worker's profile; every field is required.
        f.put("WorkerSetDocumentCollectionProfileInputId", c -> {
            Account a = c.account();
            if (c.optStr("documentId") != null) workerDocument(c);
            String firstname = c.str("firstname").trim();
            String lastname = c.str("lastname").trim();
            String birthPlace = c.str("birthPlace").trim();
            String nationality = c.str("nationality");
            Date dob = c.optDate("dob");
            int gender = (int) c.num("gender");
            if (firstname.isEmpty() || lastname.isEmpty() || birthPlace.isEmpty()) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Names and place of birth cannot be empty.");
            }
            if (dob == null || dob.after(new Date())) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The birth date is missing or in the future.");
            if (gender != 1 && gender != 2) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown gender " + gender + ".");
            if (!ProfileFunctions.isCountry(nationality)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown country " + nationality + ".");
            a.firstname = firstname;
            a.lastname = lastname;
            a.birthPlace = birthPlace;
            a.nationality = nationality;
            a.dob = dob;
            a.gender = gender;
            return Json.obj();
        });
    }

    /** Refused, validated by the back office, or else being checked. */
    private static String status(Map<String, Object> doc) {
        return doc.containsKey("refusal") ? "INVALID" : Boolean.TRUE.equals(doc.get("validated")) ? "VALIDATED" : "PROCESSING";
    }

    private static Map<String, Object> personal(Map<String, Object> doc, String id, String title, String flowType) {
        return Json.obj("objectId", id, "title", title, "type", doc.get("type"), "document", output(doc, sides(doc).get(0)),
                "status", status(doc), "readonly", "RIB".equals(doc.get("type")), "flowType", flowType);
    }

    private static Map<String, Object> workerDocument(Call c) {
        Map<String, Object> doc = c.account().find(DOCUMENTS, c.str("documentId"));
        if (doc == null) throw ApiError.badRequest(ApiError.OBJECT_NOT_FOUND, "Document not found.");
        return doc;
    }

    private static Map<String, Object> newDocument(Store store, String type, String country) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("objectId", store.newId());
        doc.put("type", type);
        doc.put("title", title(type));
        doc.put("country", country);
        doc.put("createdAt", new Date());
        doc.put("sides", new ArrayList<Map<String, Object>>());
        return doc;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> sides(Map<String, Object> doc) {
        return (List<Map<String, Object>>) doc.get("sides");
    }

    /** A Parse file pointer to a file uploaded to this server (its bytes are kept in the store). */
    private static Map<String, Object> uploadedFile(Store store, Object file) {
        if (!(file instanceof Map)) throw ApiError.badRequest(ApiError.MISSING_PARAM, "file is required.");
        Object name = ((Map<?, ?>) file).get("name");
        if (!(name instanceof String) || !store.files.containsKey(name)) {
            throw ApiError.badRequest(130, "Invalid file upload.");
        }
        return Json.obj("__type", "File", "name", name, "url", store.baseUrl + "files/" + name);
    }

    static Map<String, Object> output(Map<String, Object> doc, Map<String, Object> side) {
        Date createdAt = (Date) doc.get("createdAt");
        return Json.obj("objectId", doc.get("objectId"), "title", doc.get("title"), "type", doc.get("type"),
                "file", side, "date", Json.date(createdAt), "createdAt", Json.iso(createdAt));
    }

    /** "DRIVING_LICENCE" -> "Driving licence". */
    private static String title(String type) {
        String words = type.replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
