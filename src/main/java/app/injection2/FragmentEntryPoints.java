/*
 * Gathers the fragment-level injectors, components and listener interfaces of many screens
 * together with Hilt's FragmentComponent into a single abstract component type. It declares no
 * members, so every method it offers is inherited from the listed interfaces; for example
 * ContractHistoryInjector contributes injectContractHistoryFragment and TimeEntryDetailView
 * contributes injectFragment. Code reaches an injector by casting the component to its interface,
 * as AppBaseApplication does with AppInjector. DefaultViewModelFactories.FragmentEntryPoint
 * exposes view model factories for fragments, and the view-with-fragment builder entry point lets
 * views inside a fragment build their own child component.
 */
package app.injection2;

import app.quavanex.AssistedCameraFragmentInjector;
import app.consent2.ConsentDialogInjector;
import app.review.ui.ReviewAppDialogInjector;
import app.hilt.fragment.FragmentInjector;
import ui.locale.CountryLocaleDialogInjector;
import app.bottomsheet.BottomSheetFragmentInjector;
import absence.row.AbsenceRowInjector;
import ralrefen.viewmodel.AbsenceDeclareInjector;
import app.absence.AbsenceMedicalShowcaseInjector;
import app.mirelia.DocCaptureInjector;
import ralrefen.AbsenceLateComponent;
import app.delay.DelayDeclareComponent;
import app.ralrefen.AbsenceLateHomeInjector;
import ralrefen.missionpicker.MissionPickerFragmentComponent;
import applications.ApplicationFragmentComponent;
import app.ui.jobapplication.ApplicationDetailFragmentComponent;
import autolog.AutologComponent;
import app.auth.signin.SignInComponent;
import app.talrara.AuthJobOfferComponent;
import app.auth.resetpassword.ResetPasswordComponent;
import app.auth.passwordreset.PasswordResetCallback;
import app.referral2.AuthReferralInjector;
import auth.signin.SignInPasswordInjector;
import app.auth.SignUpIdentityComponent;
import app.auth.signup.SignUpPasswordInjector;
import signup.SignUpPhoneComponent;
import app.account.verification.AccountVerificationListener;
import app.welcome.WelcomePageInjector;
import app.autocomplete.AutocompleteFragmentInjector;
import camera.SimpleCameraInjector;
import camera.SimpleCameraPreviewComponent;
import ui.cashadvance.CashAdvanceComponent;
import cashadvance.history.CashAdvanceHistoryComponent;
import app.cashadvance.section.CashAdvanceSectionComponent;
import app.meldenia.CetBonusUpdateCallback;
import meldenia.CetBonusInjector;
import app.valletec.CetInjector;
import app.cet.operation.CetOperationListInjector;
import app.usermodal.UserModalComponent;
import cet.withdraw.CetWithdrawRequestInjectable;
import app.chatbot.ChatbotComponent;
import contact.call.ContactCallComponent;
import app.contacthome.ContactHomeInjector;
import app.contact2.ContactMessageMembersInjector;
import app.callrequest.ContactPhoneInjectable;
import chatbot.session.ChatBotRedirectFragmentComponent;
import app.contracthistory.ContractHistoryInjector;
import app.contract.di.ContractHomeComponent;
import contract.list.ContractListComponent;
import app.contract.inject.ContractSignInjector;
import app.contract.tree.ContractTreeInjector;
import app.feature.cookie.CookiePolicyListener;
import commonflow.CommonFlowInjector;
import app.melnenor.DocCaptureRedirectListener;
import country.CountryFragmentComponent;
import app.zaldevo.DocCaptureShowcaseInjector;
import app.jalvania.DocTypeAutocompleteInjectable;
import documentcollection.ErrorComponent;
import app.document.input.DocCollectionInputIdComponent;
import app.extended.ProfileInfoComponent;
import app.agreement.VitalInputComponent;
import app.documentcollection.DocumentListComponent;
import weltetia.DisabilityInjector;
import feature.document.di.DocumentParsingInjector;
import app.document.inject.DocumentHomeInjector;
import app.ui.iban.InputIbanComponent;
import app.document.ui.DocumentUiComponent;
import app.obvedor.PersonalDocumentComponent;
import app.obvedor.PersonalDocumentInjector;
import app.preview.viewmodel.DocumentPreviewInjectable;
import app.facematch.FaceMatchInjector;
import app.facematch.injection.FaceMatchContactInjector;
import app.finance.FinanceHomeMembersInjector;
import history.injection.MyMissionsHistoryInjector;
import app.jobalert.JobOfferAlertsComponent;
import joboffer.details.JobOfferDetailsInjector;
import selmenix.ExperiencesFragmentComponent;
import app.joboffer.filter.FilterFragmentComponent;
import app.joboffer.JobOfferListListener;
import app.joboffer2.JobOfferLocationInjector;
import app.drarolix.JobTreeInjector;
import app.quadavan.JobOfferTreeInjector;
import app.norvolor.inject.MedicalVisitConvocationInjectable;
import app.norvolor.convocation.MedicalVisitConvocationPendingComponent;
import norvolor.expiry.MedicalVisitExpiryComponent;
import app.dorneria.RedirectComponent;
import app.norvolor.MedicalVisitRequestComponent;
import app.norrerex.MedicalVisitRqthComponent;
import app.mission.inject.MissionCertificateAddInjector;
import app.mission.checklist.MissionCertificateComponent;
import mission.detail.MissionDetailComponent;
import mission.home.MissionHomeComponent;
import sydatix.SydaTixInjector;
import app.hilt.FragmentComponentInjector;
import shared.SharedComponent;
import app.training.SecurityTrainingCorrectionMembersInjector;
import app.security.training.SecurityTrainingListFragmentComponent;
import mission.alridor.SecurityTrainingInjector;
import alridor.SecurityTrainingQuizFragmentComponent;
import app.lorledex.MissionFragmentComponent;
import address.args.AddressInjector;
import app.address.AddressAutocompleteInjector;
import app.onboarding4.OnBoardingRedirectListener;
import payslip.PayslipDetailInjector;
import app.payslip.list.PayslipListInjector;
import app.filepreview.GeneratedFragmentComponent;
import app.imagepreview.InjectableFragmentInjector;
import app.injection.HiltFragmentInjector;
import app.hilt.fragment.HiltComponentInjector;
import app.pages.EmergencyContactInjector;
import app.contact.page.ProfileContactHomeComponent;
import app.profile.coordinates.ProfileCoordinatesComponent;
import app.caltanex.ProfileFormComponent;
import app.profile.inject.ProfileHealthInjector;
import app.feature.profile.ProfileHomeInjector;
import language.AddLanguageComponent;
import app.language.LanguageListInjector;
import app.melnoza.AnswerPickerInjector;
import app.profile.injection.ProfilePreferencesInjector;
import app.referral.ReferralInjector;
import app.reimbursement.history.ReimbursementHistoryComponent;
import reimbursement.history.ui.ReimbursementHistoryUiComponent;
import reimbursement.home.ReimbursementHomeComponent;
import salary.SalaryComponent;
import dranetia.SalaryDisputeInjector;
import app.salary.inject.SalaryDisputeHistoryInjector;
import fenravan.SalaryEstimationComponent;
import app.debug.menu.SettingsHomeInjector;
import showcase.di.ShowcaseInjector;
import app.maintenance.OutageFragmentMembersInjector;
import app.showcase4.ShowcaseHostInjector;
import timeentry.detail.TimeEntryDayFragmentComponent;
import app.timeentry5.TimeEntryDetailView;
import app.timeentry6.TimeEntryHistoryInjector;
import timesheet.day.TimesheetDayInjector;
import timesheet.TimesheetComponent;
import app.timesheet2.TimesheetWeekListener;
import app.timesheet3.TimesheetListInjector;
import app.tutorial.TutorialComponent;
import cv.certificate.ui.DateInputFragmentComponent;
import certificate.autocomplete.AutocompleteFragmentComponent;
import certificate.autocomplete.DocumentTypeFragmentComponent;
import app.certificate.incomplete.CertificateIncompleteInjector;
import worker.certificates.CertificateListComponent;
import app.onboarding.AddResumeProgressComponent;
import app.jalvevex.args.ResumeReviewDetailInjector;
import app.cv.review.ResumeReviewExperiencesComponent;
import app.cv.review2.ResumeEmptyFragmentComponent;
import app.cv.ResumeReviewInjector;
import torrotro.AddDegreeListener;
import app.jalvevex.args2.AddExperienceFragmentComponent;
import app.quatavio.JobTitleMembersInjector;
import app.cell.KeyProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Order in this list has no effect, and Java rejects an interface named twice, so each injector
 * appears once. Because the class is abstract and implements nothing itself, a concrete subclass
 * must supply every method of every listed interface, and two interfaces declaring the same name
 * and parameters with different return types would stop this list from compiling. Adding a
 * fragment injector interface here is what puts its inject method on this component type.
 */
