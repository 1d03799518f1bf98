/*
 * Declares how callers obtain a DeepLink.Builder for each destination, taking the ids, flags and
 * Parcelable models that destination needs. The abstract methods carry no body here, so an
 * implementation decides each route. The default methods near the end hold no routing of their
 * own: each passes its arguments by position to one build method and returns that builder
 * unchanged. Because the forwarding is positional, the target's parameter decides what a value
 * means, whatever the default method calls it.
 */
package com.soldania.core.navigation.deeplink

import android.os.Parcelable
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.TutorialDialogAction
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.WorkerDegree
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.worker.TutorialModalType
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.feature.preview.model.DocPreviewAction

/**
 * Factory for navigation builders. The new...DeepLink functions give the builders their default
 * arguments: a parameter with a default is null or false when the caller leaves it out.
 */
interface DeepLinkFactory {
    fun buildNamedPairLink(jobOfferId: String, applicationId: String?): DeepLink.Builder
    fun buildIdLink(salaryCellId: String): DeepLink.Builder
    /**
     * Target of newOnBoardingDeepLink, which forwards its onBoarding argument here unchanged.
     */
    fun buildOnBoarding(boarding: WorkerOnBoarding?): DeepLink.Builder
    fun buildNameLink(jobOfferId: String): DeepLink.Builder
    fun buildAutocompleteFlow(data: AutocompleteFlowData?): DeepLink.Builder
    fun buildHomeLink(): DeepLink.Builder
    fun buildResumeReviewDetail(cvReviewSource: CvReviewSource, isValidationDocumentReview: Boolean, onBoardingStep: WorkerOnBoarding?): DeepLink.Builder
    fun buildCvReviewList(): DeepLink.Builder
    /**
     * newFeedDeepLink fills these six by position: query to search, point to uiLocation, radius to
     * radius, orderBy to location, type to category and showMap to fromJobAlertEmail. For example,
     * newFeedDeepLink(orderBy = "date") arrives here with location "date", every other nullable
     * null and fromJobAlertEmail false.
     */
    fun buildFeed(search: String?, uiLocation: LatLng?, radius: Int?, location: String?, category: String?, fromJobAlertEmail: Boolean): DeepLink.Builder
    fun buildFeedHome(): DeepLink.Builder
    fun buildFeedItem(jobOfferId: String): DeepLink.Builder
    fun buildDocumentLink(fileUri: String): DeepLink.Builder
    fun buildDocumentList(): DeepLink.Builder
    fun buildMissionList(): DeepLink.Builder
    fun buildMissionDetail(id: String, isCNIC: Boolean): DeepLink.Builder
    fun buildDocCaptureCamera(cameraConfig: DocCaptureCameraConfig): DeepLink.Builder
    fun buildDocCaptureHome(): DeepLink.Builder
    fun buildContactLink(docType: String?, isFromRelevancyPage: Boolean): DeepLink.Builder
    fun buildProfileHome(): DeepLink.Builder
    /**
     * The parameter is typed Parcelable rather than SecurityTraining, so the compiler accepts any
     * Parcelable here; the same holds for buildCertificateDetail, buildRecordDetail and
     * buildYearDetail.
     */
    fun buildProfileDetail(securityTraining: Parcelable): DeepLink.Builder
    fun buildSettingsHome(): DeepLink.Builder
    /**
     * newDocumentPreviewDeepLink fills this by position: its title becomes documentId, subtitle
     * becomes documentType and files becomes actions.
     */
    fun buildDocumentPreview(documentId: String, document: Document?, documentType: String?, actions: List<DocPreviewAction>?): DeepLink.Builder
    fun buildLoginHome(): DeepLink.Builder
    fun buildLogoutPrompt(): DeepLink.Builder
    fun buildMenuHome(): DeepLink.Builder
    fun buildNotificationLink(id: String): DeepLink.Builder
    fun buildNotificationList(): DeepLink.Builder
    fun buildDocCaptureResult(config: DocCaptureCameraConfig?): DeepLink.Builder
    fun buildOutageLink(payslipId: String): DeepLink.Builder
    /**
     * content is required, while type may be null; newProfileFormSuccessModalDeepLink passes its
     * iconType straight into it.
     */
    fun buildProfileFormSheet(content: DSBottomSheet, type: WorkerPreferencesFormType?): DeepLink.Builder
    /**
     * Unlike buildProfileDetail, buildCertificateDetail, buildRecordDetail and buildYearDetail,
     * whose Parcelable is non-null, this one accepts null.
     */
    fun buildPreferencesDetail(link: Parcelable?): DeepLink.Builder
    fun buildQuickActions(): DeepLink.Builder
    /**
     * data may be null but jobDetails may not, so a caller with no details must pass an empty
     * list.
     */
    fun buildAutocompleteResults(data: AutocompleteFlowData?, jobDetails: List<JobOfferJobDetailTree>): DeepLink.Builder
    fun buildAddDegreeSuccessModal(isEditing: Boolean): DeepLink.Builder
    fun buildDefaultHome(): DeepLink.Builder
    fun buildShowcaseHome(): DeepLink.Builder
    fun buildShowcaseLink(absenceId: String): DeepLink.Builder
    fun buildTimesheetHome(fromReminder: Boolean): DeepLink.Builder
    fun buildTutorialModal(tutorialModalType: TutorialModalType, userModalFlow: UserModalFlow, action: TutorialDialogAction?): DeepLink.Builder
    fun buildUploadHome(fromRelevancyPage: Boolean): DeepLink.Builder
    fun buildUploadLink(shiftId: String, companyName: String): DeepLink.Builder
    fun buildVisitHome(): DeepLink.Builder
    fun buildVisitList(): DeepLink.Builder
    fun buildLanguageDetail(language: WorkerLanguage): DeepLink.Builder
    fun buildWorkerHome(): DeepLink.Builder
    fun buildWorkerList(): DeepLink.Builder
    fun buildSummaryHome(): DeepLink.Builder
    fun buildSummaryDetail(shouldShowInbox: Boolean): DeepLink.Builder
    /**
     * dsWorkerCertificates is nullable, so null and an empty list are distinct values here.
     * newMissionPreAppChecklistCertificateAddDeepLink forwards its list unchanged and defaults
     * only autoSelect.
     */
    fun buildMissionCertificateAdd(parentMissionId: String, dsWorkerCertificates: List<String>?, autoSelect: Boolean): DeepLink.Builder
    fun buildPreferencesForm(formType: WorkerPreferencesFormType): DeepLink.Builder
    fun buildStringFlagLink(parentMissionId: String, isFromPreApplication: Boolean): DeepLink.Builder
    fun buildSalaryEstimation(salary: Int?): DeepLink.Builder
    /**
     * Overloads the no-argument buildCet further down. newCetDeepLink always reaches this Boolean
     * version because it passes an argument.
     */
    fun buildCet(showCETPopup: Boolean): DeepLink.Builder
    fun buildBackHome(): DeepLink.Builder
    fun buildBackList(): DeepLink.Builder
    fun buildCameraHome(): DeepLink.Builder
    fun buildCameraList(): DeepLink.Builder
    fun buildCameraResult(): DeepLink.Builder
    fun buildDashboardHome(): DeepLink.Builder
    fun buildEmptyHome(): DeepLink.Builder
    fun buildEmptyList(): DeepLink.Builder
    fun buildContactHome(isContactEmailValidated: Boolean): DeepLink.Builder
    fun buildFlagLink(salaryCellId: String, isThreePages: Boolean): DeepLink.Builder
    fun buildFlagList(): DeepLink.Builder
    fun buildDocCaptureFlowSheet(content: DSBottomSheet, flowResult: DocCaptureFlowResult?, tutorials: List<TutorialDialogAction>?): DeepLink.Builder
    fun buildGeneralHome(): DeepLink.Builder
    fun buildTimesheetWeekValidationSuccessModal(isDispute: Boolean): DeepLink.Builder
    fun buildHelpHome(showSuccess: Boolean): DeepLink.Builder
    fun buildHelpList(): DeepLink.Builder
    fun buildHelpDetail(fromRelevancyPage: Boolean): DeepLink.Builder
    /**
     * newDocumentCollectionIncompleteDeepLink fills these by position: title goes to
     * autocompleteFlow, description to documentId and backgroundDrawableRes to step. All three
     * arrive null when that caller omits them.
     */
    fun buildDocumentCollectionIncomplete(autocompleteFlow: String?, documentId: String?, step: Int?): DeepLink.Builder
    fun buildIncompleteHome(): DeepLink.Builder
    fun buildJobOfferHome(askQuestion: Boolean): DeepLink.Builder
    fun buildJobOfferLink(jobOfferId: String, originSection: String?): DeepLink.Builder
    fun buildJobOfferDetail(scrollToRelevancyOnboarding: Boolean): DeepLink.Builder
    fun buildCertificates(certificateId: String?): DeepLink.Builder
    fun buildCertificateDetail(securityTraining: Parcelable): DeepLink.Builder
    fun buildLanguageLink(reimbursementId: String): DeepLink.Builder
    fun buildLanguageList(): DeepLink.Builder
    /**
     * instruction is required and training optional, so this builder also accepts an instruction
     * with no quiz.
     */
    fun buildMissionTraining(instruction: MissionInstruction, training: SecurityTraining?): DeepLink.Builder
    fun buildDegreeDetail(degree: WorkerDegree): DeepLink.Builder
    fun buildDegreeList(): DeepLink.Builder
    /**
     * newTimesheetDetailDeeplink below has this same signature but is a separate abstract member,
     * so the interface does not tie the two together.
     */
    fun buildFinanceTimesheet(timesheetId: String, info: FinanceTimesheet?): DeepLink.Builder
    fun buildNavHome(): DeepLink.Builder
    fun buildCookiePolicySettings(onBoardingFlow: Boolean): DeepLink.Builder
    fun buildNavLink(id: String): DeepLink.Builder
    fun buildMedicalVisitAppointmentPending(isForWorker: Boolean): DeepLink.Builder
    fun buildPayslipHome(): DeepLink.Builder
    fun buildPayslipList(): DeepLink.Builder
    fun buildPayslipDetail(): DeepLink.Builder
    fun buildQueryLink(flow: String, showInfoDialog: Boolean): DeepLink.Builder
    fun buildQueryList(): DeepLink.Builder
    fun buildQueryDetail(): DeepLink.Builder
    fun buildRecordDetail(securityTraining: Parcelable): DeepLink.Builder
    fun buildRecordList(): DeepLink.Builder
    fun buildContactConfirmationShowcase(contactIsByEmail: Boolean): DeepLink.Builder
    fun buildSearchHome(): DeepLink.Builder
    fun buildSearchList(): DeepLink.Builder
    fun buildSearchResult(): DeepLink.Builder
    fun buildTimeHome(): DeepLink.Builder
    fun buildTimeList(): DeepLink.Builder
    fun buildTimeDetailHome(): DeepLink.Builder
    fun buildCertificateEntry(workerCertificate: WorkerCertificate): DeepLink.Builder
    /**
     * newTimeEntryDetailDeeplink passes its second argument, named timesheetId, into
     * timesheetType, and its timeEntry defaults to null.
     */
    fun buildTimeEntryDetail(timeEntryId: String, timesheetType: String, timeEntry: TimeEntryDetail?): DeepLink.Builder
    fun buildTimeEntryLink(shiftId: String, companyName: String): DeepLink.Builder
    /**
     * status takes one of SecurityTraining.Status's five constants, while the training itself
     * travels as a plain Parcelable.
     */
    fun buildSecurityTrainingStatus(status: SecurityTraining.Status, securityTraining: Parcelable): DeepLink.Builder
    fun buildSecurityTrainingLink(trainingId: String?, type: String): DeepLink.Builder
    fun buildWizardHome(): DeepLink.Builder
    fun buildDegreeEntry(degree: Degree): DeepLink.Builder
    fun buildWizardResult(): DeepLink.Builder
    fun buildExitHome(): DeepLink.Builder
    fun buildExitLink(email: String, isInSigninPage: Boolean): DeepLink.Builder
    fun buildExitDetail(questionId: String, idPicker: String): DeepLink.Builder
    fun buildYearLink(id: String): DeepLink.Builder
    fun buildYearDetail(securityTraining: Parcelable): DeepLink.Builder
    fun buildZoneHome(): DeepLink.Builder
    fun buildZoneLink(shiftId: String): DeepLink.Builder
    /**
     * The no-argument overload must be called directly, since newCetDeepLink passes a Boolean and
     * resolves to buildCet(showCETPopup).
     */
    fun buildCet(): DeepLink.Builder

