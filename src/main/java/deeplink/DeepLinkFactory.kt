/*
 * Builds DeepLink.Builder objects for the app's screens, each with a base path, ordered path
 * segments, optional query parameters and optional extras. Most builders start from the private
 * helpers in the companion, which create the builder through DeepLink.builder and fill its path,
 * segments and query in configureBuilder. Screen arguments then reach the builder in one of two
 * ways: a navigation args object turned into a Bundle with toBundle and passed to mergeExtras, or
 * values written straight into extras. Some builders also set requestCode, clearTask, newTask or
 * isAuthRequired on the result. The one-line methods near the end delegate to other builders, so
 * both names give the same link.
 */
package deeplink

import android.os.Bundle
import android.os.Parcelable
import app.absence.AbsenceMedicalShowcaseFragmentArgs as AbsenceShowcaseArgs
import app.valletec.CetFragmentArgs
import app.meldenia.CetBonusUpdateBottomSheetArgs
import app.certificate.incomplete.CertificateIncompleteFragmentArgs as CertificateIncompleteArgs
import app.chatbot.ChatBotChatFragmentArgs
import app.contacthome.ContactHomeArgs
import app.jalvevex.args.ResumeReviewDetailFragmentArgs
import app.delay.DelayDeclareFragmentArgs
import app.jalvania.DocCollectionDocumentTypeAutocompleteFragmentArgs
import app.melnenor.DocCaptureRedirectFragmentArgs
import app.quavanex.CameraFragmentArgs
import app.facematch.FaceMatchFragmentArgs
import app.facematch.injection.FaceMatchContactFragmentArgs
import app.feature.profile.ProfileHomeFragmentArgs
import app.ids2.SavedArgs
import app.ids2.ShowcaseCetArgs
import app.instruction.nav.InstructionNavArgs
import app.drarolix.AutocompleteArgs
import app.quadavan.JobOfferJobTreeDetailFragmentArgs
import app.joboffer.JobOfferListFragmentArgs
import app.norvolor.convocation.MedicalVisitConvocationPendingFragmentArgs
import app.norvolor.inject.MedicalVisitConvocationFragmentArgs
import app.norrerex.MedicalVisitRQTHFragmentArgs
import app.mission.checklist.MissionCheckListCertificateListFragmentArgs as CertificateListArgs
import app.mission.inject.MissionCheckListCertificateAddFragmentArgs as CertificateAddFragmentArgs
import app.onboarding4.OnBoardingRedirectFragmentArgs
import app.preview.viewmodel.DocumentPreviewFragmentArgs
import app.reimbursement.history.ReimbursementHistoryDetailFragmentArgs
import app.timeentry5.TimeEntryDetailFragmentArgs
import app.timesheet2.TimesheetWeekFragmentArgs
import app.ui.jobapplication.ApplicationDetailFragmentArgs as JobApplicationDetailArgs
import app.caltanex.FormFragmentArgs
import ralrefen.missionpicker.MissionPickerFragmentArgs as MissionPickerArgs
import ralrefen.viewmodel.AbsenceDeclareFragmentArgs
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
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.worker.TutorialModalType
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory as DeepLinkProvider
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.cookieprefs.CookiePreferencesFragmentArgs
import com.soldania.feature.document.collection.DocCollectionAutocompleteFlow
import com.soldania.feature.joboffer.details.JobOfferDetailsFragmentArgs
import com.soldania.feature.preview.model.DocPreviewAction
import com.soldania.feature.profile.language.add.AddLanguageFragmentArgs
import dranetia.SalaryEstimationDetailDisputeFragmentArgs
import torrotro.AddDegreeFragmentArgs
import mission.home.MissionHomeFragmentArgs
import payslip.PayslipDetailFragmentArgs
import fenravan.SalaryEstimationFragmentArgs
import worker.certificates.CertificateListFragmentArgs

/**
 * Implements the imported DeepLinkProvider interface; it keeps no state, so every call returns a
 * newly built link.
 */
class DeepLinkFactory : DeepLinkProvider {

    /**
     * Path is "myapplications/detail/<jobOfferId>"; the offer id is both the last segment and an
     * argument, while applicationId, which may be null, travels only in the extras. For example,
     * jobOfferId "42" with a null applicationId gives "myapplications/detail/42".
     */
    override fun buildNamedPairLink(jobOfferId: String, applicationId: String?): DeepLink.Builder {
        return buildLinkFromTwoSegments("myapplications", "detail", jobOfferId)
            .mergeExtras(JobApplicationDetailArgs(jobOfferId, applicationId).toBundle())
    }

    /**
     * Gives "salary/detail/<salaryCellId>" with no extras; buildFlagLink puts "dispute" between
     * "detail" and the id and also passes arguments.
     */
    override fun buildIdLink(salaryCellId: String): DeepLink.Builder {
        return buildLinkFromSegments("salary", listOf("detail", salaryCellId))
    }

    /**
     * Sets clearTask and newTask before merging the args, and passes the nullable onboarding step
     * to the args object unchanged.
     */
    override fun buildOnBoarding(boarding: WorkerOnBoarding?): DeepLink.Builder {
        return buildLinkFromSegment("worker", "onboarding").apply {
            clearTask = true
            newTask = true
            mergeExtras(OnBoardingRedirectFragmentArgs(boarding).toBundle())
        }
    }

    /**
     * "joboffer/experiences/<jobOfferId>"; the id is carried only in the path.
     */
    override fun buildNameLink(jobOfferId: String): DeepLink.Builder {
        return buildLinkFromTwoSegments("joboffer", "experiences", jobOfferId)
    }

    /**
     * The args object is built only for non-null data, so a null flow gives a bare
     * "joboffer/drarolix" link with nothing merged.
     */
    override fun buildAutocompleteFlow(data: AutocompleteFlowData?): DeepLink.Builder {
        return buildLinkFromSegment("joboffer", "drarolix").apply {
            data?.let { mergeExtras(AutocompleteArgs(data).toBundle()) }
        }
    }

    /**
     * Opens "profile/settings"; settings() near the end delegates here.
     */
    override fun buildHomeLink(): DeepLink.Builder {
        return buildLinkFromSegment("profile", "settings")
    }