public abstract class FragmentEntryPoints implements
    ConsentDialogInjector,
    CountryLocaleDialogInjector,
    ReviewAppDialogInjector,
    FragmentInjector,
    BottomSheetFragmentInjector,
    AbsenceRowInjector,
    AbsenceDeclareInjector,
    AbsenceMedicalShowcaseInjector,
    DocCaptureInjector,
    AbsenceLateComponent,
    DelayDeclareComponent,
    AbsenceLateHomeInjector,
    MissionPickerFragmentComponent,
    ApplicationFragmentComponent,
    ApplicationDetailFragmentComponent,
    AutologComponent,
    SignInComponent,
    AuthJobOfferComponent,
    ResetPasswordComponent,
    PasswordResetCallback,
    AuthReferralInjector,
    SignInPasswordInjector,
    SignUpIdentityComponent,
    SignUpPasswordInjector,
    SignUpPhoneComponent,
    AccountVerificationListener,
    WelcomePageInjector,
    AutocompleteFragmentInjector,
    AssistedCameraFragmentInjector,
    SimpleCameraInjector,
    SimpleCameraPreviewComponent,
    CashAdvanceComponent,
    CashAdvanceHistoryComponent,
    CashAdvanceSectionComponent,
    CetBonusUpdateCallback,
    CetBonusInjector,
    CetInjector,
    CetOperationListInjector,
    UserModalComponent,
    CetWithdrawRequestInjectable,
    ChatbotComponent,
    ContactCallComponent,
    ContactHomeInjector,
    ContactMessageMembersInjector,
    ContactPhoneInjectable,
    ChatBotRedirectFragmentComponent,
    ContractHistoryInjector,
    ContractHomeComponent,
    ContractListComponent,
    ContractSignInjector,
    ContractTreeInjector,
    CookiePolicyListener,
    CommonFlowInjector,
    DocCaptureRedirectListener,
    CountryFragmentComponent,
    DocCaptureShowcaseInjector,
    DocTypeAutocompleteInjectable,
    ErrorComponent,
    DocCollectionInputIdComponent,
    ProfileInfoComponent,
    VitalInputComponent,
    DocumentListComponent,
    DisabilityInjector,
    DocumentParsingInjector,
    DocumentHomeInjector,
    InputIbanComponent,
    DocumentUiComponent,
    PersonalDocumentComponent,
    PersonalDocumentInjector,
    DocumentPreviewInjectable,
    FaceMatchInjector,
    FaceMatchContactInjector,
    FinanceHomeMembersInjector,
    MyMissionsHistoryInjector,
    JobOfferAlertsComponent,
    JobOfferDetailsInjector,
    ExperiencesFragmentComponent,
    FilterFragmentComponent,
    JobOfferListListener,
    JobOfferLocationInjector,
    JobTreeInjector,
    JobOfferTreeInjector,
    MedicalVisitConvocationInjectable,
    MedicalVisitConvocationPendingComponent,
    MedicalVisitExpiryComponent,
    RedirectComponent,
    MedicalVisitRequestComponent,
    MedicalVisitRqthComponent,
    MissionCertificateAddInjector,
    MissionCertificateComponent,
    MissionDetailComponent,
    MissionHomeComponent,
    SydaTixInjector,
    FragmentComponentInjector,
    SharedComponent,
    SecurityTrainingCorrectionMembersInjector,
    SecurityTrainingListFragmentComponent,
    SecurityTrainingInjector,
    SecurityTrainingQuizFragmentComponent,
    MissionFragmentComponent,
    AddressInjector,
    AddressAutocompleteInjector,
    OnBoardingRedirectListener,
    PayslipDetailInjector,
    PayslipListInjector,
    GeneratedFragmentComponent,
    InjectableFragmentInjector,
    HiltFragmentInjector,
    HiltComponentInjector,
    EmergencyContactInjector,
    ProfileContactHomeComponent,
    ProfileCoordinatesComponent,
    ProfileFormComponent,
    ProfileHealthInjector,
    ProfileHomeInjector,
    AddLanguageComponent,
    LanguageListInjector,
    AnswerPickerInjector,
    ProfilePreferencesInjector,
    ReferralInjector,
    ReimbursementHistoryComponent,
    ReimbursementHistoryUiComponent,
    ReimbursementHomeComponent,
    SalaryComponent,
    SalaryDisputeInjector,
    SalaryDisputeHistoryInjector,
    SalaryEstimationComponent,
    SettingsHomeInjector,
    ShowcaseInjector,
    OutageFragmentMembersInjector,
    ShowcaseHostInjector,
    TimeEntryDayFragmentComponent,
    TimeEntryDetailView,
    TimeEntryHistoryInjector,
    TimesheetDayInjector,
    TimesheetComponent,
    TimesheetWeekListener,
    TimesheetListInjector,
    TutorialComponent,
    DateInputFragmentComponent,
    AutocompleteFragmentComponent,
    DocumentTypeFragmentComponent,
    CertificateIncompleteInjector,
    CertificateListComponent,
    AddResumeProgressComponent,
    ResumeReviewDetailInjector,
    ResumeReviewExperiencesComponent,
    ResumeEmptyFragmentComponent,
    ResumeReviewInjector,
    AddDegreeListener,
    AddExperienceFragmentComponent,
    JobTitleMembersInjector,
    KeyProvider,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
