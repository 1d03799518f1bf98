// Stand-in for the app's API server: onboarding and profile cloud functions (WorkerAddress*,
// WorkerContact*, emergency contact, WorkerSetOnboardingStep, WorkerRouterAfterOnboarding) of the
// in-memory replacement server (test/start use only).
package stubs.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ProfileFunctions {
    static final List<String> ADDRESS_CATEGORIES = List.of("HOME", "RESIDENCE");

    private ProfileFunctions() {}

    static void register(Map<String, Handler> f) {
        f.put("WorkerAddressSet", c -> {
            Account a = c.account();
            String category = category(c.optStr("category"));
            Map<String, Object> address = c.map("address");
            for (String key : new String[] {"street", "zipcode", "city", "country"}) {
                Object v = address.get(key);
                if (!(v instanceof String) || ((String) v).isBlank()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "address." + key + " is required.");
            }
            Map<String, Object> loc = c.optMap("location");
            Map<String, Object> geo = loc == null ? null : Json.geoPoint(loc.get("latitude"), loc.get("longitude"));
            Map<String, Object> stored = Json.obj(
                    "address", Json.obj("street", address.get("street"), "city", address.get("city"),
                            "zipcode", address.get("zipcode"), "country", address.get("country"),
                            "extra", address.get("extra") == null ? "" : address.get("extra"), "location", geo),
                    "location", geo);
            a.addresses.put(category, stored);
            return Json.obj();
        });
        f.put("WorkerAddressGet", c -> {
            Account a = c.account();
            String category = category(c.optStr("category"));
            return Views.address(category, a.addresses.get(category));
        });
        f.put("WorkerContactGet", c -> {
            Account a = c.account();
            List<Object> addresses = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : a.addresses.entrySet()) addresses.add(Views.address(e.getKey(), e.getValue()));
            return Json.obj(
                    "isLocked", false,
                    "gender", a.gender < 0 ? null : (long) a.gender,
                    "firstname", a.firstname,
                    "lastname", a.lastname,
                    "dob", Json.date(a.dob),
                    "nationality", a.nationality.isEmpty() ? null : a.nationality,
                    "email", a.email == null ? "" : a.email,
                    "phone", a.phone,
                    // The categories the worker has no address in yet.
                    "availableAddressCategories", ADDRESS_CATEGORIES.stream().filter(k -> !a.addresses.containsKey(k)).toList(),
                    "addresses", addresses);
        });
        // Only the fields present are changed.
        f.put("WorkerContactSet", c -> {
            Account a = c.account();
            Number gender = c.optNum("gender");
            String firstname = c.optStr("firstname");
            String lastname = c.optStr("lastname");
            Date dob = c.optDate("dob");
            String nationality = c.optStr("nationality");
            String email = Store.normalizeEmail(c.optStr("email"));
            String phone = c.optStr("phone");
            if (firstname != null && firstname.isBlank() || lastname != null && lastname.isBlank()) {
                throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "First name and last name cannot be empty.");
            }
            if (dob != null && dob.after(new Date())) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The birth date is in the future.");
            if (nationality != null && !isCountry(nationality)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown country " + nationality + ".");
            if (phone != null && !phone.trim().matches("\\+?[0-9 .-]{6,20}")) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The phone number is not valid.");
            if (email != null && !email.equals(a.email)) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.badRequest(125, "Email address format is invalid.");
                if (c.store.accountByEmail(email) != null) throw ApiError.badRequest(ApiError.EMAIL_TAKEN, "Account already exists for this email address.");
                if (a.email != null) c.store.accountsByEmail.remove(a.email);
                a.email = email;
                c.store.accountsByEmail.put(email, a);
            }
            if (gender != null) a.gender = gender.intValue();
            if (firstname != null) a.firstname = firstname.trim();
            if (lastname != null) a.lastname = lastname.trim();
            if (dob != null) a.dob = dob;
            if (nationality != null) a.nationality = nationality;
            if (phone != null) a.phone = phone.trim();
            return Json.obj();
        });
        f.put("WorkerGetEmergencyContact", c -> Json.obj("contact", c.account().emergencyContact));
        f.put("WorkerSetEmergencyContact", c -> {
            Account a = c.account();
            String firstname = c.str("firstname").trim();
            String lastname = c.str("lastname").trim();
            String phone = c.str("phone").trim();
            if (firstname.isEmpty() || lastname.isEmpty()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "First name and last name are required.");
            if (!phone.matches("\\+?[0-9 .-]{6,20}")) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The phone number is not valid.");
            a.emergencyContact = Json.obj("firstname", firstname, "lastname", lastname, "phone", phone);
            return Json.obj();
        });

        // The step sent is marked done; the answer is the worker with its next step (none when finished).
        f.put("WorkerSetOnboardingStep", c -> {
            Account a = c.account();
            String step = c.str("step");
            if (!Account.ONBOARDING_STEPS.contains(step)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown onboarding step " + step + ".");
            a.onboardingDone.add(step);
            return Views.worker(a);
        });
        // Workers who already applied to a job offer go to their applications, the others to the search.
        f.put("WorkerRouterAfterOnboarding", c -> {
            Account a = c.account();
            return Json.obj("target", a.list("applications").isEmpty() ? "JOB_SEARCH" : "MY_APPLICATION");
        });
    }

    private static String category(String category) {
        if (category == null) return "HOME";
        if (!ADDRESS_CATEGORIES.contains(category)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Unknown address category " + category + ".");
        return category;
    }

    static boolean isCountry(String code) {
        for (String[] country : WorkerFunctions.COUNTRIES) if (country[0].equals(code)) return true;
        return false;
    }
}