    // Names the callers use; each builds a route of a builder above.
    fun buildAbsence(): DeepLink.Builder
    fun buildAccountInfo(): DeepLink.Builder
    fun buildCashAdvances(): DeepLink.Builder
    fun buildContracts(): DeepLink.Builder
    fun buildDocuments(): DeepLink.Builder
    fun buildLateness(): DeepLink.Builder
    fun buildMyApplications(): DeepLink.Builder
    fun buildMyMission(): DeepLink.Builder
    fun buildMyMissions(): DeepLink.Builder
    fun buildAbsenceLateLink(): DeepLink.Builder
    fun buildReimbursements(): DeepLink.Builder
    fun buildSecurityTrainings(): DeepLink.Builder
    fun buildSendCommentLink(id: String): DeepLink.Builder
    fun buildTimesheets(): DeepLink.Builder
    fun contact(): DeepLink.Builder
    fun contractsHistoryDeepLink(): DeepLink.Builder
    fun createOnboardingSuccessDeepLink(): DeepLink.Builder
    fun degreeDetails(degree: WorkerDegree): DeepLink.Builder
    /**
     * Same parameter list as buildDocumentPreview, but declared separately with no default body,
     * so an implementation may route the two differently.
     */
    fun documentPreview(documentId: String, document: Document?, documentType: String?, actions: List<DocPreviewAction>?): DeepLink.Builder
    fun documents(): DeepLink.Builder
    fun emergencyContact(): DeepLink.Builder
    /**
     * Same shape as buildJobOfferLink, with a required id and a nullable second string, yet it is
     * a separate member.
     */
    fun jobApplication(jobOfferId: String, originSectionId: String?): DeepLink.Builder
    fun languages(): DeepLink.Builder
    fun medicalItDeclaration(absenceId: String): DeepLink.Builder
    /**
     * Named like the new helpers below but abstract, so each implementation must supply it; the
     * same goes for the next three members.
     */
    fun newCashAdvanceDeepLink(): DeepLink.Builder
    fun newMissionSearchDeepLink(): DeepLink.Builder
    fun newMonitoringDeeplink(): DeepLink.Builder
    fun newTimesheetDetailDeeplink(timesheetId: String, info: FinanceTimesheet?): DeepLink.Builder
    fun referral(): DeepLink.Builder
    fun settings(): DeepLink.Builder
    fun workerContact(): DeepLink.Builder