    /**
     * All three values, including the nullable onboarding step, go into the extras, so the URL is
     * "jalvevex/review" whatever the review source.
     */
    override fun buildResumeReviewDetail(
        cvReviewSource: CvReviewSource,
        isValidationDocumentReview: Boolean,
        onBoardingStep: WorkerOnBoarding?
    ): DeepLink.Builder {
        return buildLinkFromSegment("jalvevex", "review")
            .mergeExtras(ResumeReviewDetailFragmentArgs(cvReviewSource, isValidationDocumentReview, onBoardingStep).toBundle())
    }

    /**
     * Opens the bare "auth" path, sets a requestCode and both task flags, and sets isAuthRequired
     * to false.
     */
    override fun buildCvReviewList(): DeepLink.Builder {
        return buildLinkFromSegments("auth").apply {
            requestCode = 2000
            clearTask = true
            newTask = true
            isAuthRequired = false
        }
    }

    override fun buildFeed(
        search: String?,
        uiLocation: LatLng?,
        radius: Int?,
        location: String?,
        category: String?,
        fromJobAlertEmail: Boolean
    ): DeepLink.Builder {
        // Starts from args that hold only the job-alert flag and copies each optional filter in; a
        // data class copy keeps every field it does not name, so filters build on one another.
        val link = buildLinkFromSegments("feed")
        var args = JobOfferListFragmentArgs(cameFromJobAlert = fromJobAlertEmail)
        // A null search leaves the search field at the args default.
        search?.let {
            args = args.copy(search = search)
        }

        // The four location fields are set only as a group, and only when all three inputs are
        // non-null. With a null radius, a given uiLocation and city are dropped too. Latitude
        // 48.85, longitude 2.35, radius 20 and location "Lyon" give the strings "48.85", "2.35",
        // "20" and city "Lyon".
        if (uiLocation != null && radius != null && location != null) {
            args = args.copy(
                latitude = uiLocation.latitude.toString(),
                longitude = uiLocation.longitude.toString(),
                radius = radius.toString(),
                city = location,
            )
        }

        // The category string goes into missionTypes as it is.
        category?.let {
            args = args.copy(missionTypes = category)
        }

        // The args become a Bundle only once, after every optional copy, so only the final
        // combination of filters reaches the builder.
        link.mergeExtras(args.toBundle())
        return link
    }

    /**
     * Opens "cashadvance"; buildCashAdvances delegates here.
     */
    override fun buildFeedHome(): DeepLink.Builder {
        return buildLinkFromSegments("cashadvance")
    }

    /**
     * "joboffer/location/<jobOfferId>" with no extras.
     */
    override fun buildFeedItem(jobOfferId: String): DeepLink.Builder {
        return buildLinkFromTwoSegments("joboffer", "location", jobOfferId)
    }

    /**
     * The path is just "facematch"; the file URI is passed only in the extras, never in the URL.
     */
    override fun buildDocumentLink(fileUri: String): DeepLink.Builder {
        return buildLinkFromSegments("facematch")
            .mergeExtras(FaceMatchFragmentArgs(fileUri).toBundle())
    }

    /**
     * "profile/contact/emergency"; emergencyContact() delegates here.
     */
    override fun buildDocumentList(): DeepLink.Builder {
        return buildLinkFromSegments("profile", listOf("contact", "emergency"))
    }

    /**
     * The two-segment helper gets "history" and "list" as its segments, giving
     * "reimbursements/history/list".
     */
    override fun buildMissionList(): DeepLink.Builder {
        return buildLinkFromTwoSegments("reimbursements", "history", "list")
    }

    /**
     * The id appears both in "norvolor/rqth/<id>" and in the args, together with the isCNIC flag.
     */
    override fun buildMissionDetail(id: String, isCNIC: Boolean): DeepLink.Builder {
        return buildLinkFromTwoSegments("norvolor", "rqth", id)
            .mergeExtras(MedicalVisitRQTHFragmentArgs(id, isCNIC).toBundle())
    }

    /**
     * The camera configuration travels only in the extras under the "assistedCamera" path.
     */
    override fun buildDocCaptureCamera(cameraConfig: DocCaptureCameraConfig): DeepLink.Builder {
        return buildLinkFromSegments("assistedCamera")
            .mergeExtras(CameraFragmentArgs(cameraConfig).toBundle())
    }

    /**
     * The slash is part of the base path string, and no segments are added.
     */
    override fun buildDocCaptureHome(): DeepLink.Builder {
        return buildLinkFromSegments("mymissions/history")
    }

    /**
     * Writes isFromRelevancyPage under the key "isFromRelevancy", using the create-or-reuse
     * pattern on extras that buildProfileDetail describes.
     */
    override fun buildContactLink(docType: String?, isFromRelevancyPage: Boolean): DeepLink.Builder {
        // A null docType still adds one path segment, the empty string, so the link always has
        // exactly one segment after "mirelia".
        return buildLinkFromSegment("mirelia", docType ?: "")
            .apply {
                // The redirect arguments are built but not added to the extras
                if (extras == null) {
                    extras = Bundle().apply {
                        DocCaptureRedirectFragmentArgs(docType).toBundle()
                        this.putBoolean("isFromRelevancy", isFromRelevancyPage)
                    }
                } else {
                    extras?.apply {
                        DocCaptureRedirectFragmentArgs(docType).toBundle()
                        this.putBoolean("isFromRelevancy", isFromRelevancyPage)
                    }
                }
            }
    }

    /**
     * Opens "auth/referral"; buildIncompleteHome uses "profile/referral" instead.
     */
    override fun buildProfileHome(): DeepLink.Builder {
        return buildLinkFromSegment("auth", "referral")
    }

    /**
     * Any Parcelable is accepted and stored under "alriDor", the key that every alridor builder in
     * this class uses. The path is "alridor/quiz/disclaimer".
     */
    override fun buildProfileDetail(securityTraining: Parcelable): DeepLink.Builder {
        return buildLinkFromTwoSegments("alridor", "quiz", "disclaimer")
            .apply {
                // When the builder has no extras yet, a fresh Bundle is created. Otherwise the
                // value is put into the existing one, so earlier keys survive and only a matching
                // "alriDor" key is replaced. The same create-or-reuse pattern is repeated
                // in every method that writes to extras directly.
                if (extras == null) {
                    extras = Bundle().apply { this.putParcelable("alriDor", securityTraining) }
                } else {
                    extras?.apply { this.putParcelable("alriDor", securityTraining) }
                }
            }
    }

    /**
     * "profile/languages"; languages() delegates here.
     */
    override fun buildSettingsHome(): DeepLink.Builder {
        return buildLinkFromSegment("profile", "languages")
    }

