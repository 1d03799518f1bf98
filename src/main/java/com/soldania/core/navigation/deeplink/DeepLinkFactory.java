/*
 * Declares the builders that produce a DeepLink.DeepLinkBuilder for each screen, sheet or modal
 * target, plus static helpers that fill in default argument values before delegating to one of
 * those builders. Each helper takes the factory first and takes an int mask whose bits mark which
 * parameters the caller omitted. A set bit replaces that parameter with null or false, and the
 * helper returns the matching build method's result unchanged. A non-null final argument makes a
 * helper throw UnsupportedOperationException, so every successful helper call goes through the
 * given factory instance. Build method implementations must therefore accept the nulls and false
 * values these helpers can supply.
 */
package com.soldania.core.navigation.deeplink;

import android.os.Parcelable;

import com.soldania.core.data.model.LatLng;
import com.soldania.core.data.model.TutorialDialogAction;
import com.soldania.core.data.model.cv.CvReviewSource;
import com.soldania.core.data.model.cv.certificate.WorkerCertificate;
import com.soldania.core.data.model.cv.degree.Degree;
import com.soldania.core.data.model.cv.degree.WorkerDegree;
import com.soldania.core.data.model.cv.language.WorkerLanguage;
import com.soldania.core.data.model.document.DocCaptureCameraConfig;
import com.soldania.core.data.model.document.DocCaptureFlowResult;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBottomSheet;
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail;
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet;
import com.soldania.core.data.model.mission.MissionInstruction;
import com.soldania.core.data.model.secutraining.SecurityTraining;
import com.soldania.core.data.model.worker.TutorialModalType;
import com.soldania.core.data.model.worker.UserModalFlow;
import com.soldania.core.data.model.worker.WorkerOnBoarding;
import com.soldania.core.data.model.worker.WorkerPreferencesFormType;
import com.soldania.feature.autocomplete.AutocompleteFlowData;

import java.util.List;

/**
 * The interface fixes only the parameters of each link. The static helpers further down show which
 * of those parameters may arrive as null or false.
 */
