// Stand-in for the app's API server: the CV cloud functions (languages, degrees, experiences and
// their catalogs) of the in-memory replacement server (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CvFunctions {
    private CvFunctions() {}

    static final String[][] LANGUAGES = {
        {"fr", "Français"}, {"en", "Anglais"}, {"es", "Espagnol"}, {"it", "Italien"}, {"de", "Allemand"},
        {"pt", "Portugais"}, {"ar", "Arabe"}, {"ro", "Roumain"}, {"pl", "Polonais"}, {"zh", "Chinois"},
    };
    static final String[] LEVELS = {"Notions", "Intermédiaire", "Courant", "Langue maternelle"};
    static final String[][] DEGREE_TYPES = {{"dt-cap", "CAP / BEP"}, {"dt-bac", "Baccalauréat"}, {"dt-bac2", "Bac +2"}, {"dt-bac3", "Bac +3 et plus"}};
    /** id, title, degree type id. */
    static final String[][] DEGREES = {
        {"d-cap-cuisine", "CAP Cuisine", "dt-cap"}, {"d-cap-vente", "CAP Équipier polyvalent du commerce", "dt-cap"},
        {"d-bac-pro-logistique", "Bac pro Logistique", "dt-bac"}, {"d-bac-general", "Baccalauréat général", "dt-bac"},
        {"d-bts-mco", "BTS Management commercial opérationnel", "dt-bac2"}, {"d-licence", "Licence", "dt-bac3"},
    };
    /** The certificates' catalog: id, title, the document type that proves it. */
    static final String[][] CERTIFICATES = {
        {"c-caces-1", "CACES R489 cat. 1", "CACES"}, {"c-caces-3", "CACES R489 cat. 3", "CACES"},
        {"c-caces-5", "CACES R489 cat. 5", "CACES"}, {"c-sst", "Sauveteur secouriste du travail", "SST"},
        {"c-haccp", "Hygiène alimentaire HACCP", "HACCP"},
    };
    /** The certificates' type among the degree types (id, title). */
    static final String[] CERTIFICATE_TYPE = {"dt-certificate", "Certificate"};
    /** Job titles (the experience catalog). */
    static final String[][] JOBS = {
        {"j-serveur", "Serveur / Serveuse"}, {"j-cuisinier", "Cuisinier / Cuisinière"}, {"j-plongeur", "Plongeur / Plongeuse"},
        {"j-vendeur", "Vendeur / Vendeuse"}, {"j-caissier", "Caissier / Caissière"}, {"j-preparateur", "Préparateur de commandes"},
        {"j-manutentionnaire", "Manutentionnaire"}, {"j-cariste", "Cariste"}, {"j-hote", "Hôte / Hôtesse d'accueil"},
        {"j-livreur", "Livreur / Livreuse"}, {"j-agent-entretien", "Agent d'entretien"}, {"j-barman", "Barman / Barmaid"},
    };

    static void register(Map<String, Handler> f) {
        f.put("WorkerLanguageGetAutocomplete", c -> {
            c.account();
            List<Object> languages = new ArrayList<>();
            for (String[] l : LANGUAGES) languages.add(language(l));
            List<Object> levels = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++) levels.add(level(i));
            return Json.obj("languageList", languages, "languageLevelList", levels);
        });
        // Entries with an id update that entry; the others are added.
        f.put("WorkerLanguageSet", c -> {
            Account a = c.account();
            List<Map<String, Object>> updates = new ArrayList<>();
            for (Object o : c.list("languages")) {
                Map<?, ?> l = asMap(o, "languages");
                Object languageId = l.get("languageId");
                Object level = l.get("level");
                if (!(languageId instanceof String) || find(LANGUAGES, (String) languageId) == null) throw ApiError.notFound("Unknown language " + languageId + ".");
                if (!(level instanceof Number) || ((Number) level).intValue() < 0 || ((Number) level).intValue() >= LEVELS.length) {
                    throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown language level " + level + ".");
                }
                updates.add(Json.obj("id", l.get("id"), "languageId", languageId, "level", ((Number) level).longValue()));
            }
            for (Map<String, Object> u : updates) {
                Map<String, Object> target = u.get("id") == null ? null : a.find("languages", (String) u.get("id"));
                if (u.get("id") != null && target == null) throw ApiError.notFound("Language entry " + u.get("id") + " not found.");
                if (target == null) {
                    for (Map<String, Object> x : a.list("languages")) if (x.get("languageId").equals(u.get("languageId"))) target = x;
                }
                if (target == null) {
                    target = Json.obj("objectId", c.store.newId());
                    a.list("languages").add(target);
                }
                target.put("languageId", u.get("languageId"));
                target.put("level", u.get("level"));
            }
            return Json.obj();
        });
        f.put("WorkerLanguageDelete", c -> {
            deleteIds(c, "languages");
            return Json.obj();
        });
        f.put("WorkerLanguageGetAll", c -> {
            List<Object> content = new ArrayList<>();
            for (Map<String, Object> l : c.account().list("languages")) {
                content.add(Json.obj("__type", "Object", "objectId", l.get("objectId"),
                        "language", language(find(LANGUAGES, (String) l.get("languageId"))),
                        "level", level(((Number) l.get("level")).intValue()), "status", "NONE"));
            }
            return Json.obj("blocs", List.of(), "sections", content.isEmpty() ? List.of() : Json.list(Json.obj("sectionTitle", "Langues", "sectionContent", content)));
        });

        f.put("WorkerDegreeGetAutocomplete", c -> {
            c.account();
            List<Object> degrees = new ArrayList<>();
            for (String[] d : DEGREES) degrees.add(degree(d));
            List<Object> types = new ArrayList<>();
            for (String[] t : DEGREE_TYPES) types.add(Json.obj("__type", "Object", "className", "DegreeType", "objectId", t[0], "title", t[1]));
            return Json.obj("degrees", degrees, "degreeTypes", types);
        });
        // The certificates that a document type proves (all of them without a type).
        f.put("WorkerCertificatGetAutocomplete", c -> {
            c.account();
            Object documentType = c.body.get("documentType");
            List<Object> certificates = new ArrayList<>();
            for (String[] t : CERTIFICATES) {
                if (documentType != null && !"".equals(documentType) && !t[2].equals(documentType)) continue;
                certificates.add(Json.obj("objectId", t[0], "title", t[1], "documentType", t[2],
                    "type", Json.obj("__type", "Object", "className", "DegreeType", "objectId", "dt-certificate", "title", "Certificats")));
            }
            return Json.obj("certificats", certificates, "degreeTypeTitle", "Certificats");
        });
        // "Add a certificate": the certificate type and the degree types to choose from.
        f.put("WorkerCertificateAndDegreeTypeGetAutocomplete", c -> {
            c.account();
            List<Object> types = new ArrayList<>();
            types.add(Json.obj("__type", "Object", "className", "DegreeType", "objectId", CERTIFICATE_TYPE[0], "title", CERTIFICATE_TYPE[1]));
            for (String[] t : DEGREE_TYPES) types.add(Json.obj("__type", "Object", "className", "DegreeType", "objectId", t[0], "title", t[1]));
            return Json.obj("certificateAndDegreeTypes", types);
        });
        // The catalog's entries of one type: the certificates (each with the document type that
        // proves it) or the degrees of a degree type (no document type), one to choose.
        f.put("WorkerCertificateAndDegreeGetAutocomplete", c -> {
            c.account();
            String typeId = c.str("degreeTypeId");
            List<Object> entries = new ArrayList<>();
            if (CERTIFICATE_TYPE[0].equals(typeId)) {
                for (String[] t : CERTIFICATES) entries.add(Json.obj("objectId", t[0], "title", t[1], "documentType", t[2],
                        "type", Json.obj("__type", "Object", "className", "DegreeType", "objectId", CERTIFICATE_TYPE[0], "title", CERTIFICATE_TYPE[1])));
            } else if (find(DEGREE_TYPES, typeId) != null) {
                for (String[] d : DEGREES) if (d[2].equals(typeId)) entries.add(degree(d));
            } else {
                throw ApiError.notFound("Degree type " + typeId + " not found.");
            }
            return Json.obj("certificatesAndDegrees", entries, "choiceType", "SINGLE");
        });
        f.put("WorkerDegreeSet", c -> {
            Account a = c.account();
            for (Object o : c.list("degrees")) {
                Map<?, ?> d = asMap(o, "degrees");
                Object degreeId = d.get("degreeId");
                if (!(degreeId instanceof String) || find(DEGREES, (String) degreeId) == null) throw ApiError.notFound("Unknown degree " + degreeId + ".");
                Object id = d.get("id");
                Map<String, Object> target = id == null ? null : a.find("degrees", String.valueOf(id));
                if (id != null && target == null) throw ApiError.notFound("Degree entry " + id + " not found.");
                if (target == null) {
                    target = Json.obj("objectId", c.store.newId());
                    a.list("degrees").add(target);
                }
                target.put("degreeId", degreeId);
                target.put("date", d.get("date"));
            }
            return Json.obj();
        });
        f.put("WorkerDegreeDelete", c -> {
            deleteIds(c, "degrees");
            return Json.obj();
        });

        f.put("WorkerExperienceGetAutocomplete", c -> {
            c.account();
            String term = c.str("term").trim().toLowerCase(Locale.ROOT);
            List<Object> hits = new ArrayList<>();
            for (String[] j : JOBS) if (j[1].toLowerCase(Locale.ROOT).contains(term)) hits.add(job(j));
            return Json.obj("hits", hits);
        });
        // Sets (adds or updates) experiences and answers the worker's whole list.
        f.put("WorkerExperienceSet", c -> {
            Account a = c.account();
            c.bool("skipGenerator");
            for (Object o : c.list("experiences")) {
                Map<?, ?> e = asMap(o, "experiences");
                Object jobId = e.get("quataVioId");
                Object company = e.get("companyName");
                Object current = e.get("currentJob");
                if (!(jobId instanceof String) || find(JOBS, (String) jobId) == null) throw ApiError.notFound("Unknown job " + jobId + ".");
                if (!(company instanceof String) || ((String) company).isBlank()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "companyName is required.");
                if (!(current instanceof Boolean)) throw ApiError.badRequest(ApiError.MISSING_PARAM, "currentJob is required.");
                Date start = date(e.get("startDate"));
                Date end = date(e.get("endDate"));
                if (start != null && end != null && end.before(start)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The end date is before the start date.");
                Object id = e.get("id");
                Map<String, Object> target = id == null ? null : a.find("experiences", String.valueOf(id));
                if (id != null && target == null) throw ApiError.notFound("Experience " + id + " not found.");
                if (target == null) {
                    target = Json.obj("objectId", c.store.newId());
                    a.list("experiences").add(target);
                }
                target.put("jobId", jobId);
                target.put("company", ((String) company).trim());
                target.put("startDate", start);
                target.put("endDate", Boolean.TRUE.equals(current) ? null : end);
                target.put("currentJob", current);
                a.experiencesUpdatedAt = new Date();
            }
            return Json.obj("experiences", experiences(a));
        });
        f.put("WorkerExperienceGetAll", c -> {
            Account a = c.account();
            Boolean consent = c.optBool("consent");
            if (consent != null) a.consents.put("JOB_REFERENCE", consent);
            List<Object> content = experiences(a);
            return Json.obj("sections", content.isEmpty() ? List.of() : Json.list(Json.obj("sectionContent", content)),
                    "needToAskReferralConsent", !a.consents.containsKey("JOB_REFERENCE") && !a.jobReferenceConsent);
        });
        f.put("WorkerExperienceDelete", c -> {
            deleteIds(c, "experiences");
            return Json.obj();
        });
        f.put("WorkerExperienceReviewGetAll", c -> {
            Account a = c.account();
            List<Object> list = experiences(a);
            return Json.obj("experiences", Json.obj("updatedAt", Json.date(a.experiencesUpdatedAt), "experiences", list),
                    "cvStatus", Json.obj("status", list.isEmpty() ? "NEED_ADD" : "DONE"));
        });
    }

    private static List<Object> experiences(Account a) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : a.list("experiences")) {
            out.add(Json.obj("__type", "Object", "objectId", e.get("objectId"),
                    "quataVio", job(find(JOBS, (String) e.get("jobId"))),
                    "company", e.get("company"),
                    "startDate", Json.date((Date) e.get("startDate")),
                    "endDate", Json.date((Date) e.get("endDate")),
                    "jobDescription", "", "status", "VALIDATED",
                    "currentJob", e.get("currentJob")));
        }
        return out;
    }

    private static void deleteIds(Call c, String listName) {
        Account a = c.account();
        List<Map<String, Object>> toRemove = new ArrayList<>();
        for (Object id : c.list("ids")) {
            Map<String, Object> o = a.find(listName, String.valueOf(id));
            if (o == null) throw ApiError.notFound("Entry " + id + " not found.");
            toRemove.add(o);
        }
        a.list(listName).removeAll(toRemove);
    }

    private static Map<?, ?> asMap(Object o, String key) {
        if (!(o instanceof Map)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, key + " must hold objects.");
        return (Map<?, ?>) o;
    }

    private static Date date(Object v) {
        if (v == null) return null;
        String iso = v instanceof Map ? String.valueOf(((Map<?, ?>) v).get("iso")) : String.valueOf(v);
        try {
            return Date.from(java.time.Instant.parse(iso));
        } catch (RuntimeException e) {
            throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Invalid date " + iso + ".");
        }
    }

    static String[] find(String[][] table, String id) {
        for (String[] row : table) if (row[0].equals(id)) return row;
        return null;
    }

    private static Map<String, Object> language(String[] l) {
        return Json.obj("__type", "Object", "className", "Language", "objectId", l[0], "title", l[1]);
    }

    private static Map<String, Object> level(int i) {
        return Json.obj("__type", "Object", "className", "LanguageLevel", "objectId", "level-" + i, "level", (long) i, "title", LEVELS[i]);
    }

    static Map<String, Object> degree(String[] d) {
        String[] type = find(DEGREE_TYPES, d[2]);
        return Json.obj("__type", "Object", "className", "Degree", "objectId", d[0], "title", d[1],
                "type", Json.obj("__type", "Object", "className", "DegreeType", "objectId", type[0], "title", type[1]));
    }

    private static Map<String, Object> job(String[] j) {
        return Json.obj("__type", "Object", "className", "QuataVio", "objectId", j[0], "title", j[1]);
    }
}