    /**
     * documentId is both the segment after "mydocuments" and an argument. documentType is passed
     * as documentTitle, and a null actions list stays null instead of becoming an empty array.
     */
    override fun buildDocumentPreview(documentId: String, document: Document?, documentType: String?, actions: List<DocPreviewAction>?): DeepLink.Builder {
        return buildLinkFromSegment("mydocuments", documentId)
            .mergeExtras(DocumentPreviewFragmentArgs(
                documentId = documentId,
                document = document,
                documentTitle = documentType,
                documentActions = actions?.toTypedArray(),
            ).toBundle())
    }

    /**
     * Signup by email is reachable with isAuthRequired set to false.
     */
    override fun buildLoginHome(): DeepLink.Builder {
        return buildLinkFromTwoSegments("auth", "signup", "email")
            .apply { isAuthRequired = false }
    }

    /**
     * Opens "contracts"; buildContracts delegates here. The logout path is built by
     * buildQuickActions.
     */
    override fun buildLogoutPrompt(): DeepLink.Builder {
        return buildLinkFromSegments("contracts")
    }

    /**
     * Opens "myapplications"; buildMyApplications and buildMyMission both delegate here.
     */
    override fun buildMenuHome(): DeepLink.Builder {
        return buildLinkFromSegments("myapplications")
    }

    /**
     * "norvolor/appointment/<id>", with the id also merged in as an argument. An id of "pending"
     * gives the same path as buildMedicalVisitAppointmentPending, but with different extras.
     */
    override fun buildNotificationLink(id: String): DeepLink.Builder {
        return buildLinkFromTwoSegments("norvolor", "appointment", id)
            .mergeExtras(MedicalVisitConvocationFragmentArgs(id).toBundle())
    }

    /**
     * Fixed path "success/cet/bonus/update" with no extras.
     */
    override fun buildNotificationList(): DeepLink.Builder {
        return buildLinkFromSegments("success", listOf("cet", "bonus", "update"))
    }

    /**
     * A null config is still written, so Bundle keeps a "cameraConfig" entry whose value is null.
     * The requestCode is set before the extras are written.
     */
    override fun buildDocCaptureResult(config: DocCaptureCameraConfig?): DeepLink.Builder {
        return buildLinkFromSegment("document", "pick").apply {
            requestCode = 102000

            if (extras == null) {
                extras = Bundle().apply { this.putParcelable("cameraConfig", config) }
            } else {
                extras?.apply { this.putParcelable("cameraConfig", config) }
            }
        }
    }

    /**
     * "payslips/<payslipId>"; the bare "payslips" list comes from buildTimeList.
     */
    override fun buildOutageLink(payslipId: String): DeepLink.Builder {
        return buildLinkFromSegment("payslips", payslipId)
            .mergeExtras(PayslipDetailFragmentArgs(payslipId).toBundle())
    }

    /**
     * content is always stored under "dialog", while "formType" is written as the enum name only
     * when type is non-null. When extras already exist and type is null, any earlier "formType"
     * value stays in the reused Bundle.
     */
    override fun buildProfileFormSheet(content: DSBottomSheet, type: WorkerPreferencesFormType?): DeepLink.Builder {
        return buildLinkFromSegments("success", listOf("profile", "form")).apply {
            if (extras == null) {
                extras = Bundle().apply {
                    this.putParcelable("dialog", content)
                    type?.let { this.putString("formType", it.name) }
                }
            } else {
                extras?.apply {
                    this.putParcelable("dialog", content)
                    type?.let { this.putString("formType", it.name) }
                }
            }
        }
    }

    /**
     * Opens "splash" with clearTask, newTask and isAuthRequired false. The link to forward is
     * stored under "forwardedDeepLink" even when it is null.
     */
    override fun buildPreferencesDetail(link: Parcelable?): DeepLink.Builder {
        return buildLinkFromSegments("splash").apply {
            clearTask = true
            newTask = true
            isAuthRequired = false

            if (extras == null) {
                extras = Bundle().apply { this.putParcelable("forwardedDeepLink", link) }
            } else {
                extras?.apply { this.putParcelable("forwardedDeepLink", link) }
            }
        }
    }

    /**
     * Opens "logout" with clearTask and newTask set; unlike the auth-free links, it leaves
     * isAuthRequired unchanged.
     */
    override fun buildQuickActions(): DeepLink.Builder {
        return buildLinkFromSegments("logout").apply {
            clearTask = true
            newTask = true
        }
    }

    /**
     * The job detail list becomes an array, so an empty list gives an empty array. The nullable
     * flow data is passed as flowData, and the path adds "detail" to buildAutocompleteFlow's
     * "joboffer/drarolix".
     */
    override fun buildAutocompleteResults(
        data: AutocompleteFlowData?,
        jobDetails: List<JobOfferJobDetailTree>
    ): DeepLink.Builder {
        return buildLinkFromSegments("joboffer", listOf("drarolix", "detail"))
            .apply { mergeExtras(JobOfferJobTreeDetailFragmentArgs(jobDetails = jobDetails.toTypedArray(), flowData = data).toBundle()) }
    }

    /**
     * The no-argument overload opens "cet/bonus/page" with no extras; buildDefaultHome returns
     * this one.
     */
    override fun buildCet(): DeepLink.Builder {
        return buildLinkFromSegments("cet", listOf("bonus", "page"))
    }

    /**
     * The query map holds the Boolean itself under "isEditing"; no toString is done here.
     */
    override fun buildAddDegreeSuccessModal(isEditing: Boolean): DeepLink.Builder {
        return buildLinkFromSegments("success", listOf("degrees", "confirmation"), queryParameters =  mapOf("isEditing" to isEditing))
    }

    /**
     * Opens "profile/info"; both buildAccountInfo and workerContact delegate here.
     */
    override fun buildShowcaseHome(): DeepLink.Builder {
        return buildLinkFromSegment("profile", "info")
    }

    /**
     * The absence id travels only in the extras, and the path stays
     * "absence/declare/medical/showcase". medicalItDeclaration delegates here.
     */
    override fun buildShowcaseLink(absenceId: String): DeepLink.Builder {
        return buildLinkFromSegments("absence", listOf("declare", "medical", "showcase"))
            .mergeExtras(AbsenceShowcaseArgs(absenceId).toBundle())
    }

