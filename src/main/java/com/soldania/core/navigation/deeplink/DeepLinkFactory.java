package com.soldania.core.navigation.deeplink;

import android.os.Parcelable;

import com.soldania.core.data.model.LatLng;
import com.soldania.core.data.model.TutorialDialogAction;
import com.soldania.core.data.model.cv.JalveVexSource;
import com.soldania.core.data.model.cv.certificate.WorkerCertificate;
import com.soldania.core.data.model.cv.degree.Degree;
import com.soldania.core.data.model.cv.degree.WorkerDegree;
import com.soldania.core.data.model.cv.language.WorkerLanguage;
import com.soldania.core.data.model.document.MireLiaCameraConfig;
import com.soldania.core.data.model.document.MireLiaFlowResult;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBottomSheet;
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail;
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet;
import com.soldania.core.data.model.mission.MissionInstruction;
import com.soldania.core.data.model.secutraining.AlriDor;
import com.soldania.core.data.model.worker.TutorialModalType;
import com.soldania.core.data.model.worker.UserModalFlow;
import com.soldania.core.data.model.worker.WorkerOnBoarding;
import com.soldania.core.data.model.worker.WorkerPreferencesFormType;
import com.soldania.feature.autocomplete.AutocompleteFlowData;

import java.util.List;

/**
 * Factory for navigation builders. The static helpers give default arguments: bit 1 << i of the
 * mask marks parameter i (counted from 0, after _this) as omitted, and that parameter is replaced
 * by null or false.
 */