public interface DeepLinkFactory {
    DeepLink.DeepLinkBuilder buildNamedPairLink(String name, String value);
    DeepLink.DeepLinkBuilder buildIdLink(String id);
    /**
     * This can receive null from newOnBoardingDeepLink when bit 1 of its mask is set.
     */
    DeepLink.DeepLinkBuilder buildOnBoarding(WorkerOnBoarding onBoarding);
    DeepLink.DeepLinkBuilder buildNameLink(String name);
    DeepLink.DeepLinkBuilder buildAutocompleteFlow(AutocompleteFlowData flowData);
    DeepLink.DeepLinkBuilder buildHomeLink();
    /**
     * newResumeReviewDetailDeepLink can pass false for isPostOnboarding and null for onBoarding,
     * while reviewSource is forwarded exactly as the caller gave it.
     */
    DeepLink.DeepLinkBuilder buildResumeReviewDetail(CvReviewSource reviewSource, boolean isPostOnboarding, WorkerOnBoarding onBoarding);
    DeepLink.DeepLinkBuilder buildCvReviewList();
    /**
     * Through newFeedDeepLink, each of query, point, radius, orderBy and type can be null and
     * showMap can be false. An implementation must therefore build a link with none of them set.
     */
    DeepLink.DeepLinkBuilder buildFeed(String query, LatLng point, Integer radius, String orderBy, String type, boolean showMap);
    DeepLink.DeepLinkBuilder buildFeedHome();
    DeepLink.DeepLinkBuilder buildFeedItem(String id);
    DeepLink.DeepLinkBuilder buildDocumentLink(String id);
    DeepLink.DeepLinkBuilder buildDocumentList();
    DeepLink.DeepLinkBuilder buildMissionList();
    DeepLink.DeepLinkBuilder buildMissionDetail(String id, boolean flag);
    DeepLink.DeepLinkBuilder buildDocCaptureCamera(DocCaptureCameraConfig config);
    DeepLink.DeepLinkBuilder buildDocCaptureHome();
    DeepLink.DeepLinkBuilder buildContactLink(String id, boolean flag);
    DeepLink.DeepLinkBuilder buildProfileHome();
    DeepLink.DeepLinkBuilder buildProfileDetail(Parcelable args);
    DeepLink.DeepLinkBuilder buildSettingsHome();
    /**
     * newDocumentPreviewDeepLink may pass null for document, subtitle and files, but it forwards
     * title unchanged in every case.
     */
    DeepLink.DeepLinkBuilder buildDocumentPreview(String title, Document document, String subtitle, List files);
    DeepLink.DeepLinkBuilder buildLoginHome();
    DeepLink.DeepLinkBuilder buildLogoutPrompt();
    DeepLink.DeepLinkBuilder buildMenuHome();
    DeepLink.DeepLinkBuilder buildNotificationLink(String id);
    DeepLink.DeepLinkBuilder buildNotificationList();
    DeepLink.DeepLinkBuilder buildDocCaptureResult(DocCaptureCameraConfig config);
    DeepLink.DeepLinkBuilder buildOutageLink(String id);
    /**
     * iconType may be null when this is called through newProfileFormSuccessModalDeepLink;
     * bottomSheet is passed through as given.
     */
    DeepLink.DeepLinkBuilder buildProfileFormSheet(DSBottomSheet bottomSheet, WorkerPreferencesFormType iconType);
    DeepLink.DeepLinkBuilder buildPreferencesDetail(Parcelable args);
    DeepLink.DeepLinkBuilder buildQuickActions();
    DeepLink.DeepLinkBuilder buildAutocompleteResults(AutocompleteFlowData flowData, List results);
    /**
     * newAddDegreeSuccessModalDeepLink passes false here when bit 1 of its mask is set.
     */
    DeepLink.DeepLinkBuilder buildAddDegreeSuccessModal(boolean isFromProfileFlow);
    DeepLink.DeepLinkBuilder buildDefaultHome();
    DeepLink.DeepLinkBuilder buildShowcaseHome();
    DeepLink.DeepLinkBuilder buildShowcaseLink(String id);
    DeepLink.DeepLinkBuilder buildTimesheetHome(boolean flag);
    DeepLink.DeepLinkBuilder buildTutorialModal(TutorialModalType modalType, UserModalFlow flow, TutorialDialogAction action);
    DeepLink.DeepLinkBuilder buildUploadHome(boolean flag);
    DeepLink.DeepLinkBuilder buildUploadLink(String id, String value);
    DeepLink.DeepLinkBuilder buildVisitHome();
    DeepLink.DeepLinkBuilder buildVisitList();
    DeepLink.DeepLinkBuilder buildLanguageDetail(WorkerLanguage language);
    DeepLink.DeepLinkBuilder buildWorkerHome();
    DeepLink.DeepLinkBuilder buildWorkerList();
    DeepLink.DeepLinkBuilder buildSummaryHome();
    DeepLink.DeepLinkBuilder buildSummaryDetail(boolean flag);
    /**
     * newMissionPreAppChecklistCertificateAddDeepLink$default forwards id and the list untouched,
     * and passes false for flag when bit 4 of its mask is set.
     */
    DeepLink.DeepLinkBuilder buildMissionCertificateAdd(String id, List certificates, boolean flag);
    DeepLink.DeepLinkBuilder buildPreferencesForm(WorkerPreferencesFormType formType);
    DeepLink.DeepLinkBuilder buildStringFlagLink(String value, boolean flag);
    /**
     * salary may be null when reached through newSalaryEstimationDeepLink.
     */
    DeepLink.DeepLinkBuilder buildSalaryEstimation(Integer salary);
    /**
     * newCetDeepLink supplies false for isInitializedBySelection when its bit 1 is set;
     * newContactHomeDeepLink does the same for buildContactHome.
     */
    DeepLink.DeepLinkBuilder buildCet(boolean isInitializedBySelection);
    DeepLink.DeepLinkBuilder buildBackHome();
    DeepLink.DeepLinkBuilder buildBackList();
    DeepLink.DeepLinkBuilder buildCameraHome();
    DeepLink.DeepLinkBuilder buildCameraList();
    DeepLink.DeepLinkBuilder buildCameraResult();
    DeepLink.DeepLinkBuilder buildDashboardHome();
    DeepLink.DeepLinkBuilder buildEmptyHome();
    DeepLink.DeepLinkBuilder buildEmptyList();
    DeepLink.DeepLinkBuilder buildContactHome(boolean isInitializedBySelection);
    DeepLink.DeepLinkBuilder buildFlagLink(String id, boolean flag);
    DeepLink.DeepLinkBuilder buildFlagList();
    DeepLink.DeepLinkBuilder buildDocCaptureFlowSheet(DSBottomSheet bottomSheet, DocCaptureFlowResult result, List configs);
    DeepLink.DeepLinkBuilder buildGeneralHome();
    /**
     * The two helpers with a $default suffix, for this method and for
     * buildMedicalVisitAppointmentPending, both pass false for an omitted flag.
     */
    DeepLink.DeepLinkBuilder buildTimesheetWeekValidationSuccessModal(boolean flag);
    DeepLink.DeepLinkBuilder buildHelpHome(boolean flag);
    DeepLink.DeepLinkBuilder buildHelpList();
    DeepLink.DeepLinkBuilder buildHelpDetail(boolean flag);
    /**
     * All three parameters may be null via newDocumentCollectionIncompleteDeepLink, including
     * backgroundDrawableRes, so no drawable can be assumed.
     */
    DeepLink.DeepLinkBuilder buildDocumentCollectionIncomplete(String title, String description, Integer backgroundDrawableRes);
    DeepLink.DeepLinkBuilder buildIncompleteHome();
    DeepLink.DeepLinkBuilder buildJobOfferHome(boolean flag);
    DeepLink.DeepLinkBuilder buildJobOfferLink(String id, String value);
    DeepLink.DeepLinkBuilder buildJobOfferDetail(boolean flag);
    /**
     * wid may be null via newCertificatesDeepLink.
     */
    DeepLink.DeepLinkBuilder buildCertificates(String wid);
    DeepLink.DeepLinkBuilder buildCertificateDetail(Parcelable args);
    DeepLink.DeepLinkBuilder buildLanguageLink(String id);
    DeepLink.DeepLinkBuilder buildLanguageList();
    DeepLink.DeepLinkBuilder buildMissionTraining(MissionInstruction instruction, SecurityTraining training);
    DeepLink.DeepLinkBuilder buildDegreeDetail(WorkerDegree degree);
    DeepLink.DeepLinkBuilder buildDegreeList();
    DeepLink.DeepLinkBuilder buildFinanceTimesheet(String id, FinanceTimesheet timesheet);
    DeepLink.DeepLinkBuilder buildNavHome();
    /**
     * newCookiePolicySettingsDeeplink passes false here for an omitted isFromOnboarding.
     */
    DeepLink.DeepLinkBuilder buildCookiePolicySettings(boolean isFromOnboarding);
    DeepLink.DeepLinkBuilder buildNavLink(String id);
    DeepLink.DeepLinkBuilder buildMedicalVisitAppointmentPending(boolean flag);
    DeepLink.DeepLinkBuilder buildPayslipHome();
    DeepLink.DeepLinkBuilder buildPayslipList();
    DeepLink.DeepLinkBuilder buildPayslipDetail();
    DeepLink.DeepLinkBuilder buildQueryLink(String query, boolean flag);
    DeepLink.DeepLinkBuilder buildQueryList();
    DeepLink.DeepLinkBuilder buildQueryDetail();
    DeepLink.DeepLinkBuilder buildRecordDetail(Parcelable args);
    DeepLink.DeepLinkBuilder buildRecordList();
    /**
     * newContactConfirmationShowcase passes false for an omitted isSuccess.
     */
    DeepLink.DeepLinkBuilder buildContactConfirmationShowcase(boolean isSuccess);
    DeepLink.DeepLinkBuilder buildSearchHome();
    DeepLink.DeepLinkBuilder buildSearchList();
    DeepLink.DeepLinkBuilder buildSearchResult();
    DeepLink.DeepLinkBuilder buildTimeHome();
    DeepLink.DeepLinkBuilder buildTimeList();
    DeepLink.DeepLinkBuilder buildTimeDetailHome();
    DeepLink.DeepLinkBuilder buildCertificateEntry(WorkerCertificate certificate);
    /**
     * timeEntry may be null via newTimeEntryDetailDeeplink, but both ids are always forwarded as
     * given.
     */
    DeepLink.DeepLinkBuilder buildTimeEntryDetail(String timeEntryId, String timesheetId, TimeEntryDetail timeEntry);
    DeepLink.DeepLinkBuilder buildTimeEntryLink(String id, String value);
    DeepLink.DeepLinkBuilder buildSecurityTrainingStatus(SecurityTraining.Status status, Parcelable args);
    DeepLink.DeepLinkBuilder buildSecurityTrainingLink(String id, String value);
    DeepLink.DeepLinkBuilder buildWizardHome();
    DeepLink.DeepLinkBuilder buildDegreeEntry(Degree degree);
    DeepLink.DeepLinkBuilder buildWizardResult();
    DeepLink.DeepLinkBuilder buildExitHome();
    DeepLink.DeepLinkBuilder buildExitLink(String id, boolean flag);
    DeepLink.DeepLinkBuilder buildExitDetail(String id, String value);
    DeepLink.DeepLinkBuilder buildYearLink(String id);
    DeepLink.DeepLinkBuilder buildYearDetail(Parcelable args);
    DeepLink.DeepLinkBuilder buildZoneHome();
    DeepLink.DeepLinkBuilder buildZoneLink(String id);