    /**
     * Opens "cet/bonus/dialog" and passes the reminder flag through the bottom sheet args.
     */
    override fun buildTimesheetHome(fromReminder: Boolean): DeepLink.Builder {
        return buildLinkFromSegments("cet", listOf("bonus", "dialog"))
            .mergeExtras(CetBonusUpdateBottomSheetArgs(fromReminder).toBundle())
    }

    override fun buildTutorialModal(
        tutorialModalType: TutorialModalType,
        userModalFlow: UserModalFlow,
        action: TutorialDialogAction?,
    ): DeepLink.Builder {
        // The action may be null; all three values are passed to SavedArgs in the same order as
        // the parameters.
        return buildLinkFromSegments("tutorialDialog")
            .mergeExtras(SavedArgs(tutorialModalType, userModalFlow, action).toBundle())
    }

    /**
     * The form type is the literal segment "TRAVEL". Only fromRelevancyPage is named, so every
     * other FormFragmentArgs parameter keeps its default.
     */
    override fun buildUploadHome(fromRelevancyPage: Boolean): DeepLink.Builder {
        return buildLinkFromTwoSegments("profile", "form", "TRAVEL")
            .apply { mergeExtras(FormFragmentArgs(fromRelevancyPage = fromRelevancyPage).toBundle()) }
    }

    /**
     * shiftId and companyName go only into the extras; buildTimeEntryLink builds the same shape
     * under "delay/declare".
     */
    override fun buildUploadLink(shiftId: String, companyName: String): DeepLink.Builder {
        return buildLinkFromSegment("absence", "declare")
            .mergeExtras(AbsenceDeclareFragmentArgs(shiftId, companyName).toBundle())
    }

    override fun buildVisitHome(): DeepLink.Builder {
        // Sets fromReimbursement to true with the literal segment "REIMBURSEMENT";
        // fromRelevancyPage keeps its default here.
        return buildLinkFromTwoSegments("profile", "form", "REIMBURSEMENT")
            .apply { mergeExtras(FormFragmentArgs(fromReimbursement = true).toBundle()) }
    }

    override fun buildVisitList(): DeepLink.Builder {
        // Opens "delay"; buildLateness delegates here.
        return buildLinkFromSegments("delay")
    }

    /**
     * The language goes into the args under "profile/languages/add"; buildQueryList opens the same
     * path with no language.
     */
    override fun buildLanguageDetail(language: WorkerLanguage): DeepLink.Builder {
        return buildLinkFromSegments("profile", listOf("languages", "add"))
            .mergeExtras(AddLanguageFragmentArgs(language).toBundle())
    }

    /**
     * Opens "absence"; buildAbsence delegates here.
     */
    override fun buildWorkerHome(): DeepLink.Builder {
        return buildLinkFromSegments("absence")
    }

    /**
     * Opens "document"; both buildDocuments and documents delegate here.
     */
    override fun buildWorkerList(): DeepLink.Builder {
        return buildLinkFromSegments("document")
    }

    /**
     * Fixed path "success/instruction".
     */
    override fun buildSummaryHome(): DeepLink.Builder {
        return buildLinkFromSegment("success", "instruction")
    }

    /**
     * Opens "mission" and passes shouldShowInbox in the args.
     */
    override fun buildSummaryDetail(shouldShowInbox: Boolean): DeepLink.Builder {
        return buildLinkFromSegments("mission")
            .mergeExtras(MissionHomeFragmentArgs(shouldShowInbox).toBundle())
    }

    /**
     * The mission id sits inside the path, so "m7" gives
     * "preapplication/checklist/certificate/m7/add". A null certificate list stays null instead of
     * becoming an empty array.
     */
    override fun buildMissionCertificateAdd(parentMissionId: String, dsWorkerCertificates: List<String>?, autoSelect: Boolean): DeepLink.Builder {
        return buildLinkFromSegments("preapplication", listOf("checklist", "certificate", parentMissionId, "add"))
            .apply { mergeExtras(CertificateAddFragmentArgs(parentMissionId, dsWorkerCertificates?.toTypedArray(), autoSelect).toBundle()) }
    }

    /**
     * The enum constant's name becomes the third segment, the same shape that buildUploadHome,
     * buildVisitHome and buildHelpDetail write with literal strings.
     */
    override fun buildPreferencesForm(formType: WorkerPreferencesFormType): DeepLink.Builder {
        return buildLinkFromTwoSegments("profile", "form", formType.name)
    }

    /**
     * Same prefix as buildMissionCertificateAdd without the trailing "add", and
     * isFromPreApplication is passed in the args.
     */
    override fun buildStringFlagLink(parentMissionId: String, isFromPreApplication: Boolean): DeepLink.Builder {
        return buildLinkFromSegments("preapplication", listOf("checklist", "certificate", parentMissionId))
            .apply { mergeExtras(CertificateListArgs(parentMissionId, isFromPreApplication).toBundle()) }
    }

    /**
     * A null salary becomes 0 before it reaches the args, so null gives 0 and 1800 stays 1800.
     */
    override fun buildSalaryEstimation(salary: Int?): DeepLink.Builder {
        return buildLinkFromSegments("salary")
            .mergeExtras(SalaryEstimationFragmentArgs(salary ?: 0).toBundle())
    }

    /**
     * This overloads the no-argument buildCet. That one opens "cet/bonus/page"; this one opens
     * "cet" with the popup flag in the extras.
     */
    override fun buildCet(showCETPopup: Boolean): DeepLink.Builder {
        return buildLinkFromSegments("cet")
            .mergeExtras(CetFragmentArgs(showCETPopup).toBundle())
    }

    override fun buildBackHome(): DeepLink.Builder {
        // Opens "contact/mission/off"; buildRecordList uses "contact/mission/late".
        return buildLinkFromTwoSegments("contact", "mission", "off")
    }

    override fun buildBackList(): DeepLink.Builder {
        // Opens "timesheets"; buildTimesheets delegates here.
        return buildLinkFromSegments("timesheets")
    }

    override fun buildCameraHome(): DeepLink.Builder {
        // Opens "alridor"; buildSecurityTrainings delegates here.
        return buildLinkFromSegments("alridor")
    }

    override fun buildCameraList(): DeepLink.Builder {
        // Opens "ralrefen/home"; buildAbsenceLateLink delegates here.
        return buildLinkFromSegment("ralrefen", "home")
    }

    override fun buildCameraResult(): DeepLink.Builder {
        // Opens "success/cashadvance/ask"; newCashAdvanceDeepLink delegates here.
        return buildLinkFromSegments("success", listOf("cashadvance", "ask"))
    }

