// Stand-in for the app's API server: the certificates that the agency asks of a mission's
// applicants (the pre-application checklist), kept in memory per account (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CheckListFunctions {
    private CheckListFunctions() {}

    /**
     * The agency sets the certificates that a mission asks for (AgencyMissionCertificateRulesSet,
     * the back office's call: no session, the worker named by e-mail): "rules" (mandatory) and
     * "desiredRules" (recommended) are groups of rules, one rule of each group to meet; a rule is
     * the titles of one certificate or of several held together. The worker's
     * MissionPreApplicationCheckListCertificate reads them back for the mission (parentMissionId),
     * none when the agency set none.
     */
    static void register(Map<String, Handler> f) {
        f.put("AgencyMissionCertificateRulesSet", c -> {
            Account a = c.store.accountByEmail(c.str("email"));
            if (a == null) throw ApiError.notFound("No worker with this e-mail.");
            String missionId = c.str("missionId");
            a.list("certificateRules").removeIf(o -> missionId.equals(o.get("objectId")));
            a.list("certificateRules").add(Json.obj("objectId", missionId,
                    "rules", groups(c, c.list("rules")),
                    "desiredRule", c.optList("desiredRules") == null ? List.of() : groups(c, c.optList("desiredRules"))));
            return Json.obj("objectId", missionId);
        });

        f.put("MissionPreApplicationCheckListCertificate", c -> {
            Map<String, Object> set = c.account().find("certificateRules", c.str("parentMissionId"));
            return set != null ? set : Json.obj("rules", List.of(), "desiredRule", List.of());
        });

        // The certificates to add for the mission: those of the picked rules ("types", the
        // certificates' ids), or every certificate that the mission asks for when none is given;
        // each DONE once the worker holds a certificate of its title (WorkerCertificateAddFromTypes).
        f.put("MissionPreApplicationCheckListCertificateAdd", c -> {
            Account a = c.account();
            Map<String, Object> set = a.find("certificateRules", c.str("parentMissionId"));
            List<Object> types = c.optList("types");
            List<Object> out = new ArrayList<>();
            if (set != null) {
                addCertificates(a, out, (List<?>) set.get("rules"), true, types);
                addCertificates(a, out, (List<?>) set.get("desiredRule"), false, types);
            }
            return Json.obj("list", out);
        });

        f.put("WorkerCertificateAddFromTypes", c -> {
            Account a = c.account();
            for (Object o : c.list("certificates")) {
                Object type = ((Map<?, ?>) o).get("type");
                if (a.list("certificates").stream().noneMatch(h -> type.equals(h.get("type")))) {
                    a.list("certificates").add(Json.obj("objectId", c.store.newId(), "type", type));
                }
            }
            return Json.obj();
        });
    }

    private static void addCertificates(Account a, List<Object> out, List<?> groups, boolean required, List<Object> types) {
        for (Object g : groups) {
            for (Object r : (List<?>) g) {
                Map<?, ?> rule = (Map<?, ?>) r;
                List<?> certificates = rule.get("one") != null ? List.of(rule.get("one")) : (List<?>) rule.get("and");
                for (Object o : certificates) {
                    Map<?, ?> certificate = (Map<?, ?>) o;
                    if (types != null && !types.isEmpty() && !types.contains(certificate.get("objectId"))) continue;
                    Object title = certificate.get("title");
                    boolean held = a.list("certificates").stream().anyMatch(h -> title.equals(h.get("type")));
                    out.add(Json.obj("objectId", certificate.get("objectId"), "title", title, "type", "CERTIFICATE",
                            "status", held ? "DONE" : "TODO", "suite", List.of(title), "required", required));
                }
            }
        }
    }

    private static List<Object> groups(Call c, List<Object> groups) {
        List<Object> out = new ArrayList<>();
        for (Object g : groups) {
            List<Object> rules = new ArrayList<>();
            for (Object r : (List<?>) g) {
                List<Object> certificates = new ArrayList<>();
                for (Object title : (List<?>) r) certificates.add(Json.obj("objectId", c.store.newId(), "title", title));
                rules.add(certificates.size() == 1
                        ? Json.obj("objectId", c.store.newId(), "one", certificates.get(0))
                        : Json.obj("objectId", c.store.newId(), "and", certificates));
            }
            out.add(rules);
        }
        return out;
    }
}