    /**
     * Bits 2, 4 and 8 stand for document, subtitle and files. Bit 1, which would stand for title,
     * is never tested, so title is always forwarded. Example: a mask of 10 (8 | 2) nulls document
     * and files and keeps subtitle.
     */
    static DeepLink.DeepLinkBuilder newDocumentPreviewDeepLink(DeepLinkFactory _this, String title, Document document, String subtitle, List files, int opaque$handler, Object reserved$super) {
        // Only a null last argument is accepted; any other value throws before the factory is
        // touched. The same check opens every helper below.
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

    static DeepLink.DeepLinkBuilder newAddDegreeSuccessModalDeepLink(DeepLinkFactory _this, boolean isFromProfileFlow, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newAddDegreeSuccessModalDeepLink");
        }
        // Example: a mask of 1 with true gives false, and a mask of 0 with true gives true.
        return _this.buildAddDegreeSuccessModal(((opaque$handler & 1) != 0) ? false : isFromProfileFlow);
    }

    static DeepLink.DeepLinkBuilder newOnBoardingDeepLink(DeepLinkFactory _this, WorkerOnBoarding onBoarding, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newOnBoardingDeepLink");
        }
        // Only bit 1 is tested, because onBoarding is the sole defaultable parameter; higher bits
        // are ignored.
        return _this.buildOnBoarding(((opaque$handler & 1) != 0) ? null : onBoarding);
    }

    static DeepLink.DeepLinkBuilder newContactConfirmationShowcase(DeepLinkFactory _this, boolean isSuccess, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newContactConfirmationShowcase");
        }
        return _this.buildContactConfirmationShowcase(((opaque$handler & 1) != 0) ? false : isSuccess);
    }

    static DeepLink.DeepLinkBuilder newCookiePolicySettingsDeeplink(DeepLinkFactory _this, boolean isFromOnboarding, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newCookiePolicySettingsDeeplink");
        }
        return _this.buildCookiePolicySettings(((opaque$handler & 1) != 0) ? false : isFromOnboarding);
    }

    static DeepLink.DeepLinkBuilder newCertificatesDeepLink(DeepLinkFactory _this, String wid, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newCertificatesDeepLink");
        }
        // A mask of 1 passes null for wid whatever value the caller supplied.
        return _this.buildCertificates(((opaque$handler & 1) != 0) ? null : wid);
    }

    static DeepLink.DeepLinkBuilder newMissionPreAppChecklistCertificateAddDeepLink$default(DeepLinkFactory deepLinkFactory, String id, List list, boolean flag, int mask, Object superArg) {
        if (superArg != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newMissionPreAppChecklistCertificateAddDeepLink");
        }
        // Trace of the condition: with bit 4 clear, flag passes through as given. With bit 4 set
        // and flag true, the result is false. With flag false, the result is false either way. So
        // a set bit 4 always yields false. id and list have no default.
        return deepLinkFactory.buildMissionCertificateAdd(id, list, ((mask & 4) == 0 || !flag) ? flag : false);
    }
    /**
     * Bits 1, 2 and 4 follow argument order. For example, a mask of 7 calls
     * buildDocumentCollectionIncomplete(null, null, null), and a mask of 2 nulls only description.
     */
    static DeepLink.DeepLinkBuilder newDocumentCollectionIncompleteDeepLink(DeepLinkFactory _this, String title, String description, Integer backgroundDrawableRes, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newDocumentCollectionIncompleteDeepLink");
        }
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

    static DeepLink.DeepLinkBuilder newCetDeepLink(DeepLinkFactory _this, boolean isInitializedBySelection, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newValleTecDeepLink");
        }
        // Bit 1 defaults isInitializedBySelection to false; otherwise the given value is used.
        return _this.buildCet(((opaque$handler & 1) != 0) ? false : isInitializedBySelection);
    }

    static DeepLink.DeepLinkBuilder newTimesheetWeekValidationSuccessModalDeepLink$default(DeepLinkFactory deepLinkFactory, boolean flag, int mask, Object superArg) {
        if (superArg != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newTimesheetWeekValidationSuccessModalDeepLink");
        }
        // flag is the only parameter here, so bit 1 is its bit and a mask of 1 forces false.
        if ((mask & 1) != 0) {
            flag = false;
        }
        return deepLinkFactory.buildTimesheetWeekValidationSuccessModal(flag);
    }
    static DeepLink.DeepLinkBuilder newMedicalVisitAppointmentPending$default(DeepLinkFactory deepLinkFactory, boolean flag, int mask, Object superArg) {
        if (superArg != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newNorvoLorAppointmentPending");
        }
        // As in the previous helper, bit 1 replaces flag with false and any other bits have no
        // effect.
        if ((mask & 1) != 0) {
            flag = false;
        }
        return deepLinkFactory.buildMedicalVisitAppointmentPending(flag);
    }

    /**
     * Only bit 4 is tested, and it maps to the third parameter, timeEntry. The two ids have no
     * default and pass through even when bits 1 or 2 are set.
     */
    static DeepLink.DeepLinkBuilder newTimeEntryDetailDeeplink(DeepLinkFactory _this, String timeEntryId, String timesheetId, TimeEntryDetail timeEntry, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newTimeEntryDetailDeeplink");
        }
        if ((opaque$handler & 4) != 0) {
            timeEntry = null;
        }
        return _this.buildTimeEntryDetail(timeEntryId, timesheetId, timeEntry);
    }

    /**
     * Bits 1 through 32 follow parameter order: query, point, radius, orderBy, type, showMap.
     * Example: a mask of 36 (32 | 4) makes radius null and showMap false, while query, point,
     * orderBy and type are kept.
     */
    static DeepLink.DeepLinkBuilder newFeedDeepLink(DeepLinkFactory _this, String query, LatLng point, Integer radius, String orderBy, String type, boolean showMap, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newFeedDeepLink");
        }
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
        return _this.buildFeed(query, point, radius, orderBy, type, ((handler & 32) != 0) ? false : showMap);
    }

    static DeepLink.DeepLinkBuilder newContactHomeDeepLink(DeepLinkFactory _this, boolean isInitializedBySelection, int opaque$handler, Object reserved$super) {
        // Bit 1 defaults isInitializedBySelection to false before buildContactHome is called.
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newContactHomeDeepLink");
        }
        return _this.buildContactHome(((opaque$handler & 1) != 0) ? false : isInitializedBySelection);
    }

    static DeepLink.DeepLinkBuilder newProfileFormSuccessModalDeepLink(DeepLinkFactory _this, DSBottomSheet bottomSheet, WorkerPreferencesFormType iconType, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newProfileFormSuccessModalDeepLink");
        }
        // Bit 2 is tested because iconType is the second parameter. bottomSheet, the first, has no
        // default, so bit 1 is ignored.
        if ((opaque$handler & 2) != 0) {
            iconType = null;
        }
        return _this.buildProfileFormSheet(bottomSheet, iconType);
    }

    static DeepLink.DeepLinkBuilder newSalaryEstimationDeepLink(DeepLinkFactory _this, Integer salary, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newFenraVanDeepLink");
        }
        // A mask of 1 passes null for salary whatever Integer the caller supplied.
        return _this.buildSalaryEstimation(((opaque$handler & 1) != 0) ? null : salary);
    }

    static DeepLink.DeepLinkBuilder newResumeReviewDetailDeepLink(DeepLinkFactory _this, CvReviewSource reviewSource, boolean isPostOnboarding, WorkerOnBoarding onBoarding, int opaque$handler, Object reserved$super) {
        if (reserved$super != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newResumeReviewDetailDeepLink");
        }
        // reviewSource takes bit 1 even though it has no default, so isPostOnboarding is bit 2 and
        // onBoarding is bit 4. Example: a mask of 6 calls buildResumeReviewDetail(reviewSource,
        // false, null).
        return _this.buildResumeReviewDetail(reviewSource, ((opaque$handler & 2) != 0) ? false : isPostOnboarding, ((opaque$handler & 4) != 0) ? null : onBoarding);
    }

}