    override fun buildDashboardHome(): DeepLink.Builder {
        // Fixed path "document/personal".
        return buildLinkFromSegment("document", "personal")
    }

    override fun buildEmptyHome(): DeepLink.Builder {
        // Four levels: "success/delay/declare/confirmation".
        return buildLinkFromSegments("success", listOf("delay", "declare", "confirmation"))
    }

    override fun buildEmptyList(): DeepLink.Builder {
        // Fixed path "joboffer/alerts".
        return buildLinkFromSegment("joboffer", "alerts")
    }

    override fun buildContactHome(isContactEmailValidated: Boolean): DeepLink.Builder {
        // Opens "contact/home" and passes the validation flag in the args.
        return buildLinkFromSegment("contact", "home")
            .mergeExtras(ContactHomeArgs(isContactEmailValidated).toBundle())
    }

    override fun buildFlagLink(salaryCellId: String, isThreePages: Boolean): DeepLink.Builder {
        // The cell id is the last segment after "dispute" and is also passed in the args with
        // isThreePages.
        return buildLinkFromSegments("salary", listOf("detail", "dispute", salaryCellId))
            .mergeExtras(SalaryEstimationDetailDisputeFragmentArgs(salaryCellId, isThreePages).toBundle())
    }

    override fun buildFlagList(): DeepLink.Builder {
        // Opens "auth/verification/email". Unlike buildLoginHome and buildExitLink, it leaves
        // isAuthRequired unchanged.
        return buildLinkFromTwoSegments("auth", "verification", "email")
    }

    override fun buildDocCaptureFlowSheet(
        content: DSBottomSheet,
        flowResult: DocCaptureFlowResult?,
        tutorials: List<TutorialDialogAction>?
    ): DeepLink.Builder {
        // content goes under "dialog" and flowResult under "mireLiaFlowResult". A null flowResult
        // is still written as a null entry.
        return buildLinkFromSegments("success", listOf("mirelia", "confirmation")).apply {
            if (extras == null) {
                extras = Bundle().apply {
                    this.putParcelable("dialog", content)
                    this.putParcelable("mireLiaFlowResult", flowResult)
                }
            } else {
                extras?.apply {
                    this.putParcelable("dialog", content)
                    this.putParcelable("mireLiaFlowResult", flowResult)
                }
            }
        }
    }

    override fun buildGeneralHome(): DeepLink.Builder {
        // Opens "success/onboarding"; createOnboardingSuccessDeepLink delegates here.
        return buildLinkFromSegment("success", "onboarding")
    }

    override fun buildTimesheetWeekValidationSuccessModal(isDispute: Boolean): DeepLink.Builder {
        // isDispute is put in the query map as a Boolean value.
        return buildLinkFromSegments("success", listOf("timesheet", "validation"), queryParameters =  mapOf("isDispute" to isDispute))
    }

    override fun buildHelpHome(showSuccess: Boolean): DeepLink.Builder {
        // Opens "ralrefen/mission/picker" and passes showSuccess through MissionPickerArgs.
        return buildLinkFromSegments("ralrefen", listOf("mission", "picker"))
            .mergeExtras(MissionPickerArgs(showSuccess).toBundle())
    }

    override fun buildHelpList(): DeepLink.Builder {
        // Opens "chatbot"; buildJobOfferHome goes one level deeper to "chatbot/chat".
        return buildLinkFromSegments("chatbot")
    }

    override fun buildHelpDetail(fromRelevancyPage: Boolean): DeepLink.Builder {
        // Same form shape as buildUploadHome, with the literal segment "AVAILABILITY".
        return buildLinkFromTwoSegments("profile", "form", "AVAILABILITY")
            .apply { mergeExtras(FormFragmentArgs(fromRelevancyPage = fromRelevancyPage).toBundle()) }
    }

    override fun buildDocumentCollectionIncomplete(autocompleteFlow: String?, documentId: String?, step: Int?): DeepLink.Builder {
        // The flow name goes both into the "type" query entry and into the extras. A null flow
        // still adds a "type" entry with a null value.
        return buildLinkFromSegment("doccollection", "incomplete", queryParameters =  mapOf("type" to autocompleteFlow)).apply {
            if (extras == null) {
                extras = Bundle().apply {
                    this.putString("docCollectionFlow", autocompleteFlow)
                    this.putString("docCollectionDocId", documentId)
                    // A missing step defaults to 1, so null gives 1 and 3 stays 3. A null
                    // documentId is still written as a null string.
                    this.putInt("docCollectionFlowStep", step ?: 1)
                }
            } else {
                extras?.apply {
                    this.putString("docCollectionFlow", autocompleteFlow)
                    this.putString("docCollectionDocId", documentId)
                    this.putInt("docCollectionFlowStep", step ?: 1)
                }
            }
        }
    }

    override fun buildIncompleteHome(): DeepLink.Builder {
        // Opens "profile/referral"; referral() delegates here.
        return buildLinkFromSegment("profile", "referral")
    }

    override fun buildJobOfferHome(askQuestion: Boolean): DeepLink.Builder {
        // Opens "chatbot/chat" and passes askQuestion in the args.
        return buildLinkFromSegment("chatbot", "chat")
            .mergeExtras(ChatBotChatFragmentArgs(askQuestion).toBundle())
    }

    override fun buildJobOfferLink(jobOfferId: String, originSection: String?): DeepLink.Builder {
        // The job offer id is both the segment and an argument. The requestCode is set on the
        // builder that mergeExtras returns, after the args are merged.
        return buildLinkFromSegment("joboffer", jobOfferId)
            .mergeExtras(
                JobOfferDetailsFragmentArgs(
                    jobOfferId = jobOfferId,
                    originSectionId = originSection,
                ).toBundle()
            ).apply { requestCode = 10001 }
    }

    override fun buildJobOfferDetail(scrollToRelevancyOnboarding: Boolean): DeepLink.Builder {
        // Opens the bare "profile" path with the scroll flag in the args.
        return buildLinkFromSegments("profile")
            .mergeExtras(ProfileHomeFragmentArgs(scrollToRelevancyOnboarding).toBundle())
    }

    override fun buildCertificates(certificateId: String?): DeepLink.Builder {
        // The path segment is spelled "certificats", as in the other certificate paths. A null
        // certificateId is passed on to the args.
        return buildLinkFromSegment("profile", "certificats")
            .mergeExtras(CertificateListFragmentArgs(certificateId).toBundle())
    }