    /**
     * Forwards to buildDocumentPreview. Only document, subtitle and files have defaults, so title
     * must always be given.
     */
    fun newDocumentPreviewDeepLink(title: String, document: Document? = null, subtitle: String? = null, files: List<DocPreviewAction>? = null): DeepLink.Builder = buildDocumentPreview(title, document, subtitle, files)
    /**
     * isFromProfileFlow lands in buildAddDegreeSuccessModal's isEditing.
     */
    fun newAddDegreeSuccessModalDeepLink(isFromProfileFlow: Boolean = false): DeepLink.Builder = buildAddDegreeSuccessModal(isFromProfileFlow)
    fun newOnBoardingDeepLink(onBoarding: WorkerOnBoarding? = null): DeepLink.Builder = buildOnBoarding(onBoarding)
    /**
     * isSuccess becomes buildContactConfirmationShowcase's contactIsByEmail.
     */
    fun newContactConfirmationShowcase(isSuccess: Boolean = false): DeepLink.Builder = buildContactConfirmationShowcase(isSuccess)
    /**
     * isFromOnboarding becomes buildCookiePolicySettings' onBoardingFlow.
     */
    fun newCookiePolicySettingsDeeplink(isFromOnboarding: Boolean = false): DeepLink.Builder = buildCookiePolicySettings(isFromOnboarding)
    /**
     * wid becomes buildCertificates' certificateId, and with no argument the builder receives
     * null.
     */
    fun newCertificatesDeepLink(wid: String? = null): DeepLink.Builder = buildCertificates(wid)
    /**
     * Only flag has a default, so list must always be passed, even when it is null.
     */
    fun newMissionPreAppChecklistCertificateAddDeepLink(id: String, list: List<String>?, flag: Boolean = false): DeepLink.Builder = buildMissionCertificateAdd(id, list, flag)
    fun newDocumentCollectionIncompleteDeepLink(title: String? = null, description: String? = null, backgroundDrawableRes: Int? = null): DeepLink.Builder = buildDocumentCollectionIncomplete(title, description, backgroundDrawableRes)
    fun newCetDeepLink(isInitializedBySelection: Boolean = false): DeepLink.Builder = buildCet(isInitializedBySelection)
    /**
     * flag becomes buildTimesheetWeekValidationSuccessModal's isDispute.
     */
    fun newTimesheetWeekValidationSuccessModalDeepLink(flag: Boolean = false): DeepLink.Builder = buildTimesheetWeekValidationSuccessModal(flag)
    /**
     * flag becomes buildMedicalVisitAppointmentPending's isForWorker.
     */
    fun newMedicalVisitAppointmentPending(flag: Boolean = false): DeepLink.Builder = buildMedicalVisitAppointmentPending(flag)
    fun newTimeEntryDetailDeeplink(timeEntryId: String, timesheetId: String, timeEntry: TimeEntryDetail? = null): DeepLink.Builder = buildTimeEntryDetail(timeEntryId, timesheetId, timeEntry)
    /**
     * Example: newFeedDeepLink() with no arguments calls buildFeed(null, null, null, null, null,
     * false).
     */
    fun newFeedDeepLink(query: String? = null, point: LatLng? = null, radius: Int? = null, orderBy: String? = null, type: String? = null, showMap: Boolean = false): DeepLink.Builder = buildFeed(query, point, radius, orderBy, type, showMap)
    /**
     * isInitializedBySelection becomes buildContactHome's isContactEmailValidated.
     */
    fun newContactHomeDeepLink(isInitializedBySelection: Boolean = false): DeepLink.Builder = buildContactHome(isInitializedBySelection)
    /**
     * bottomSheet has no default, so every call must supply one.
     */
    fun newProfileFormSuccessModalDeepLink(bottomSheet: DSBottomSheet, iconType: WorkerPreferencesFormType? = null): DeepLink.Builder = buildProfileFormSheet(bottomSheet, iconType)
    fun newSalaryEstimationDeepLink(salary: Int? = null): DeepLink.Builder = buildSalaryEstimation(salary)
    /**
     * reviewSource is required. isPostOnboarding becomes isValidationDocumentReview and onBoarding
     * becomes onBoardingStep, defaulting to false and null.
     */
    fun newResumeReviewDetailDeepLink(reviewSource: CvReviewSource, isPostOnboarding: Boolean = false, onBoarding: WorkerOnBoarding? = null): DeepLink.Builder = buildResumeReviewDetail(reviewSource, isPostOnboarding, onBoarding)
}