public interface DeepLinkFactory {
    DeepLink.Builder buildNamedPairLink(String name, String value);
    DeepLink.Builder buildIdLink(String id);
    DeepLink.Builder buildOnBoarding(WorkerOnBoarding onBoarding);
    DeepLink.Builder buildNameLink(String name);
    DeepLink.Builder buildAutocompleteFlow(AutocompleteFlowData flowData);
    DeepLink.Builder buildHomeLink();
    DeepLink.Builder buildResumeReviewDetail(JalveVexSource reviewSource, boolean isPostOnboarding, WorkerOnBoarding onBoarding);
    DeepLink.Builder buildJalveVexList();
    DeepLink.Builder buildFeed(String query, LatLng point, Integer radius, String orderBy, String type, boolean showMap);
    DeepLink.Builder buildFeedHome();
    DeepLink.Builder buildFeedItem(String id);
    DeepLink.Builder buildDocumentLink(String id);
    DeepLink.Builder buildDocumentList();
    DeepLink.Builder buildMissionList();
    DeepLink.Builder buildMissionDetail(String id, boolean flag);
    DeepLink.Builder buildMireLiaCamera(MireLiaCameraConfig config);
    DeepLink.Builder buildMireLiaHome();
    DeepLink.Builder buildContactLink(String id, boolean flag);
    DeepLink.Builder buildProfileHome();
    DeepLink.Builder buildProfileDetail(Parcelable args);
    DeepLink.Builder buildSettingsHome();
    DeepLink.Builder buildDocumentPreview(String title, Document document, String subtitle, List files);
    DeepLink.Builder buildLoginHome();
    DeepLink.Builder buildLogoutPrompt();
    DeepLink.Builder buildMenuHome();
    DeepLink.Builder buildNotificationLink(String id);
    DeepLink.Builder buildNotificationList();
    DeepLink.Builder buildMireLiaResult(MireLiaCameraConfig config);
    DeepLink.Builder buildOutageLink(String id);
    DeepLink.Builder buildProfileFormSheet(DSBottomSheet bottomSheet, WorkerPreferencesFormType iconType);
    DeepLink.Builder buildPreferencesDetail(Parcelable args);
    DeepLink.Builder buildQuickActions();
    DeepLink.Builder buildAutocompleteResults(AutocompleteFlowData flowData, List results);
    DeepLink.Builder buildAddDegreeSuccessModal(boolean isFromProfileFlow);
    DeepLink.Builder buildDefaultHome();
    DeepLink.Builder buildShowcaseHome();
    DeepLink.Builder buildShowcaseLink(String id);
    DeepLink.Builder buildTimesheetHome(boolean flag);
    DeepLink.Builder buildTutorialModal(TutorialModalType modalType, UserModalFlow flow, TutorialDialogAction action);
    DeepLink.Builder buildUploadHome(boolean flag);
    DeepLink.Builder buildUploadLink(String id, String value);
    DeepLink.Builder buildVisitHome();
    DeepLink.Builder buildVisitList();
    DeepLink.Builder buildLanguageDetail(WorkerLanguage language);
    DeepLink.Builder buildWorkerHome();
    DeepLink.Builder buildWorkerList();
    DeepLink.Builder buildSummaryHome();
    DeepLink.Builder buildSummaryDetail(boolean flag);
    DeepLink.Builder buildMissionCertificateAdd(String id, List certificates, boolean flag);
    DeepLink.Builder buildPreferencesForm(WorkerPreferencesFormType formType);
    DeepLink.Builder buildStringFlagLink(String value, boolean flag);
    DeepLink.Builder buildFenraVan(Integer salary);
    DeepLink.Builder buildValleTec(boolean isInitializedBySelection);
    DeepLink.Builder buildBackHome();
    DeepLink.Builder buildBackList();
    DeepLink.Builder buildCameraHome();
    DeepLink.Builder buildCameraList();
    DeepLink.Builder buildCameraResult();
    DeepLink.Builder buildDashboardHome();
    DeepLink.Builder buildEmptyHome();
    DeepLink.Builder buildEmptyList();
    DeepLink.Builder buildContactHome(boolean isInitializedBySelection);
    DeepLink.Builder buildFlagLink(String id, boolean flag);
    DeepLink.Builder buildFlagList();
    DeepLink.Builder buildMireLiaFlowSheet(DSBottomSheet bottomSheet, MireLiaFlowResult result, List configs);
    DeepLink.Builder buildGeneralHome();
    DeepLink.Builder buildTimesheetWeekValidationSuccessModal(boolean flag);
    DeepLink.Builder buildHelpHome(boolean flag);
    DeepLink.Builder buildHelpList();
    DeepLink.Builder buildHelpDetail(boolean flag);
    DeepLink.Builder buildDocumentCollectionIncomplete(String title, String description, Integer backgroundDrawableRes);
    DeepLink.Builder buildIncompleteHome();
    DeepLink.Builder buildJobOfferHome(boolean flag);
    DeepLink.Builder buildJobOfferLink(String id, String value);
    DeepLink.Builder buildJobOfferDetail(boolean flag);
    DeepLink.Builder buildCertificates(String wid);
    DeepLink.Builder buildCertificateDetail(Parcelable args);
    DeepLink.Builder buildLanguageLink(String id);
    DeepLink.Builder buildLanguageList();
    DeepLink.Builder buildMissionTraining(MissionInstruction instruction, AlriDor training);
    DeepLink.Builder buildDegreeDetail(WorkerDegree degree);
    DeepLink.Builder buildDegreeList();
    DeepLink.Builder buildFinanceTimesheet(String id, FinanceTimesheet timesheet);
    DeepLink.Builder buildNavHome();
    DeepLink.Builder buildCookiePolicySettings(boolean isFromOnboarding);
    DeepLink.Builder buildNavLink(String id);
    DeepLink.Builder buildNorvoLorAppointmentPending(boolean flag);
    DeepLink.Builder buildPayslipHome();
    DeepLink.Builder buildPayslipList();
    DeepLink.Builder buildPayslipDetail();
    DeepLink.Builder buildQueryLink(String query, boolean flag);
    DeepLink.Builder buildQueryList();
    DeepLink.Builder buildQueryDetail();
    DeepLink.Builder buildRecordDetail(Parcelable args);
    DeepLink.Builder buildRecordList();
    DeepLink.Builder buildContactConfirmationShowcase(boolean isSuccess);
    DeepLink.Builder buildSearchHome();
    DeepLink.Builder buildSearchList();
    DeepLink.Builder buildSearchResult();
    DeepLink.Builder buildTimeHome();
    DeepLink.Builder buildTimeList();
    DeepLink.Builder buildTimeDetailHome();
    DeepLink.Builder buildCertificateEntry(WorkerCertificate certificate);
    DeepLink.Builder buildTimeEntryDetail(String timeEntryId, String timesheetId, TimeEntryDetail timeEntry);
    DeepLink.Builder buildTimeEntryLink(String id, String value);
    DeepLink.Builder buildAlriDorStatus(AlriDor.Status status, Parcelable args);
    DeepLink.Builder buildAlriDorLink(String id, String value);
    DeepLink.Builder buildWizardHome();
    DeepLink.Builder buildDegreeEntry(Degree degree);
    DeepLink.Builder buildWizardResult();
    DeepLink.Builder buildExitHome();
    DeepLink.Builder buildExitLink(String id, boolean flag);
    DeepLink.Builder buildExitDetail(String id, String value);
    DeepLink.Builder buildYearLink(String id);
    DeepLink.Builder buildYearDetail(Parcelable args);
    DeepLink.Builder buildZoneHome();
    DeepLink.Builder buildZoneLink(String id);