    override fun buildCertificateDetail(securityTraining: Parcelable): DeepLink.Builder {
        // Opens "alridor/correction" and stores the training under the shared "alriDor" key.
        return buildLinkFromSegment("alridor", "correction")
            .apply {
                if (extras == null) {
                    extras = Bundle().apply { this.putParcelable("alriDor", securityTraining) }
                } else {
                    extras?.apply { this.putParcelable("alriDor", securityTraining) }
                }
            }
    }

    override fun buildLanguageLink(reimbursementId: String): DeepLink.Builder {
        // "reimbursements/<reimbursementId>", with the id also passed in the args.
        return buildLinkFromSegment("reimbursements", reimbursementId)
            .mergeExtras(ReimbursementHistoryDetailFragmentArgs(reimbursementId).toBundle())
    }

    override fun buildLanguageList(): DeepLink.Builder {
        // Fixed path "document/preview/iban".
        return buildLinkFromSegments("document", listOf("preview", "iban"))
    }

    override fun buildMissionTraining(instruction: MissionInstruction, training: SecurityTraining?): DeepLink.Builder {
        // The instruction and the optional training go together into InstructionNavArgs under
        // "instruction/disclaimer".
        return buildLinkFromSegment("instruction", "disclaimer")
            .mergeExtras(InstructionNavArgs(instruction, training).toBundle())
    }

    override fun buildDegreeDetail(degree: WorkerDegree): DeepLink.Builder {
        // The named workerDegree argument fills only that field. buildDegreeEntry opens the same
        // path but sets degree instead.
        return buildLinkFromSegments("profile", listOf("degrees", "add"))
            .apply { mergeExtras(AddDegreeFragmentArgs(workerDegree = degree).toBundle()) }
    }

    override fun buildDegreeList(): DeepLink.Builder {
        // Fixed path "success/norvolor/appointment/cancel".
        return buildLinkFromSegments("success", listOf("norvolor", "appointment", "cancel"))
    }

    override fun buildFinanceTimesheet(timesheetId: String, info: FinanceTimesheet?): DeepLink.Builder {
        // "timesheet/<timesheetId>", with the id and the optional info passed in the args.
        // newTimesheetDetailDeeplink delegates here.
        return buildLinkFromSegment("timesheet", timesheetId)
            .mergeExtras(TimesheetWeekFragmentArgs(timesheetId, info).toBundle())
    }

    override fun buildNavHome(): DeepLink.Builder {
        // Fixed path "cet/operations".
        return buildLinkFromSegment("cet", "operations")
    }

    override fun buildCookiePolicySettings(onBoardingFlow: Boolean): DeepLink.Builder {
        // Opens "cookie/policy/settings" and passes the onboarding flag in the args.
        return buildLinkFromSegments("cookie", listOf("policy", "settings"))
            .mergeExtras(CookiePreferencesFragmentArgs(onBoardingFlow).toBundle())
    }

    override fun buildNavLink(id: String): DeepLink.Builder {
        // "norvolor/request/<id>"; the id is carried only in the path.
        return buildLinkFromTwoSegments("norvolor", "request", id)
    }

    override fun buildMedicalVisitAppointmentPending(isForWorker: Boolean): DeepLink.Builder {
        // Fixed path "norvolor/appointment/pending", with isForWorker passed in the args.
        return buildLinkFromTwoSegments("norvolor", "appointment", "pending")
            .mergeExtras(MedicalVisitConvocationPendingFragmentArgs(isForWorker).toBundle())
    }

    override fun buildPayslipHome(): DeepLink.Builder {
        // Fixed path "profile/certificats/add".
        return buildLinkFromSegments("profile", listOf("certificats", "add"))
    }

    override fun buildPayslipList(): DeepLink.Builder {
        // Opens "mymissions"; buildMyMissions delegates here.
        return buildLinkFromSegments("mymissions")
    }

    override fun buildPayslipDetail(): DeepLink.Builder {
        // Opens "reimbursements"; buildReimbursements delegates here.
        return buildLinkFromSegments("reimbursements")
    }

    override fun buildQueryLink(flow: String, showInfoDialog: Boolean): DeepLink.Builder {
        // valueOf needs flow to match an enum constant name exactly, and throws
        // IllegalArgumentException otherwise. The same string is also used as the path segment.
        return buildLinkFromSegment("doccollection", flow)
            .mergeExtras(DocCollectionDocumentTypeAutocompleteFragmentArgs(DocCollectionAutocompleteFlow.valueOf(flow), showInfoDialog).toBundle())
    }

    override fun buildQueryList(): DeepLink.Builder {
        // Same path as buildLanguageDetail, but with no language in the extras.
        return buildLinkFromSegments("profile", listOf("languages", "add"))
    }

    override fun buildQueryDetail(): DeepLink.Builder {
        // Fixed path "profile/preferences".
        return buildLinkFromSegment("profile", "preferences")
    }

    override fun buildRecordDetail(securityTraining: Parcelable): DeepLink.Builder {
        // Opens "showcase/alridor/blocked" and stores the training under the shared "alriDor" key.
        return buildLinkFromTwoSegments("showcase", "alridor", "blocked")
            .apply {
                if (extras == null) {
                    extras = Bundle().apply { this.putParcelable("alriDor", securityTraining) }
                } else {
                    extras?.apply { this.putParcelable("alriDor", securityTraining) }
                }
            }
    }

    override fun buildRecordList(): DeepLink.Builder {
        // Opens "contact/mission/late".
        return buildLinkFromTwoSegments("contact", "mission", "late")
    }

    override fun buildContactConfirmationShowcase(contactIsByEmail: Boolean): DeepLink.Builder {
        // contactIsByEmail is put in the query map as a Boolean value.
        return buildLinkFromSegments("success", listOf("contact", "confirmation"), queryParameters =  mapOf("contactIsByEmail" to contactIsByEmail))
    }

    override fun buildSearchHome(): DeepLink.Builder {
        // Fixed path "success/cet/withdrawal".
        return buildLinkFromSegments("success", listOf("cet", "withdrawal"))
    }

    override fun buildSearchList(): DeepLink.Builder {
        // Fixed path "success/cet/subscription".
        return buildLinkFromSegments("success", listOf("cet", "subscription"))
    }

    override fun buildSearchResult(): DeepLink.Builder {
        // Opens "outage"; newMonitoringDeeplink delegates here.
        return buildLinkFromSegments("outage")
    }

