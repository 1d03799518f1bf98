// Stand-in for the app's API server: the WorkerApi cloud functions (profile, deletion, countries,
// consents, locale, modals, job alerts, location search) of the in-memory replacement server
// (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WorkerFunctions {
    private WorkerFunctions() {}

    /** The nationalities/countries offered; objectId is the ISO code the app sends back. */
    static final String[][] COUNTRIES = {
        {"FR", "France"}, {"IT", "Italie"}, {"US", "États-Unis"}, {"BE", "Belgique"}, {"CH", "Suisse"},
        {"DE", "Allemagne"}, {"ES", "Espagne"}, {"PT", "Portugal"}, {"GB", "Royaume-Uni"}, {"MA", "Maroc"},
        {"DZ", "Algérie"}, {"TN", "Tunisie"}, {"SN", "Sénégal"}, {"RO", "Roumanie"}, {"PL", "Pologne"},
    };

    /** Places the location search knows: id, city, zipcode, region, ISO country, latitude, longitude. */
    static final Object[][] PLACES = {
        {"paris-75001", "Paris", "75001", "Île-de-France", "FR", 48.8606, 2.3376},
        {"lyon-69001", "Lyon", "69001", "Auvergne-Rhône-Alpes", "FR", 45.7640, 4.8357},
        {"marseille-13001", "Marseille", "13001", "Provence-Alpes-Côte d'Azur", "FR", 43.2965, 5.3698},
        {"lille-59000", "Lille", "59000", "Hauts-de-France", "FR", 50.6292, 3.0573},
        {"toulouse-31000", "Toulouse", "31000", "Occitanie", "FR", 43.6047, 1.4442},
        {"bordeaux-33000", "Bordeaux", "33000", "Nouvelle-Aquitaine", "FR", 44.8378, -0.5792},
        {"nantes-44000", "Nantes", "44000", "Pays de la Loire", "FR", 47.2184, -1.5536},
        {"strasbourg-67000", "Strasbourg", "67000", "Grand Est", "FR", 48.5734, 7.7521},
        {"nice-06000", "Nice", "06000", "Provence-Alpes-Côte d'Azur", "FR", 43.7102, 7.2620},
        {"rennes-35000", "Rennes", "35000", "Bretagne", "FR", 48.1173, -1.6778},
        {"milano-20121", "Milano", "20121", "Lombardia", "IT", 45.4642, 9.1900},
        {"roma-00184", "Roma", "00184", "Lazio", "IT", 41.9028, 12.4964},
        {"torino-10121", "Torino", "10121", "Piemonte", "IT", 45.0703, 7.6869},
        {"new-york-10001", "New York", "10001", "New York", "US", 40.7128, -74.0060},
        {"chicago-60601", "Chicago", "60601", "Illinois", "US", 41.8781, -87.6298},
    };

    // The street addresses it knows (the ADDRESS category): id, number, street, zip code, city, country, latitude, longitude.
    static final Object[][] ADDRESSES = {
        {"addr-75004-rivoli-12", "12", "Rue de Rivoli", "75004", "Paris", "FR", 48.8558, 2.3580},
        {"addr-75019-lilas-8", "8", "Rue des Lilas", "75019", "Paris", "FR", 48.8770, 2.3980},
        {"addr-69002-republique-5", "5", "Rue de la République", "69002", "Lyon", "FR", 45.7622, 4.8357},
        {"addr-59800-esquermoise-20", "20", "Rue Esquermoise", "59800", "Lille", "FR", 50.6380, 3.0610},
    };

    static String addressLabel(Object[] a) {
        return a[1] + " " + a[2] + ", " + a[3] + " " + a[4];
    }

    static void register(Map<String, Handler> f) {
        f.put("WorkerProfile", c -> Json.obj("worker", Views.worker(c.account())));
        f.put("WorkerDelete", c -> {
            c.store.deleteAccount(c.account());
            return Json.obj();
        });
        // Soft deletion closes the account the same way: it can no longer log in or be found.
        f.put("WorkerSoftDelete", c -> {
            c.store.deleteAccount(c.account());
            return Json.obj();
        });
        f.put("WorkerGetCountries", c -> {
            List<Object> content = new ArrayList<>();
            for (String[] country : COUNTRIES) content.add(Json.obj("__type", "Object", "objectId", country[0], "title", country[1]));
            return Json.obj("sections", Json.list(Json.obj("sectionTitle", "Pays", "sectionContent", content)));
        });
        f.put("WorkerConsentSet", c -> {
            Account a = c.account();
            a.consents.put(c.str("consent"), c.bool("value"));
            return Json.obj();
        });
        f.put("WorkerConsentGet", c -> Json.obj("value", c.account().consents.get(c.str("consent"))));
        f.put("WorkerGDPRConsentSet", c -> {
            Account a = c.account();
            boolean functional = c.bool("functional");
            boolean marketing = c.bool("marketing");
            boolean advertising = c.bool("advertising");
            a.gdpr.put("functional", functional);
            a.gdpr.put("marketing", marketing);
            a.gdpr.put("advertising", advertising);
            return Json.obj();
        });
        f.put("WorkerSetRqth", c -> {
            c.account().rqth = c.bool("rqth");
            return Json.obj();
        });
        f.put("WorkerLocaleSet", c -> {
            String language = c.str("language");
            if (!language.matches("[a-zA-Z]{2,3}([_-][a-zA-Z]{2})?")) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown language " + language + ".");
            c.account().language = language;
            return Json.obj();
        });
        f.put("WorkerModalSet", c -> {
            Account a = c.account();
            a.modalsSeen.add(modalKey(c.optStr("flow"), c.str("modal")));
            return Json.obj();
        });
        // The first couple the worker has not yet dismissed (WorkerModalSet) is to be shown.
        f.put("WorkerModalShouldShow", c -> {
            Account a = c.account();
            List<Object> couples = c.list("couples");
            if (couples.isEmpty()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "couples must not be empty.");
            Map<?, ?> first = null;
            for (Object o : couples) {
                if (!(o instanceof Map) || !(((Map<?, ?>) o).get("modal") instanceof String) || !(((Map<?, ?>) o).get("flow") instanceof String)) {
                    throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Each couple needs a flow and a modal.");
                }
                Map<?, ?> couple = (Map<?, ?>) o;
                if (first == null) first = couple;
                if (!a.modalsSeen.contains(modalKey((String) couple.get("flow"), (String) couple.get("modal")))) {
                    return Json.obj("show", true, "content", Json.obj("flow", couple.get("flow"), "modal", couple.get("modal")));
                }
            }
            return Json.obj("show", false, "content", Json.obj("flow", first.get("flow"), "modal", first.get("modal")));
        });
        // Unlinking removes the Google log-in of the signed-in account, whose e-mail must match.
        f.put("WorkerUnlinkFromAccount", c -> {
            Account a = c.account();
            String email = Store.normalizeEmail(c.str("email"));
            if (!email.equals(a.email)) throw ApiError.notFound("No linked account for this e-mail.");
            if (a.googleId == null) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The account has no linked log-in.");
            if (a.password == null) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Set a password before unlinking the last log-in.");
            a.googleId = null;
            return Json.obj();
        });

        f.put("WorkerJobAlertSet", c -> {
            Account a = c.account();
            String search = c.str("search");
            Map<String, Object> location = c.map("location");
            Object coordinates = location.get("coordinates");
            if (!(coordinates instanceof Map) || !(location.get("radius") instanceof Number) || !(location.get("city") instanceof String)) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "location needs coordinates, radius and city.");
            }
            Map<?, ?> co = (Map<?, ?>) coordinates;
            a.list("jobAlerts").add(Json.obj("objectId", c.store.newId(), "search", search,
                    "latitude", co.get("latitude"), "longitude", co.get("longitude"),
                    "radius", location.get("radius"), "city", location.get("city"), "enable", true));
            return Json.obj();
        });
        f.put("WorkerJobAlertGet", c -> {
            List<Object> cells = new ArrayList<>();
            for (Map<String, Object> alert : c.account().list("jobAlerts")) {
                cells.add(Json.obj("__type", "Object", "objectId", alert.get("objectId"),
                        "title", alert.get("search"),
                        "subtitle", alert.get("city") + " - " + alert.get("radius") + " km",
                        "enable", alert.get("enable"),
                        "filters", Json.obj("search", alert.get("search"), "location", Json.obj(
                                "coordinates", Json.geoPoint(alert.get("latitude"), alert.get("longitude")),
                                "radius", alert.get("radius"), "city", alert.get("city")))));
            }
            return Json.obj("sections", cells.isEmpty() ? List.of() : Json.list(Json.obj("sectionContent", cells)));
        });
        f.put("WorkerJobAlertDelete", c -> {
            Account a = c.account();
            Map<String, Object> alert = a.find("jobAlerts", c.str("id"));
            if (alert == null) throw ApiError.notFound("Job alert not found.");
            a.list("jobAlerts").remove(alert);
            return Json.obj();
        });
        // Without an id, the status applies to every alert of the worker.
        f.put("WorkerJobAlertUpdateStatus", c -> {
            Account a = c.account();
            boolean enable = c.bool("enable");
            String id = c.optStr("id");
            if (id == null) {
                for (Map<String, Object> alert : a.list("jobAlerts")) alert.put("enable", enable);
            } else {
                Map<String, Object> alert = a.find("jobAlerts", id);
                if (alert == null) throw ApiError.notFound("Job alert not found.");
                alert.put("enable", enable);
            }
            return Json.obj();
        });

        f.put("WorkerLocationAutocomplete", c -> {
            c.account();
            String text = c.str("text").trim().toLowerCase(Locale.ROOT);
            boolean addresses = "ADDRESS".equals(c.str("category"));
            Number max = c.optNum("maxResults");
            int limit = max == null ? 5 : max.intValue();
            List<Object> found = new ArrayList<>();
            if (!text.isEmpty() && addresses) {
                for (Object[] a : ADDRESSES) {
                    if (found.size() < limit && addressLabel(a).toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(Json.obj("__type", "Object", "objectId", a[0], "address", addressLabel(a)));
                    }
                }
            } else if (!text.isEmpty()) {
                for (Object[] p : PLACES) {
                    String label = p[1] + " " + p[2];
                    if (found.size() < limit && label.toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(Json.obj("__type", "Object", "objectId", p[0], "address", p[1] + " (" + p[2] + "), " + p[4]));
                    }
                }
            }
            return Json.obj("sections", found.isEmpty() ? List.of() : Json.list(Json.obj("sectionContent", found)));
        });
        f.put("WorkerLocationGetPlace", c -> {
            c.account();
            String id = c.str("id");
            for (Object[] p : PLACES) {
                if (p[0].equals(id)) {
                    return Json.obj("streetNumber", null, "streetName", null, "zipcode", p[2], "city", p[1], "region", p[3],
                            "text", p[1] + " (" + p[2] + ")", "countryIso2code", p[4], "location", Json.geoPoint(p[5], p[6]));
                }
            }
            for (Object[] a : ADDRESSES) {
                if (a[0].equals(id)) {
                    return Json.obj("streetNumber", a[1], "streetName", a[2], "zipcode", a[3], "city", a[4], "region", null,
                            "text", addressLabel(a), "countryIso2code", a[5], "location", Json.geoPoint(a[6], a[7]));
                }
            }
            throw ApiError.notFound("Place not found.");
        });
    }

    static String modalKey(String flow, String modal) {
        return (flow == null ? "" : flow) + "|" + modal;
    }
}