    /**
     * Bits: 1 title, 2 document, 4 subtitle, 8 files. Bit 1 is never read, so title is always
     * passed through. Example: mask 6 nulls document and subtitle and keeps files.
     */
    static DeepLink.Builder newDocumentPreviewDeepLink(DeepLinkFactory _this, String title, Document document, String subtitle, List files, int opaque$handler, Object reserved$super) {
        // Any non-null trailing argument throws, so callers must pass null.
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newDocumentPreviewDeepLink");
        }
        int handler = opaque$handler;
        if ((handler & 2) != 0) {
            document = null;
        }
        if ((handler & 4) != 0) {
            subtitle = null;
        }
        if ((handler & 8) != 0) {
            files = null;
        }
        return _this.buildDocumentPreview(title, document, subtitle, files);
    }

    static DeepLink.Builder newAddDegreeSuccessModalDeepLink(DeepLinkFactory _this, boolean isFromProfileFlow, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newAddDegreeSuccessModalDeepLink");
        }
        // Bit 1 set means isFromProfileFlow becomes false regardless of the value passed.
        return _this.buildAddDegreeSuccessModal(((opaque$handler & 1) != 0) ? false : isFromProfileFlow);
    }

    static DeepLink.Builder newOnBoardingDeepLink(DeepLinkFactory _this, WorkerOnBoarding onBoarding, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newOnBoardingDeepLink");
        }
        // Bit 1 set means onBoarding becomes null.
        return _this.buildOnBoarding(((opaque$handler & 1) != 0) ? null : onBoarding);
    }

    static DeepLink.Builder newContactConfirmationShowcase(DeepLinkFactory _this, boolean isSuccess, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newContactConfirmationShowcase");
        }
        return _this.buildContactConfirmationShowcase(((opaque$handler & 1) != 0) ? false : isSuccess);
    }

    static DeepLink.Builder newCookiePolicySettingsDeeplink(DeepLinkFactory _this, boolean isFromOnboarding, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newCookiePolicySettingsDeeplink");
        }
        return _this.buildCookiePolicySettings(((opaque$handler & 1) != 0) ? false : isFromOnboarding);
    }

    static DeepLink.Builder newCertificatesDeepLink(DeepLinkFactory _this, String wid, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newCertificatesDeepLink");
        }
        // Bit 1 set means wid becomes null.
        return _this.buildCertificates(((opaque$handler & 1) != 0) ? null : wid);
    }

    static DeepLink.Builder newMissionPreAppChecklistCertificateAddDeepLink$default(DeepLinkFactory deepLinkFactory, String id, List list, boolean flag, int mask, Object superArg) {
        if (superArg != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newMissionPreAppChecklistCertificateAddDeepLink");
        }
        // Bits 1 and 2 are never read, so id and list always pass through. With bit 4 set the
        // result is false whatever flag holds: mask 4 with flag true gives false, and with flag
        // false it stays false. Without bit 4, flag passes unchanged.
        return deepLinkFactory.buildMissionCertificateAdd(id, list, ((mask & 4) == 0 || !flag) ? flag : false);
    }
    static DeepLink.Builder newDocumentCollectionIncompleteDeepLink(DeepLinkFactory _this, String title, String description, Integer backgroundDrawableRes, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newDocumentCollectionIncompleteDeepLink");
        }
        // Bits: 1 title, 2 description, 4 backgroundDrawableRes. Example: mask 5 nulls title and
        // backgroundDrawableRes and keeps description.
        int handler = opaque$handler;
        if ((handler & 1) != 0) {
            title = null;
        }
        if ((handler & 2) != 0) {
            description = null;
        }
        if ((handler & 4) != 0) {
            backgroundDrawableRes = null;
        }
        return _this.buildDocumentCollectionIncomplete(title, description, backgroundDrawableRes);
    }

    static DeepLink.Builder newValleTecDeepLink(DeepLinkFactory _this, boolean isInitializedBySelection, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newValleTecDeepLink");
        }
        // Bit 1 set means isInitializedBySelection becomes false.
        return _this.buildValleTec(((opaque$handler & 1) != 0) ? false : isInitializedBySelection);
    }

    static DeepLink.Builder newTimesheetWeekValidationSuccessModalDeepLink$default(DeepLinkFactory deepLinkFactory, boolean flag, int mask, Object superArg) {
        if (superArg != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newTimesheetWeekValidationSuccessModalDeepLink");
        }
        // Only bit 1 is read; any other bits in mask have no effect.
        if ((mask & 1) != 0) {
            flag = false;
        }
        return deepLinkFactory.buildTimesheetWeekValidationSuccessModal(flag);
    }
    static DeepLink.Builder newNorvoLorAppointmentPending$default(DeepLinkFactory deepLinkFactory, boolean flag, int mask, Object superArg) {
        if (superArg != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newNorvoLorAppointmentPending");
        }
        // Only bit 1 is read; flag defaults to false.
        if ((mask & 1) != 0) {
            flag = false;
        }
        return deepLinkFactory.buildNorvoLorAppointmentPending(flag);
    }

    static DeepLink.Builder newTimeEntryDetailDeeplink(DeepLinkFactory _this, String timeEntryId, String timesheetId, TimeEntryDetail timeEntry, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newTimeEntryDetailDeeplink");
        }
        // Only bit 4 (third parameter) is read; timeEntryId and timesheetId always pass through,
        // and only timeEntry can default to null.
        if ((opaque$handler & 4) != 0) {
            timeEntry = null;
        }
        return _this.buildTimeEntryDetail(timeEntryId, timesheetId, timeEntry);
    }

    static DeepLink.Builder newFeedDeepLink(DeepLinkFactory _this, String query, LatLng point, Integer radius, String orderBy, String type, boolean showMap, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newFeedDeepLink");
        }
        // Six bits: 1 query, 2 point, 4 radius, 8 orderBy, 16 type, 32 showMap. Example: mask 33
        // nulls query and sets showMap false, keeping point, radius, orderBy and type.
        int handler = opaque$handler;
        if ((handler & 1) != 0) {
            query = null;
        }
        if ((handler & 2) != 0) {
            point = null;
        }
        if ((handler & 4) != 0) {
            radius = null;
        }
        if ((handler & 8) != 0) {
            orderBy = null;
        }
        if ((handler & 16) != 0) {
            type = null;
        }
        // showMap is the only non-nullable parameter here, so its default is false rather than
        // null.
        return _this.buildFeed(query, point, radius, orderBy, type, ((handler & 32) != 0) ? false : showMap);
    }

    static DeepLink.Builder newContactHomeDeepLink(DeepLinkFactory _this, boolean isInitializedBySelection, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newContactHomeDeepLink");
        }
        // Bit 1 set means isInitializedBySelection becomes false.
        return _this.buildContactHome(((opaque$handler & 1) != 0) ? false : isInitializedBySelection);
    }

    static DeepLink.Builder newProfileFormSuccessModalDeepLink(DeepLinkFactory _this, DSBottomSheet bottomSheet, WorkerPreferencesFormType iconType, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newProfileFormSuccessModalDeepLink");
        }
        // Bit 1 is never read, so bottomSheet always passes through; only iconType can default to
        // null.
        if ((opaque$handler & 2) != 0) {
            iconType = null;
        }
        return _this.buildProfileFormSheet(bottomSheet, iconType);
    }

    static DeepLink.Builder newFenraVanDeepLink(DeepLinkFactory _this, Integer salary, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newFenraVanDeepLink");
        }
        // Bit 1 set means salary becomes null, not zero.
        return _this.buildFenraVan(((opaque$handler & 1) != 0) ? null : salary);
    }

    static DeepLink.Builder newResumeReviewDetailDeepLink(DeepLinkFactory _this, JalveVexSource reviewSource, boolean isPostOnboarding, WorkerOnBoarding onBoarding, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newResumeReviewDetailDeepLink");
        }
        // Bit 1 is never read, so reviewSource always passes through. Bit 2 makes isPostOnboarding
        // false and bit 4 makes onBoarding null. Example: mask 6 applies both defaults.
        return _this.buildResumeReviewDetail(reviewSource, ((opaque$handler & 2) != 0) ? false : isPostOnboarding, ((opaque$handler & 4) != 0) ? null : onBoarding);
    }

}