    override fun buildTimeHome(): DeepLink.Builder {
        // Opens "profile/contact/home"; contact() delegates here. buildContactHome instead opens
        // "contact/home".
        return buildLinkFromSegments("profile", listOf("contact", "home"))
    }

    override fun buildTimeList(): DeepLink.Builder {
        // Opens "payslips"; buildOutageLink adds the payslip id below it.
        return buildLinkFromSegments("payslips")
    }

    override fun buildTimeDetailHome(): DeepLink.Builder {
        // Opens "camera".
        return buildLinkFromSegments("camera")
    }

    override fun buildCertificateEntry(workerCertificate: WorkerCertificate): DeepLink.Builder {
        // Opens "profile/certificats/incomplete" and passes the certificate in the args.
        return buildLinkFromSegments("profile", listOf("certificats", "incomplete"))
            .mergeExtras(CertificateIncompleteArgs(workerCertificate).toBundle())
    }

    override fun buildTimeEntryDetail(timeEntryId: String, timesheetType: String, timeEntry: TimeEntryDetail?): DeepLink.Builder {
        // The time entry id is both the segment and an argument, and timesheetType and the
        // optional detail are passed with it.
        return buildLinkFromSegment("timeentry", timeEntryId)
            .mergeExtras(TimeEntryDetailFragmentArgs(timeEntryId, timesheetType, timeEntry).toBundle())
    }

    override fun buildTimeEntryLink(shiftId: String, companyName: String): DeepLink.Builder {
        // Same shape as buildUploadLink, with the base path "delay".
        return buildLinkFromSegment("delay", "declare")
            .mergeExtras(DelayDeclareFragmentArgs(shiftId, companyName).toBundle())
    }

    override fun buildSecurityTrainingStatus(status: SecurityTraining.Status, securityTraining: Parcelable): DeepLink.Builder {
        // The status travels as its enum name in the query, while the training object goes in the
        // extras under "alriDor".
        return buildLinkFromSegments("success", listOf("alridor", "result"), queryParameters =  mapOf("status" to status.name)).apply {
            if (extras == null) {
                extras = Bundle().apply { this.putParcelable("alriDor", securityTraining) }
            } else {
                extras?.apply { this.putParcelable("alriDor", securityTraining) }
            }
        }
    }

    override fun buildSecurityTrainingLink(trainingId: String?, type: String): DeepLink.Builder {
        // ShowcaseCetArgs takes type first and trainingId second, the reverse of this method's
        // parameter order.
        return buildLinkFromSegment("showcase", "cet")
            .mergeExtras(ShowcaseCetArgs(type, trainingId).toBundle())
    }

    override fun buildWizardHome(): DeepLink.Builder {
        // Opens "contracts/history"; contractsHistoryDeepLink delegates here.
        return buildLinkFromSegment("contracts", "history")
    }

    override fun buildDegreeEntry(degree: Degree): DeepLink.Builder {
        // Sets only the degree field of AddDegreeFragmentArgs, on the same path as
        // buildDegreeDetail.
        return buildLinkFromSegments("profile", listOf("degrees", "add"))
            .apply { mergeExtras(AddDegreeFragmentArgs(degree = degree).toBundle()) }
    }

    override fun buildWizardResult(): DeepLink.Builder {
        // Opens "iziCheckConsent".
        return buildLinkFromSegments("iziCheckConsent")
    }

    override fun buildExitHome(): DeepLink.Builder {
        // Opens "cashadvance/history".
        return buildLinkFromSegment("cashadvance", "history")
    }

    override fun buildExitLink(email: String, isInSigninPage: Boolean): DeepLink.Builder {
        // The query map is the fourth positional argument. isInSigninPage is sent under the key
        // "tokenExpired", so false gives "tokenExpired" to false, and the email is put in the
        // query as well.
        return buildLinkFromTwoSegments("auth", "signin", "email", mapOf("email" to email, "tokenExpired" to isInSigninPage)).apply {
            isAuthRequired = false
        }
    }

    override fun buildExitDetail(questionId: String, idPicker: String): DeepLink.Builder {
        // Both ids become path segments in order: "profile/form/picker/<questionId>/<idPicker>".
        return buildLinkFromSegments("profile", listOf("form", "picker", questionId, idPicker))
    }

    override fun buildYearLink(id: String): DeepLink.Builder {
        // Opens "facematch/contact" with the id only in the extras; buildSendCommentLink delegates
        // here.
        return buildLinkFromSegments("facematch", listOf("contact"))
            .mergeExtras(FaceMatchContactFragmentArgs(id).toBundle())
    }

    override fun buildYearDetail(securityTraining: Parcelable): DeepLink.Builder {
        // Opens "alridor/quiz" and stores the training under "alriDor".
        return buildLinkFromSegment("alridor", "quiz")
            .apply {
                if (extras == null) {
                    extras = Bundle().apply { this.putParcelable("alriDor", securityTraining) }
                } else {
                    extras?.apply { this.putParcelable("alriDor", securityTraining) }
                }
            }
    }

    override fun buildZoneHome(): DeepLink.Builder {
        // Opens "auth/verification/phone" and leaves isAuthRequired unchanged.
        return buildLinkFromTwoSegments("auth", "verification", "phone")
    }

    override fun buildZoneLink(shiftId: String): DeepLink.Builder {
        // "missionv2/<shiftId>" with no extras.
        return buildLinkFromSegment("missionv2", shiftId)
    }

    override fun buildDefaultHome(): DeepLink.Builder {
        // Calls the no-argument overload, giving "cet/bonus/page", not the "cet" link with the
        // popup flag.
        return buildCet()
    }

    /**
     * Same link as buildWorkerHome: "absence".
     */
    override fun buildAbsence(): DeepLink.Builder = buildWorkerHome()

    /**
     * Same link as buildShowcaseHome: "profile/info".
     */
    override fun buildAccountInfo(): DeepLink.Builder = buildShowcaseHome()

    /**
     * Same link as buildFeedHome: "cashadvance".
     */
    override fun buildCashAdvances(): DeepLink.Builder = buildFeedHome()

    /**
     * Same link as buildLogoutPrompt: "contracts".
     */
    override fun buildContracts(): DeepLink.Builder = buildLogoutPrompt()

    /**
     * Same link as buildWorkerList: "document".
     */
    override fun buildDocuments(): DeepLink.Builder = buildWorkerList()

