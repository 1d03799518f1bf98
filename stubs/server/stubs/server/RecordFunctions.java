// Stand-in for the app's API server: cloud functions over a worker's records (health/disability,
// IBAN, help-center requests, missions, contracts, payslips, timesheets, time entries, absences,
// reimbursements, cash advances, salary statements) of the in-memory replacement server. A worker
// here has no missions, so those lists are empty and a record asked for by id is not found
// (test/start use only).
package stubs.server;

import java.math.BigInteger;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RecordFunctions {
    private RecordFunctions() {}

    static void register(Map<String, Handler> f) {
        // region health
        f.put("WorkerDisabilitySet", c -> {
            Account a = c.account();
            long rate = c.num("rate");
            if (rate < 0 || rate > 100) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The rate must be between 0 and 100.");
            a.disabilityRate = (int) rate;
            return Json.obj();
        });
        f.put("WorkerDisabilityGet", c -> {
            Account a = c.account();
            if (a.disabilityRate == null) throw ApiError.notFound("No disability declared.");
            // With the worker's newest disability proof, as the disability form uploaded it.
            Map<String, Object> proof = null;
            for (Map<String, Object> doc : a.list(DocumentFunctions.DOCUMENTS)) {
                if ("DISABILITY_PROOF".equals(doc.get("type"))) proof = doc;
            }
            if (proof == null) return Json.obj("rate", (long) a.disabilityRate);
            return Json.obj("rate", (long) a.disabilityRate, "document", DocumentFunctions.output(proof, DocumentFunctions.sides(proof).get(0)));
        });
        f.put("WorkerDisabilityDelete", c -> {
            Account a = c.account();
            if (a.disabilityRate == null) throw ApiError.notFound("No disability declared.");
            a.disabilityRate = null;
            return Json.obj();
        });
        f.put("WorkerHealthGetHome", c -> {
            Account a = c.account();
            List<Object> content = new ArrayList<>();
            // Each entry is a row of its own: the app keys rows by the entry's objectId.
            content.add(Json.obj("objectId", a.workerId + "_DISABILITY", "type", "DISABILITY", "status", a.disabilityRate == null ? "NONE" : "IMPORTED"));
            content.add(Json.obj("objectId", a.workerId + "_SECURITY_TRAINING", "type", "SECURITY_TRAINING", "status", "NONE"));
            return Json.obj("sections", Json.list(Json.obj("sectionContent", content)));
        });
        // endregion

        // region IBAN
        f.put("WorkerIbanGet", c -> {
            Account a = c.account();
            return Json.obj("iban", a.iban == null ? "" : a.iban, "bic", a.bic == null ? "" : a.bic);
        });
        f.put("WorkerIbanSet", c -> {
            Account a = c.account();
            String iban = c.str("iban").replace(" ", "").toUpperCase(Locale.ROOT);
            String bic = c.str("bic").replace(" ", "").toUpperCase(Locale.ROOT);
            if (!validIban(iban)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The IBAN is not valid.");
            if (!bic.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The BIC is not valid.");
            a.iban = iban;
            a.bic = bic;
            return Json.obj();
        });
        // No text recognition here: an uploaded file is checked to exist, nothing is read from it.
        f.put("WorkerIbanParse", c -> {
            c.account();
            requireFile(c, c.map("file"));
            return Json.obj();
        });
        // endregion

        // region help center
        f.put("WorkerHelpCenterCallRequestSlotGet", c -> {
            c.account();
            List<Object> slots = new ArrayList<>();
            // A slot is named by its label (its day and hours): the app sends it back as the slot's id.
            for (Map<String, Object> s : slots(c)) slots.add(Json.obj("objectId", s.get("label"), "label", s.get("label"), "range", s.get("range")));
            return Json.obj("list", slots, "subtitle", "Choisissez un créneau pour être rappelé.");
        });
        f.put("WorkerHelpCenterCallRequestSave", c -> {
            Account a = c.account();
            List<Object> chosen = c.optList("slots");
            if (chosen.isEmpty()) throw ApiError.badRequest(ApiError.MISSING_PARAM, "slots is required.");
            List<String> labels = new ArrayList<>();
            for (Map<String, Object> s : slots(c)) labels.add((String) s.get("label"));
            for (Object s : chosen) if (!labels.contains(s)) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The slot " + s + " is not available.");
            String phone = c.optStr("phone") == null ? a.phone : c.optStr("phone");
            a.list("helpRequests").add(Json.obj("objectId", c.store.newId(), "kind", "CALLBACK", "contentPageId", c.optStr("contentPageId"),
                    "slots", chosen, "phone", phone, "message", c.optStr("message")));
            return Json.obj();
        });
        // The worker's latest call-back request saved for a content page (id): the contact page's
        // title as the agency set it, the number to call and the slots asked for that are still
        // offered.
        f.put("WorkerHelpCenterCallRequestPendingGet", c -> {
            Account a = c.account();
            String id = c.str("id");
            Map<?, ?> request = null;
            for (Object o : a.list("helpRequests")) {
                Map<?, ?> r = (Map<?, ?>) o;
                if ("CALLBACK".equals(r.get("kind")) && id.equals(r.get("contentPageId"))) request = r;
            }
            if (request == null) throw ApiError.notFound("No call request pending.");
            List<Object> slots = new ArrayList<>();
            for (Map<String, Object> s : slots(c)) {
                if (((List<?>) request.get("slots")).contains(s.get("label"))) slots.add(Json.obj("label", s.get("label"), "range", s.get("range")));
            }
            return Json.obj("contentPageTitle", c.store.helpCenter.getOrDefault("title", id), "slots", slots, "subtitle", request.get("phone"));
        });
        f.put("WorkerHelpCenterEmailSend", c -> {
            Account a = c.account();
            String message = c.str("message");
            if (message.isBlank()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The message is empty.");
            a.list("helpRequests").add(Json.obj("objectId", c.store.newId(), "kind", "MESSAGE", "contentPageId", c.optStr("contentPageId"),
                    "message", message, "files", c.optList("files")));
            return Json.obj();
        });
        f.put("WorkerHelpCenterCallRegister", c -> {
            Account a = c.account();
            a.list("helpRequests").add(Json.obj("objectId", c.store.newId(), "kind", "CALL",
                    "contentPageId", c.optStr("contentPageId") == null ? "CHATBOT" : c.optStr("contentPageId")));
            return Json.obj();
        });
        // Open on working days from 9:00 to 18:00 (UTC); answers to messages within 48 hours.
        f.put("WorkerHelpCenterContactListGet", c -> {
            c.account();
            java.time.ZonedDateTime now = java.time.ZonedDateTime.now(ZoneOffset.UTC);
            boolean open = now.getDayOfWeek() != DayOfWeek.SATURDAY && now.getDayOfWeek() != DayOfWeek.SUNDAY
                    && now.getHour() >= 9 && now.getHour() < 18;
            List<Object> methods = new ArrayList<>();
            methods.add(Json.obj("method", "MESSAGE"));
            methods.add(Json.obj("method", "CALLBACK"));
            if (open) methods.add(Json.obj("method", "CALL"));
            return Json.obj("title", "Nous contacter", "sla", 48L, "methods", methods,
                    "contact", Json.obj("status", open ? "OPEN" : "CLOSED", "title", "Du lundi au vendredi", "subtitle", "9h - 18h"));
        });
        // endregion

        // region CV and savings settings
        f.put("WorkerSetCvVerified", c -> {
            c.account().cvVerified = c.bool("cvVerified");
            return Json.obj();
        });
        // Builds the CV from the profile: it needs at least one experience.
        f.put("WorkerProfileCvGenerate", c -> {
            Account a = c.account();
            if (a.list("experiences").isEmpty()) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Add an experience before generating a CV.");
            a.cvGeneratedAt = new java.util.Date();
            return Json.obj();
        });
        f.put("WorkerCetSubscribe", c -> {
            c.account().cet = c.bool("cet");
            return Json.obj();
        });
        // endregion

        // region records: none exist for a worker of this server
        f.put("WorkerGetMyMission", c -> {
            c.account();
            return Json.obj("hasHistoryShift", false, "sections", List.of());
        });
        f.put("WorkerGetMyLorleDex", c -> {
            c.account();
            return Json.obj("hasHistoryShift", false, "sections", List.of());
        });
        for (String name : new String[] {"WorkerPayslipGetList", "WorkerReimbursementGetHistory",
                "WorkerContractGetTreeList", "CashAdvanceGetHistory", "WorkerContactAbsenceList", "WorkerContactDelayList",
                "WorkerContactAbsenceLateMissionList", "WorkerCetGetOperationPage", "WorkerAlriDorListGet"}) {
            f.put(name, c -> {
                c.account();
                return Json.obj("sections", List.of());
            });
        }
        f.put("WorkerFinanceHomeGet", c -> {
            c.account();
            return Json.obj("sections", List.of());
        });
        f.put("WorkerContractGetList", c -> {
            c.account();
            return Json.obj("title", "Mes contrats", "sections", List.of());
        });
        f.put("WorkerContractGetPage", c -> {
            c.account();
            return Json.obj("title", "Contrats", "sections", List.of());
        });
        f.put("WorkerContractGetHistory", c -> {
            c.account();
            return Json.obj("date", Json.obj("sections", List.of()), "company", Json.obj("sections", List.of()));
        });
        // Cash advances are taken on earned pay; without missions nothing is available.
        f.put("CashAdvanceGetAll", c -> {
            Account a = c.account();
            return Json.obj("ctaStatus", a.iban == null ? "NEED_IBAN" : "HELP", "cashAdvancesAmountAvailable", 0L, "minRequestAmount", 10L,
                    "cashAdvances", List.of(), "shouldHideSeeMoreButton", true);
        });
        f.put("CashAdvanceRequest", c -> {
            Account a = c.account();
            long amount = c.num("amount");
            if (a.iban == null) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "Add an IBAN before asking for a cash advance.");
            long available = 0;
            if (amount <= 0) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The amount must be positive.");
            if (amount > available) throw ApiError.badRequest(ApiError.SCRIPT_FAILED, "The amount exceeds the available amount (" + available + ").");
            return Json.obj();
        });
        notFound(f, "TimesheetGetDetail", "timesheetId", "Timesheet");
        notFound(f, "TimesheetSetDayHours", "timesheetId", "Timesheet");
        notFound(f, "TimesheetValidateWeek", "timesheetId", "Timesheet");
        notFound(f, "TimesheetValidateWeekDispute", "timesheetId", "Timesheet");
        notFound(f, "TimeEntryDeclare", "timeEntryId", "Time entry");
        notFound(f, "TimeEntryGetDetail", "timeEntryId", "Time entry");
        notFound(f, "TimeEntryGetDetailHistory", "timeEntryId", "Time entry");
        notFound(f, "WorkerReimbursementGetDetail", "id", "Reimbursement");
        notFound(f, "WorkerMissionDetailPageGet", "shiftId", "Shift");
        notFound(f, "InstructionWorkerRead", "instructionId", "Instruction");
        notFound(f, "InstructionWorkerAcknowledge", "instructionId", "Instruction");
        notFound(f, "WorkerContactAbsenceReasonGet", "shiftId", "Shift");
        notFound(f, "WorkerContactAbsenceDeclare", "shiftId", "Shift");
        notFound(f, "WorkerContactDelayDeclare", "shiftId", "Shift");
        // endregion
    }

    /** A function reading or writing a record by id: the id is required and no such record exists. */
    private static void notFound(Map<String, Handler> f, String name, String idKey, String what) {
        f.put(name, c -> {
            c.account();
            Object id = c.raw(idKey);
            if (id == null) throw ApiError.badRequest(ApiError.MISSING_PARAM, idKey + " is required.");
            throw ApiError.notFound(what + " " + id + " not found.");
        });
    }

    /** Call-back slots: 9-12h and 14-18h on the next three working days (UTC). */
    private static List<Map<String, Object>> slots(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate day = LocalDate.now(ZoneOffset.UTC);
        while (out.size() < 6) {
            day = day.plusDays(1);
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
            out.add(Json.obj("label", day + " 09:00-12:00", "range", Json.obj("startTime", 9L * 60, "endTime", 12L * 60)));
            out.add(Json.obj("label", day + " 14:00-18:00", "range", Json.obj("startTime", 14L * 60, "endTime", 18L * 60)));
        }
        return out;
    }

    private static void requireFile(Call c, Map<String, Object> file) {
        Object name = file.get("name");
        if (!(name instanceof String) || !c.store.files.containsKey(name)) throw ApiError.notFound("File not found.");
    }

    /** ISO 13616: moves the first four characters to the end, letters to numbers, remainder mod 97 must be 1. */
    static boolean validIban(String iban) {
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) return false;
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char ch : moved.toCharArray()) digits.append(Character.isDigit(ch) ? String.valueOf(ch) : String.valueOf(ch - 'A' + 10));
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }
}
