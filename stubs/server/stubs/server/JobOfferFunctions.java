// Stand-in for the app's API server: the job offer cloud functions (search, count, detail, apply,
// cancel, applications and their steps, search history, suggestions, public list and links, the
// job-category tree) of the in-memory replacement server, over a catalog of offers held in memory
// (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class JobOfferFunctions {
    private JobOfferFunctions() {}

    /** An offer of the catalog. */
    static final class Offer {
        final String id;
        final String title;
        final String city;
        final double latitude;
        final double longitude;
        final String missionType;
        final String requiredExperience;
        final String salary;
        final String salaryUnit;
        final String about;
        final Date publishedAt;
        boolean online = true;

        Offer(String id, String title, String city, double latitude, double longitude, String missionType,
              String requiredExperience, String salary, String salaryUnit, String about, Date publishedAt) {
            this.id = id;
            this.title = title;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
            this.missionType = missionType;
            this.requiredExperience = requiredExperience;
            this.salary = salary;
            this.salaryUnit = salaryUnit;
            this.about = about;
            this.publishedAt = publishedAt;
        }
    }

    static final List<String> MISSION_TYPES = List.of("TEMPORARY", "CONTRACT", "PERMANENT");
    static final List<String> EXPERIENCES = List.of("ANY", "NONE", "ONE_MONTH", "THREE_MONTHS", "SIX_MONTHS", "ONE_YEAR", "TWO_YEARS", "FIVE_YEARS");
    private static final long DAY = 24L * 3600 * 1000;
    /** The job-category tree: each category's id and title, then the ids of its jobs in CvFunctions.JOBS. */
    static final String[][] CATEGORIES = {
        {"c-restauration", "Hôtellerie-restauration", "j-serveur", "j-cuisinier", "j-plongeur", "j-barman"},
        {"c-commerce", "Commerce", "j-vendeur", "j-caissier"},
        {"c-logistique", "Logistique", "j-preparateur", "j-manutentionnaire", "j-cariste", "j-livreur"},
        {"c-accueil", "Accueil", "j-hote"},
        {"c-proprete", "Propreté", "j-agent-entretien"},
    };

    /** The starting catalog; tests and the start runner can add more through ApiServer.addJobOffer. */
    static void seed(Store store, Map<String, Offer> offers) {
        long now = System.currentTimeMillis();
        Object[][] rows = {
            {"Serveur / Serveuse", "Paris", 48.8606, 2.3376, "TEMPORARY", "NONE", "12,50", "€/h", "Service en salle dans une brasserie, midi et soir."},
            {"Préparateur de commandes", "Lyon", 45.7640, 4.8357, "TEMPORARY", "ONE_MONTH", "12,00", "€/h", "Préparation de commandes en entrepôt, port de charges."},
            {"Vendeur / Vendeuse", "Paris", 48.8700, 2.3500, "CONTRACT", "SIX_MONTHS", "1 900", "€/mois", "Conseil client et mise en rayon en boutique."},
            {"Cariste", "Lille", 50.6292, 3.0573, "TEMPORARY", "ONE_YEAR", "13,20", "€/h", "Conduite de chariot élévateur, CACES 3 exigé."},
            {"Cuisinier / Cuisinière", "Marseille", 43.2965, 5.3698, "PERMANENT", "TWO_YEARS", "2 100", "€/mois", "Cuisine traditionnelle, poste en CDI."},
            {"Hôte / Hôtesse d'accueil", "Bordeaux", 44.8378, -0.5792, "TEMPORARY", "ANY", "12,10", "€/h", "Accueil du public lors d'événements."},
        };
        int i = 0;
        for (Object[] r : rows) {
            String id = store.newId();
            offers.put(id, new Offer(id, (String) r[0], (String) r[1], (Double) r[2], (Double) r[3], (String) r[4], (String) r[5],
                    (String) r[6], (String) r[7], (String) r[8], new Date(now - (i++) * 3 * DAY)));
        }
    }

    static void register(Map<String, Handler> f, Map<String, Offer> offers) {
        f.put("WorkerGetJobOfferList", c -> {
            Account a = c.account();
            Query q = Query.of(c, a);
            List<Object> content = new ArrayList<>();
            for (Offer o : q.filter(offers.values(), 1)) content.add(offer(o, a, q));
            if (!Boolean.TRUE.equals(c.optBool("doNotStoreParameters"))) {
                remember(a, q);
                a.lastSearch = q;
            }
            boolean saved = false;
            for (Map<String, Object> alert : a.list("jobAlerts")) {
                if (q.term.equalsIgnoreCase(String.valueOf(alert.get("search"))) && q.city != null && q.city.equals(alert.get("city"))) saved = true;
            }
            return Json.obj("sections", Json.list(Json.obj("sectionTitle", "", "sectionContent", content, "canBePaginated", false)),
                    "saveSearchButtonStatus", q.city == null ? "HIDDEN" : saved ? "SAVED" : "CAN_SAVE");
        });
        f.put("WorkerGetJobOfferListCount", c -> {
            Account a = c.account();
            return Json.obj("count", (long) Query.of(c, a).filter(offers.values(), 1).size());
        });
        // Offers beyond the radius, up to twice as far.
        f.put("WorkerGetJobOfferListRadiusExtension", c -> {
            Account a = c.account();
            Query q = Query.of(c, a);
            List<Object> content = new ArrayList<>();
            if (q.latitude != null) {
                List<Offer> inner = q.filter(offers.values(), 1);
                for (Offer o : q.filter(offers.values(), 2)) if (!inner.contains(o)) content.add(offer(o, a, q));
            }
            return Json.obj("sections", content.isEmpty() ? List.of() : Json.list(Json.obj("sectionTitle", "", "sectionContent", content, "canBePaginated", false)));
        });
        f.put("WorkerGetJobOfferSearchHistory", c -> {
            List<Object> history = new ArrayList<>();
            for (Map<String, Object> h : c.account().list("searchHistory")) {
                history.add(Json.obj("objectId", "history-" + history.size(), "value", h.get("value"), "latestSearchDate", Json.date((Date) h.get("date"))));
            }
            return Json.obj("history", history);
        });
        // Titles of the catalog matching the term, with how many offers each.
        f.put("WorkerGetJobOfferListSearchSuggestions", c -> {
            Account a = c.account();
            Query q = Query.of(c, a);
            Map<String, Long> counts = new LinkedHashMap<>();
            for (Offer o : offers.values()) {
                if (o.online && (q.term.isEmpty() || o.title.toLowerCase(Locale.ROOT).contains(q.term.toLowerCase(Locale.ROOT)))) counts.merge(o.title, 1L, Long::sum);
            }
            List<Object> suggestions = new ArrayList<>();
            counts.forEach((title, n) -> suggestions.add(Json.obj("title", title, "count", n)));
            return Json.obj("suggestions", suggestions);
        });
        // The job titles of the worker's experiences, then of the catalog.
        f.put("WorkerGetJobSuggestions", c -> {
            Account a = c.account();
            List<String> titles = new ArrayList<>();
            for (Map<String, Object> e : a.list("experiences")) {
                String[] job = CvFunctions.find(CvFunctions.JOBS, (String) e.get("jobId"));
                if (job != null && !titles.contains(job[1])) titles.add(job[1]);
            }
            for (Offer o : offers.values()) if (o.online && !titles.contains(o.title)) titles.add(o.title);
            List<Object> out = new ArrayList<>();
            for (String t : titles) out.add(Json.obj("objectId", "suggestion-" + out.size(), "title", t));
            return Json.obj("suggestions", out);
        });
        // The job-category tree: the categories with the catalog's jobs under each.
        f.put("WorkerGetJobOfferDraroLix", c -> {
            c.account();
            List<Object> tree = new ArrayList<>();
            for (String[] category : CATEGORIES) {
                List<Object> jobs = new ArrayList<>();
                for (int i = 2; i < category.length; i++) {
                    String[] job = CvFunctions.find(CvFunctions.JOBS, category[i]);
                    jobs.add(Json.obj("__type", "Object", "className", "JobDetailTree", "objectId", job[0], "title", job[1]));
                }
                tree.add(Json.obj("__type", "Object", "className", "JobTree", "objectId", category[0], "title", category[1], "jobDetails", jobs));
            }
            return Json.obj("tree", tree);
        });
        f.put("WorkerGetJobOfferDetail", c -> {
            Account a = c.account();
            Offer o = offers.get(c.str("jobOfferId"));
            if (o == null) throw ApiError.notFound("Job offer not found.");
            return Json.obj("jobOffer", detail(c.store, o, a));
        });
        f.put("WorkerApplyJobOffer", c -> {
            Account a = c.account();
            Offer o = offers.get(c.str("jobOfferId"));
            if (o == null) throw ApiError.notFound("Job offer not found.");
            if (!o.online) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "This job offer is closed.");
            if (a.find("applications", o.id) != null) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "You already applied to this job offer.");
            Boolean consent = c.optBool("jobReferenceConsent");
            if (consent != null) a.consents.put("JOB_REFERENCE", consent);
            a.list("applications").add(Json.obj("objectId", o.id, "date", new Date()));
            return Json.obj();
        });
        f.put("WorkerCancelJobOffer", c -> {
            Account a = c.account();
            Map<String, Object> application = a.find("applications", c.str("jobOfferId"));
            if (application == null) throw ApiError.notFound("No application to this job offer.");
            a.list("applications").remove(application);
            return Json.obj();
        });
        f.put("WorkerGetEvsaVia", c -> {
            Account a = c.account();
            List<Object> applied = new ArrayList<>();
            List<Object> closed = new ArrayList<>();
            for (Map<String, Object> app : a.list("applications")) {
                Offer o = offers.get((String) app.get("objectId"));
                if (o != null) (o.online ? applied : closed).add(offer(o, a, null));
            }
            return Json.obj("applied", tab(applied), "closed", tab(closed), "toBeCompleted", tab(new ArrayList<>()));
        });
        // The steps of one application: sent (with its date), processed, answered (closed offers are answered).
        f.put("WorkerGetEvsaViaDetail", c -> {
            Account a = c.account();
            Map<String, Object> application = a.find("applications", c.str("jobOfferId"));
            Offer o = application == null ? null : offers.get(c.str("jobOfferId"));
            if (o == null) throw ApiError.notFound("No application to this job offer.");
            String sent = new java.text.SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format((Date) application.get("date"));
            List<Object> steps = List.of(
                    Json.obj("flow", "APPLICATION_SENT", "status", "DONE", "title", "Application sent", "subtitle", sent),
                    Json.obj("flow", "APPLICATION_PROCESSING", "status", o.online ? "PENDING" : "DONE", "title", "Application processing"),
                    Json.obj("flow", "APPLICATION_ANSWER", "status", o.online ? "COMING" : "DONE", "title", "Answer"));
            return Json.obj("title", o.title, "sections", Json.list(Json.obj("sectionContent", steps)));
        });
        // Without a session: the offers around a place, nearest first.
        f.put("WorkerGetJobOfferListPublic", c -> {
            Map<String, Object> location = c.map("location");
            Object coordinates = location.get("coordinates");
            if (!(coordinates instanceof Map)) throw ApiError.badRequest(ApiError.MISSING_PARAM, "location.coordinates is required.");
            double lat = ((Number) ((Map<?, ?>) coordinates).get("latitude")).doubleValue();
            double lon = ((Number) ((Map<?, ?>) coordinates).get("longitude")).doubleValue();
            List<Offer> list = new ArrayList<>();
            for (Offer o : offers.values()) if (o.online) list.add(o);
            list.sort(Comparator.comparingDouble(o -> km(lat, lon, o.latitude, o.longitude)));
            List<Object> content = new ArrayList<>();
            for (Offer o : list) content.add(offerOutput(o, km(lat, lon, o.latitude, o.longitude), null));
            return Json.obj("sections", Json.list(Json.obj("sectionContent", content)));
        });
        f.put("WorkerGetJobOfferIdFromPublicLink", c -> {
            String link = c.str("jobOfferPublicLink");
            String id = link.substring(link.lastIndexOf('/') + 1);
            if (!offers.containsKey(id)) throw ApiError.notFound("Job offer not found.");
            return Json.obj("__type", "Object", "className", "JobOffer", "objectId", id);
        });
    }

    static void registerFiltersAndRelevancy(Map<String, Handler> f, Map<String, Offer> offers) {
        // The filters of the worker's last stored search, or the defaults (home address, default radius).
        f.put("WorkerGetJobOfferFilter", c -> {
            Account a = c.account();
            Query q = Boolean.TRUE.equals(c.optBool("defaultValues")) || a.lastSearch == null ? Query.defaults(c, a) : (Query) a.lastSearch;
            List<Object> filters = new ArrayList<>();
            filters.add(filter("LOCATION", "Localisation", q.city == null && q.latitude == null ? null
                    : Json.obj("stringValue", q.city, "coordinatesValue", q.latitude == null ? null : Json.geoPoint(q.latitude, q.longitude)), null));
            filters.add(filter("RADIUS", "Rayon", Json.obj("intValue", (long) q.radius), null));
            filters.add(filter("SEARCH", "Recherche", q.term.isEmpty() ? null : Json.obj("stringValue", q.term), null));
            filters.add(filter("MISSION_TYPE", "Type de contrat", q.missionTypes.isEmpty() ? null : Json.obj("arrayValue", q.missionTypes),
                    allowed(new String[][] {{"TEMPORARY", "Intérim"}, {"CONTRACT", "CDD"}, {"PERMANENT", "CDI"}})));
            filters.add(filter("EXPERIENCES", "Expérience", q.experiences.isEmpty() ? null : Json.obj("arrayValue", q.experiences),
                    allowed(new String[][] {{"NONE", "Sans expérience"}, {"ONE_MONTH", "1 mois"}, {"THREE_MONTHS", "3 mois"}, {"SIX_MONTHS", "6 mois"},
                            {"ONE_YEAR", "1 an"}, {"TWO_YEARS", "2 ans"}, {"FIVE_YEARS", "5 ans"}})));
            filters.add(filter("IS_NEW", "Nouvelles offres", Json.obj("booleanValue", q.isNew), null));
            return Json.obj("filters", filters);
        });
        // INSIDE when the worker's home is within the default working radius of the offer.
        f.put("WorkerApplicationRelevancyLocationGet", c -> {
            Account a = c.account();
            Offer o = offer(offers, c.str("jobOfferId"));
            Map<String, Object> home = a.addresses.get("HOME");
            Object geo = home == null ? null : home.get("location");
            boolean inside = false;
            if (geo instanceof Map) {
                double km = km(((Number) ((Map<?, ?>) geo).get("latitude")).doubleValue(), ((Number) ((Map<?, ?>) geo).get("longitude")).doubleValue(), o.latitude, o.longitude);
                inside = km <= defaultRadius(c);
            }
            Map<String, Object> r = relevancy(a, o.id);
            return Json.obj("city", o.city, "status", inside || Boolean.TRUE.equals(r.get("locationConfirmed")) ? "INSIDE" : "OUTSIDE");
        });
        f.put("WorkerApplicationRelevancyLocationSet", c -> {
            Account a = c.account();
            Offer o = offer(offers, c.str("jobOfferId"));
            relevancy(a, o.id).put("locationConfirmed", true);
            return Json.obj();
        });
        f.put("WorkerApplicationRelevancyExperienceGet", c -> {
            Account a = c.account();
            Offer o = offer(offers, c.str("jobOfferId"));
            List<Object> content = new ArrayList<>();
            for (Map<String, Object> e : a.list("experiences")) {
                String[] job = CvFunctions.find(CvFunctions.JOBS, (String) e.get("jobId"));
                long months = months((Date) e.get("startDate"), Boolean.TRUE.equals(e.get("currentJob")) ? new Date() : (Date) e.get("endDate"));
                content.add(Json.obj("title", (job == null ? "" : job[1]) + " - " + e.get("company"),
                        "duration", months + " mois", "durationEnum", bucket(months)));
            }
            Map<String, Object> r = relevancy(a, o.id);
            String status = content.isEmpty() ? "MISSING" : r.get("order") != null ? "DONE" : "MISSING_CONFIRMATION";
            return Json.obj("sections", content.isEmpty() ? List.of() : Json.list(Json.obj("sectionTitle", "Vos expériences", "sectionContent", content)),
                    "order", r.get("order") == null ? "ORDER_1" : r.get("order"), "status", status);
        });
        f.put("WorkerApplicationRelevancyExperienceSet", c -> {
            Account a = c.account();
            Offer o = offer(offers, c.str("jobOfferId"));
            String order = c.str("order");
            if (!List.of("ORDER_1", "ORDER_2", "ORDER_3").contains(order)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown order " + order + ".");
            relevancy(a, o.id).put("order", order);
            return Json.obj();
        });
    }

    private static Offer offer(Map<String, Offer> offers, String id) {
        Offer o = offers.get(id);
        if (o == null) throw ApiError.notFound("Job offer not found.");
        return o;
    }

    private static Map<String, Object> relevancy(Account a, String offerId) {
        Map<String, Object> r = a.find("relevancy", offerId);
        if (r == null) {
            r = Json.obj("objectId", offerId);
            a.list("relevancy").add(r);
        }
        return r;
    }

    static int defaultRadius(Call c) {
        Object v = c.store.configParams.get("defaultWorkingRadius");
        return v instanceof Number ? ((Number) v).intValue() : 30;
    }

    private static long months(Date start, Date end) {
        if (start == null || end == null) return 0;
        return Math.max(0, (end.getTime() - start.getTime()) / (30L * DAY));
    }

    private static String bucket(long months) {
        if (months >= 60) return "FIVE_YEARS";
        if (months >= 24) return "TWO_YEARS";
        if (months >= 12) return "ONE_YEAR";
        if (months >= 6) return "SIX_MONTHS";
        if (months >= 3) return "THREE_MONTHS";
        if (months >= 1) return "ONE_MONTH";
        return "NONE";
    }

    private static Map<String, Object> filter(String type, String title, Map<String, Object> value, List<Object> allowed) {
        return Json.obj("__type", "Object", "objectId", type, "type", type, "title", title, "value", value, "allowedValues", allowed);
    }

    private static List<Object> allowed(String[][] rows) {
        List<Object> out = new ArrayList<>();
        for (String[] r : rows) out.add(Json.obj("__type", "Object", "objectId", r[0], "text", r[1]));
        return out;
    }

    private static Map<String, Object> page(List<Object> content) {
        return Json.obj("sections", Json.list(Json.obj("sectionTitle", "", "sectionContent", content, "canBePaginated", false)),
                "saveSearchButtonStatus", "HIDDEN");
    }

    /** A tab of the worker's applications: no section when it holds none. */
    private static Map<String, Object> tab(List<Object> content) {
        return content.isEmpty() ? Json.obj("sections", List.of(), "saveSearchButtonStatus", "HIDDEN") : page(content);
    }

    private static void remember(Account a, Query q) {
        if (q.term.isEmpty()) return;
        List<Map<String, Object>> history = a.list("searchHistory");
        history.removeIf(h -> q.term.equalsIgnoreCase(String.valueOf(h.get("value"))));
        history.add(0, Json.obj("value", q.term, "date", new Date()));
        while (history.size() > 10) history.remove(history.size() - 1);
    }

    private static Map<String, Object> offer(Offer o, Account a, Query q) {
        Double km = q == null || q.latitude == null ? null : km(q.latitude, q.longitude, o.latitude, o.longitude);
        String status = a.find("applications", o.id) != null ? (o.online ? "APPLIED" : "CLOSED") : (o.online ? null : "OFFLINE");
        return offerOutput(o, km, status);
    }

    private static Map<String, Object> offerOutput(Offer o, Double km, String status) {
        return Json.obj("__type", "Object", "className", "JobOffer", "objectId", o.id,
                "title", o.title, "location", o.city,
                "distance", km == null ? null : String.format(Locale.FRANCE, "%.1f km", km),
                "missionType", o.missionType, "requiredExperience", o.requiredExperience,
                "salary", o.salary, "salaryUnit", o.salaryUnit, "status", status);
    }

    private static Map<String, Object> detail(Store store, Offer o, Account a) {
        return Json.obj("jobOffer", offer(o, a, null),
                "publicLink", store.baseUrl + "job-offer/" + o.id,
                "introduction", o.title + " - " + o.city,
                "about", o.about,
                "requiredCertificates", List.of(),
                "closureMessage", o.online ? null : "Cette offre n'est plus disponible.");
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** The filters of WorkerGetJobOfferListRequest. */
    static final class Query {
        String term = "";
        Double latitude;
        Double longitude;
        int radius = 30;
        String city;
        boolean isNew;
        List<Object> missionTypes = List.of();
        List<Object> experiences = List.of();

        static Query defaults(Call c, Account a) {
            Query q = new Query();
            q.radius = defaultRadius(c);
            Map<String, Object> home = a.addresses.get("HOME");
            if (home != null) {
                Object geo = home.get("location");
                Object address = home.get("address");
                if (address instanceof Map) q.city = (String) ((Map<?, ?>) address).get("city");
                if (geo instanceof Map) {
                    q.latitude = ((Number) ((Map<?, ?>) geo).get("latitude")).doubleValue();
                    q.longitude = ((Number) ((Map<?, ?>) geo).get("longitude")).doubleValue();
                }
            }
            return q;
        }

        static Query of(Call c, Account a) {
            Query q = new Query();
            Map<String, Object> search = c.optMap("search");
            if (search != null && search.get("term") instanceof String) q.term = ((String) search.get("term")).trim();
            Map<String, Object> location = c.optMap("location");
            if (location != null) {
                Object co = location.get("coordinates");
                if (!(co instanceof Map) || !(location.get("radius") instanceof Number) || !(location.get("city") instanceof String)) {
                    throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "location needs coordinates, radius and city.");
                }
                q.latitude = ((Number) ((Map<?, ?>) co).get("latitude")).doubleValue();
                q.longitude = ((Number) ((Map<?, ?>) co).get("longitude")).doubleValue();
                q.radius = ((Number) location.get("radius")).intValue();
                q.city = (String) location.get("city");
            } else {
                Map<String, Object> home = a.addresses.get("HOME");
                Object geo = home == null ? null : home.get("location");
                if (geo instanceof Map) {
                    q.latitude = ((Number) ((Map<?, ?>) geo).get("latitude")).doubleValue();
                    q.longitude = ((Number) ((Map<?, ?>) geo).get("longitude")).doubleValue();
                }
            }
            q.isNew = Boolean.TRUE.equals(c.optBool("isNew"));
            q.missionTypes = c.optList("missionTypes");
            q.experiences = c.optList("requiredExperiences");
            for (Object t : q.missionTypes) if (!MISSION_TYPES.contains(t)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown mission type " + t + ".");
            for (Object e : q.experiences) if (!EXPERIENCES.contains(e)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown experience " + e + ".");
            return q;
        }

        List<Offer> filter(Iterable<Offer> offers, int radiusFactor) {
            List<Offer> out = new ArrayList<>();
            long weekAgo = System.currentTimeMillis() - 7 * DAY;
            for (Offer o : offers) {
                if (!o.online) continue;
                if (!term.isEmpty() && !o.title.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) continue;
                if (latitude != null && km(latitude, longitude, o.latitude, o.longitude) > radius * radiusFactor) continue;
                if (isNew && o.publishedAt.getTime() < weekAgo) continue;
                if (!missionTypes.isEmpty() && !missionTypes.contains(o.missionType)) continue;
                if (!experiences.isEmpty() && !experiences.contains(o.requiredExperience) && !experiences.contains("ANY")) continue;
                out.add(o);
            }
            if (latitude != null) out.sort(Comparator.comparingDouble(o -> km(latitude, longitude, o.latitude, o.longitude)));
            return out;
        }
    }
}