    /**
     * Same link as buildVisitList: "delay".
     */
    override fun buildLateness(): DeepLink.Builder = buildVisitList()

    /**
     * Same link as buildMenuHome: "myapplications".
     */
    override fun buildMyApplications(): DeepLink.Builder = buildMenuHome()

    // Called when an application item of the mission home is opened.
    override fun buildMyMission(): DeepLink.Builder = buildMenuHome()

    /**
     * Same link as buildPayslipList: "mymissions".
     */
    override fun buildMyMissions(): DeepLink.Builder = buildPayslipList()

    /**
     * Same link as buildCameraList: "ralrefen/home".
     */
    override fun buildAbsenceLateLink(): DeepLink.Builder = buildCameraList()

    /**
     * Same link as buildPayslipDetail: "reimbursements".
     */
    override fun buildReimbursements(): DeepLink.Builder = buildPayslipDetail()

    /**
     * Same link as buildCameraHome: "alridor".
     */
    override fun buildSecurityTrainings(): DeepLink.Builder = buildCameraHome()

    /**
     * Same link as buildYearLink: "facematch/contact", with the id in the extras.
     */
    override fun buildSendCommentLink(id: String): DeepLink.Builder = buildYearLink(id)

    /**
     * Same link as buildBackList: "timesheets".
     */
    override fun buildTimesheets(): DeepLink.Builder = buildBackList()

    /**
     * Same link as buildTimeHome: "profile/contact/home".
     */
    override fun contact(): DeepLink.Builder = buildTimeHome()

    /**
     * Same link as buildWizardHome: "contracts/history".
     */
    override fun contractsHistoryDeepLink(): DeepLink.Builder = buildWizardHome()

    /**
     * Same link as buildGeneralHome: "success/onboarding".
     */
    override fun createOnboardingSuccessDeepLink(): DeepLink.Builder = buildGeneralHome()

    /**
     * Same link as buildDegreeDetail, with the worker degree in the args.
     */
    override fun degreeDetails(degree: WorkerDegree): DeepLink.Builder = buildDegreeDetail(degree)

    /**
     * Passes all four values to buildDocumentPreview in the same order.
     */
    override fun documentPreview(documentId: String, document: Document?, documentType: String?, actions: List<DocPreviewAction>?): DeepLink.Builder =
        buildDocumentPreview(documentId, document, documentType, actions)

    /**
     * Same link as buildDocuments and buildWorkerList: "document".
     */
    override fun documents(): DeepLink.Builder = buildWorkerList()

    /**
     * Same link as buildDocumentList: "profile/contact/emergency".
     */
    override fun emergencyContact(): DeepLink.Builder = buildDocumentList()

    // The application detail, as after applying from a job offer.
    override fun jobApplication(jobOfferId: String, originSectionId: String?): DeepLink.Builder = buildNamedPairLink(jobOfferId, originSectionId)

    /**
     * Same link as buildSettingsHome: "profile/languages".
     */
    override fun languages(): DeepLink.Builder = buildSettingsHome()

    /**
     * Same link as buildShowcaseLink, with the absence id in the extras.
     */
    override fun medicalItDeclaration(absenceId: String): DeepLink.Builder = buildShowcaseLink(absenceId)

    // The result sheet of a cash advance asked for (CashAdvanceNavigator.showHome).
    override fun newCashAdvanceDeepLink(): DeepLink.Builder = buildCameraResult()

    override fun newMissionSearchDeepLink(): DeepLink.Builder = newFeedDeepLink()

    /**
     * Same link as buildSearchResult: "outage".
     */
    override fun newMonitoringDeeplink(): DeepLink.Builder = buildSearchResult()

    /**
     * Same link as buildFinanceTimesheet.
     */
    override fun newTimesheetDetailDeeplink(timesheetId: String, info: FinanceTimesheet?): DeepLink.Builder = buildFinanceTimesheet(timesheetId, info)

    /**
     * Same link as buildIncompleteHome: "profile/referral".
     */
    override fun referral(): DeepLink.Builder = buildIncompleteHome()

    /**
     * Same link as buildHomeLink: "profile/settings".
     */
    override fun settings(): DeepLink.Builder = buildHomeLink()

    /**
     * Same link as buildShowcaseHome and buildAccountInfo: "profile/info".
     */
    override fun workerContact(): DeepLink.Builder = buildShowcaseHome()

    /**
     * Kotlin lets the class's methods call these private companion helpers without a qualifier.
     */
    companion object LinkBuilder {

        // The segments and the query both default to empty, so a call with only a base path gives
        // a one-level link such as "feed".
        private fun buildLinkFromSegments(
            basePath: String,
            segments: Iterable<String> = emptyList(),
            queryParameters: Map<String, Any?> = emptyMap()
        ): DeepLink.Builder {
            // DeepLink.builder hands the new builder to the lambda as its receiver, and that
            // receiver is passed on to configureBuilder as this.
            return DeepLink.builder { configureBuilder(basePath, segments, queryParameters, this) }
        }

        // The two segments are wrapped in a list in the order given. Callers passing a query map
        // give it as the fourth argument.
        private fun buildLinkFromTwoSegments(
            basePath: String,
            firstSegment: String,
            secondSegment: String,
            queryParameters: Map<String, Any?> = emptyMap()
        ): DeepLink.Builder {
            return buildLinkFromSegments(basePath, listOf(firstSegment, secondSegment), queryParameters)
        }

        // The segment is always added, even when it is empty. For example, buildContactLink with a
        // null docType still gets one segment after "mirelia".
        private fun buildLinkFromSegment(
            basePath: String,
            segment: String,
            queryParameters: Map<String, Any?> = emptyMap()
        ): DeepLink.Builder {
            return buildLinkFromSegments(basePath, listOf(segment), queryParameters)
        }

        // Writes into the builder it is given and returns nothing, so the caller keeps using that
        // same builder.
        private fun configureBuilder(
            basePath: String,
            segments: Iterable<String>,
            queryParameters: Map<String, Any?>,
            builder: DeepLink.Builder
        ) {
            builder.path = basePath
            // Segments are appended in iteration order after the base path. For example, "salary"
            // with ["detail", "dispute", "c1"] keeps that exact order.
            builder.pathSegments.addAll(segments)
            // putAll copies every entry, nulls included, and a key already in the builder's map is
            // overwritten by the new value.
            builder.queryParameters.putAll(queryParameters)
        }
    }
}
