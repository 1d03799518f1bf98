/*
 * Assembles the app's dependency graph as a tree of Dagger components: AppComponent at the root,
 * ActivityRetainedC below it, and under that ActivityC, which has FragmentC as its child, beside
 * ViewModelC. Each child is attached by a small module that names it in `subcomponents` and binds
 * its Builder to Hilt's builder type. A child sees every binding of its ancestors but none of its
 * sibling's, and a binding installed in a child can't be injected into a parent. Many features
 * split into a top-level module here, a Keys module in ActivityC and a ViewModels module in
 * ViewModelC; a few also install a nested module at the root, such as TimeEntryModule.Converters
 * and HomeModule.StartSteps.
 */
package app.injection2;

import com.soldania.SoldaniaApp;

import app.boot.Booter;
import app.splash.SplashInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.Multibinds;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The one Dagger component of the app, in the shape Hilt gives its generated components: this
 * singleton component, and below it the activity-retained, activity and view-model subcomponents
 * that Hilt's managers (ActivityRetainedComponentManager, ActivityComponentManager,
 * HiltViewModelFactory) build through the builder entry points. The activity component is to
 * implement the injectors of the app's activities (ActivityEntryPoints) as they come into the
 * build, and the view-model component to hold their view models (ViewModelBindings).
 */
@Singleton
@Component(modules = {
    ApplicationContextModule.class,
    AppModule.class,
    SplashModule.class,
    app.repository3.RepositoryModule.class,
    app.timeentry5.TimeEntryModule.Converters.class,
    app.auth.inject.AuthModule.class,
    home.HomeModule.class,
    home.HomeModule.StartSteps.class,
    app.auth.inject.AuthStepsModule.class,
    home.HomeStartModule.class,
    app.welcome.WelcomeModule.class,
    app.auth.inject.AuthDialogModule.class,
    signout.SignOutModule.class,
    app.push.PushModule.class,
    chatbot.session.ChatSessionModule.class,
    app.contacthome.ContactHomeModule.class,
    contact.call.ContactCallModule.class,
    app.onboarding3.OnBoardingModule.class,
    app.deeplink.DeepLinkModule.class,
    showcase.di.ShowcaseModule.class,
    app.document.DocumentDataModule.class,
    app.document.inject.DocumentHomeModule.class,
    app.contract.di.ContractHomeModule.class,
    app.feature.profile.ProfileHomeModule.class,
    app.language.LanguageModule.class,
    app.language.AddLanguageModule.class,
    torrotro.AddDegreeModule.class,
    app.cv.review2.ResumeReviewEmptyModule.class,
    app.cv.review.ResumeReviewExperiencesModule.class,
    app.quatavio.JobTitleModule.class,
    app.finance.FinanceHomeModule.class,
    app.repository3.JobOfferConvertersModule.class,
    app.lorledex.MissionsModule.class,
    app.cashadvance.CashAdvanceModule.class,
    app.payslip.list.PayslipModule.class,
    app.salary.SalaryModule.class,
    app.timesheet3.TimesheetModule.class,
    app.absence.AbsenceModule.class,
    app.fentenor.DocCaptureModule.class,
    simplecamera.SimpleCameraModule.class,
    app.profile.inject.ProfileHealthModule.class,
    app.pages.EmergencyContactModule.class,
    app.profile.coordinates.ProfileCoordinatesModule.class,
    app.delay.DelayListModule.class,
    app.ralrefen.AbsenceLateHomeModule.class,
    ralrefen.missionpicker.MissionPickerModule.class,
    ralrefen.viewmodel.AbsenceDeclareModule.class,
    app.delay.DelayDeclareModule.class,
    app.norvolor.MedicalVisitModule.class,
    app.document.input.DocCollectionInputModule.class,
    reimbursement.home.ReimbursementHomeModule.class,
    app.jobalert.JobOfferAlertsModule.class,
    app.caltanex.ProfileFormModule.class,
    app.reimbursement.history.ReimbursementHistoryDetailModule.class,
    app.cet.operation.CetOperationModule.class,
    app.valletec.CetModule.class,
    com.soldania.feature.cet.subscription.request.CetSubscribeModule.class,
    AppComponent.CellComposerSets.class,
    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    AppComponent.ActivityRetainedCBuilderModule.class
})
public abstract class AppComponent implements
    AppInjector,
    app.sms.SmsReceiverComponent,
    app.push.PushServiceComponent,
    NetworkEntryPoint,
    app.cell.CellComposerHost,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {

  // Dagger implements this provision method with the root graph's Booter binding. It is
  // package-private, so it can't implement a public interface method; inject(SoldaniaApp) below is
  // its caller in the shown code.
  abstract Booter booter();

  // Public provision method for the root graph's EventRelay binding. injectReceiver below calls it
  // once for each receiver it injects, so the receiver gets whatever that binding yields at that
  // moment.
  public abstract app.jalvevex.events.EventRelay appEventStream();

  /** SoldaniaApp.booter carries no @Inject: it is written through the app's AppFieldInjector. */
  @Override
  public void inject(SoldaniaApp soldaniaApp) {
    // This is a concrete method in the abstract component, and Dagger implements only abstract
    // methods, so the hand-written body stays as written. The booter is fetched from booter() when
    // inject runs rather than when the component is built. The app has to call inject after the
    // component exists and before anything reads its booter field.
    AppFieldInjector.injectCache(soldaniaApp, booter());
  }

  /** The SMS code receiver's event stream carries no @Inject: it is written through SmsReceiverInjector. */
  @Override
  public void injectReceiver(
      com.soldania.feature.auth.verification.android.receiver.SmsVerificationCodeBroadcastReceiver receiver) {
    // Follows the same pattern as inject(SoldaniaApp): SmsReceiverInjector writes the stream
    // returned by appEventStream() at the moment of the call, not a Dagger members injector. A
    // receiver instance is filled only when it is passed here.
    app.sms.SmsReceiverInjector.injectComponent(receiver, appEventStream());
  }

  /** The (cell class, composer) registrations that CellComposerHost and FragmentCellComposerHost read. */
  @Module
  interface CellComposerSets {
    @Multibinds
    java.util.Set<kotlin.Pair<kotlin.reflect.KClass<?>, app.ui.composer.CellComposer<?>>> cellComposers();
  }

  // Naming ActivityRetainedC in `subcomponents` makes it a child of AppComponent and lets Dagger
  // supply its Builder here. Binding that Builder to Hilt's ActivityRetainedComponentBuilder lets
  // ActivityRetainedComponentManager create the retained component without knowing the app's
  // classes. The manager reaches it through the builder entry point that AppComponent implements.
  // This module takes effect only because it is listed in the root's modules above.
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Dagger's generated builder for this subcomponent is unscoped, so each request yields a new
     * builder, and each retained component built from one is a separate instance with its own
     * scoped bindings.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  // Holds activity-retained bindings. Each @ActivityRetainedScoped binding has one instance per
  // retained component, shared by every ActivityC and ViewModelC built under it. Its two builder
  // modules make ActivityC and ViewModelC its children, so those two are siblings and neither sees
  // the other's bindings. The two Hilt wrapper modules in the list are Hilt's own bindings for
  // this level.
  @ActivityRetainedScoped
  @Subcomponent(modules = {
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class
  })
  public abstract static class ActivityRetainedC extends ActivityRetainedEntryPoints
      implements ActivityRetainedComponent {
    // This Builder extends Hilt's builder interface so that code typed against
    // ActivityRetainedComponentBuilder can build this subcomponent. It declares no methods of its
    // own.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  // Included only in ActivityRetainedC, so every ActivityC is built under a retained component and
  // sees that component's bindings as well as the root's.
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC's builder as Hilt's ActivityComponentBuilder, the type through which
     * Hilt's ActivityComponentManager builds activity components.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  // One ActivityC is built per activity, and @ActivityScoped bindings live that long. The Activity
  // instance given to the builder is what ActivityBindings and the feature Activity modules
  // inject. The Keys modules fill the view-model key set: PdfPreviewModule.Keys puts
  // PdfPreviewViewModel in it with true, and PdfPreviewModule.ViewModels, listed in ViewModelC,
  // builds the instance. HiltViewModelFactory builds a class through ViewModelC only when the
  // class is in this set. Two Keys modules giving the same class fail the build as a duplicate
  // key. FragmentCBuilderModule makes FragmentC a child of this component.
  @ActivityScoped
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      ActivityBindings.class,
      com.soldania.feature.chatbot.ChatbotNavigationModule.class,
      ViewModelBindings.Keys.class,
      app.auth.inject.AuthModule.Activity.class,
      home.HomeModule.Activity.class,
      home.HomeStartModule.Activity.class,
      home.HomeModule.Keys.class,
      dashboard.DashboardModule.Keys.class,
      app.finance.FinanceHomeModule.Keys.class,
      app.auth.inject.AuthModule.Keys.class,
      app.auth.inject.SignUpModule.Activity.class,
      app.auth.signup.SignUpStepsModule.Keys.class,
      app.auth.inject.SignInModule.Keys.class,
      app.auth.inject.SignInHomeModule.Keys.class,
      app.account.verification.AccountVerificationModule.Keys.class,
      app.referral2.AuthReferralModule.Keys.class,
      app.talrara.AuthJobOfferModule.Keys.class,
      app.auth.passwordreset.PasswordResetModule.Keys.class,
      autolog.AutoLogModule.Keys.class,
      app.welcome.WelcomeModule.Keys.class,
      signout.SignOutModule.Keys.class,
      app.onboarding3.OnBoardingModule.Keys.class,
      address.args.AddressModule.Keys.class,
      app.address.AddressSearchModule.Keys.class,
      com.soldania.feature.web.WebModule.class,
      app.deeplink.DeepLinkModule.Activity.class,
      app.startup.RefreshModule.class,
      showcase.di.ShowcaseModule.Keys.class,
      chatbot.session.ChatSessionModule.Keys.class,
      app.contacthome.ContactHomeModule.Keys.class,
      contacthome.HelpCenterContactHomeModule.Keys.class,
      contactmessage.HelpCenterContactMessageModule.Keys.class,
      contact.call.ContactCallModule.Keys.class,
      viewmodel.HelpCenterContentPageModule.Keys.class,
      viewmodel.HelpCenterQuestionModule.Keys.class,
      viewmodel.HelpCenterContactPhoneModule.Keys.class,
      app.contact2.ContactMessageModule.Keys.class,
      app.callrequest.ContactPhoneModule.Keys.class,
      app.document.inject.DocumentHomeModule.Keys.class,
      app.melnenor.DocCaptureRedirectModule.Keys.class,
      app.fentenor.DocumentCaptureModule.Keys.class,
      app.documentpicker.di.DocumentPickerModule.Keys.class,
      app.quavanex.AssistedCameraModule.Keys.class,
      app.facematch.FaceMatchModule.Keys.class,
      app.facematch.injection.FaceMatchContactModule.Keys.class,
      app.tutorial.TutorialModule.Keys.class,
      app.document.ui.IbanPreviewModule.Keys.class,
      app.ui.iban.InputIbanModule.Keys.class,
      app.document.input.DocCollectionInputModule.Keys.class,
      app.doccollection.DocCollectionModule.Keys.class,
      app.agreement.SsnInputModule.Keys.class,
      weltetia.DisabilityInputModule.Keys.class,
      feature.document.di.DocumentParsingModule.Keys.class,
      app.extended.ProfileInfoModule.Keys.class,
      app.preview.viewmodel.DocumentPreviewModule.Keys.class,
      app.documentcollection.DocumentCollectionModule.Keys.class,
      app.obvedor.PersonalDocumentModule.Keys.class,
      app.injection.PdfPreviewModule.Keys.class,
      app.contract.di.ContractHomeModule.Keys.class,
      app.contract.inject.ContractSignModule.Keys.class,
      app.contract.tree.ContractTreeModule.Keys.class,
      app.contracthistory.ContractHistoryModule.Keys.class,
      contract.list.ContractListModule.Keys.class,
      app.feature.profile.ProfileHomeModule.Keys.class,
      app.feature.cookie.CookiePolicyModule.Keys.class,
      app.feature.cookie.CookiePreferencesModule.Keys.class,
      app.auth.consent.AuthConsentModule.Keys.class,
      app.referral.ProfileReferralModule.Keys.class,
      app.language.LanguageModule.Keys.class,
      app.language.AddLanguageModule.Keys.class,
      torrotro.AddDegreeModule.Keys.class,
      app.cv.review2.ResumeReviewEmptyModule.Keys.class,
      app.jalvevex.args.ResumeReviewDetailModule.Keys.class,
      app.cv.review.ResumeReviewExperiencesModule.Keys.class,
      app.cv.ResumeReviewModule.Keys.class,
      app.onboarding.AddResumeProgressModule.Keys.class,
      app.quatavio.JobTitleModule.Keys.class,
      app.profile.injection.ProfilePreferencesModule.Keys.class,
      app.debug.menu.SettingsHomeModule.Keys.class,
      ui.locale.CountryLocaleModule.Keys.class,
      app.consent2.ConsentModule.Keys.class,
      app.review.ui.ReviewAppModule.Keys.class,
      app.contact.page.ProfileContactHomeModule.Keys.class,
      app.profile.inject.ProfileHealthModule.Keys.class,
      app.pages.EmergencyContactModule.Keys.class,
      app.profile.coordinates.ProfileCoordinatesModule.Keys.class,
      app.melnoza.AnswerPickerModule.Keys.class,
      app.caltanex.ProfileFormModule.Keys.class,
      app.lorledex.MissionsModule.Keys.class,
      mission.home.MissionHomeModule.Keys.class,
      mission.detail.MissionDetailModule.Keys.class,
      app.cashadvance.CashAdvanceModule.Keys.class,
      app.payslip.list.PayslipModule.Keys.class,
      app.salary.SalaryModule.Keys.class,
      salary.SalaryEstimationDetailModule.Keys.class,
      dranetia.SalaryDisputeModule.Keys.class,
      app.salary.inject.DisputeHistoryModule.Keys.class,
      payslip.PayslipDetailModule.Keys.class,
      app.timesheet3.TimesheetModule.Keys.class,
      app.timesheet2.TimesheetWeekModule.Keys.class,
      timesheet.day.TimesheetDayModule.Keys.class,
      timesheet.TimesheetBreakModule.Keys.class,
      app.timeentry5.TimeEntryModule.Keys.class,
      app.absence.AbsenceModule.Keys.class,
      app.absence.AbsenceShowcaseModule.Keys.class,
      app.mirelia.AbsenceProofModule.Keys.class,
      app.delay.DelayListModule.Keys.class,
      app.ralrefen.AbsenceLateHomeModule.Keys.class,
      ralrefen.missionpicker.MissionPickerModule.Keys.class,
      ralrefen.viewmodel.AbsenceDeclareModule.Keys.class,
      app.delay.DelayDeclareModule.Keys.class,
      com.soldania.feature.mission.contact.MissionContactModule.Keys.class,
      app.norvolor.MedicalVisitModule.Keys.class,
      app.norvolor.inject.ConvocationModule.Keys.class,
      app.mission.checklist.MissionCheckListModule.Keys.class,
      app.mission.inject.MissionCheckListCertificateModule.Keys.class,
      app.hilt.InstructionModule.Keys.class,
      certificate.autocomplete.CertificateSelectionModule.Keys.class,
      cv.certificate.ui.CertificateDateInputModule.Keys.class,
      worker.certificates.CertificateListModule.Keys.class,
      app.training.SecurityTrainingModule.Keys.class,
      alridor.SecurityTrainingQuizModule.Keys.class,
      app.certificate.incomplete.CertificateIncompleteModule.Keys.class,
      app.dorneria.MedicalDocumentCaptureModule.Keys.class,
      reimbursement.home.ReimbursementHomeModule.Keys.class,
      app.reimbursement.history.ReimbursementHistoryDetailModule.Keys.class,
      app.cet.operation.CetOperationModule.Keys.class,
      app.valletec.CetModule.Keys.class,
      cet.withdraw.CetWithdrawRequestModule.Keys.class,
      com.soldania.feature.cet.subscription.request.CetSubscribeModule.Keys.class,
      meldenia.CetBonusModule.Keys.class,
      app.meldenia.CetBonusUpdateModule.Keys.class,
      com.soldania.feature.applications.ApplicationModule.Keys.class,
      com.soldania.feature.applications.detail.ApplicationDetailModule.Keys.class,
      app.jobalert.JobOfferAlertsModule.Keys.class,
      app.autocomplete.AutocompleteModule.Keys.class,
      app.drarolix.JobTreeModule.Keys.class,
      app.joboffer2.JobOfferLocationModule.Keys.class,
      app.joboffer.filter.JobOfferFilterModule.Keys.class,
      selmenix.ExperiencesModule.Keys.class,
      joboffer.details.JobOfferDetailsModule.Keys.class,
      app.joboffer.JobOfferListModule.Keys.class,
      com.soldania.feature.mission.details.MissionApplicationModule.class,
      app.language.CvLanguageModule.Keys.class,
      FragmentCBuilderModule.class
  })
  public abstract static class ActivityC implements
      com.soldania.feature.mission.details.MissionApplicationEntryPoint,
      SplashInjector,
      app.auth.inject.AuthActivityInjectable,
      home.HomeComponent,
      com.soldania.feature.refresh.RefreshInjector,
      app.deeplink.DeepLinkInjectable,
      app.documentpicker.di.PickDocumentMembersInjector,
      simplecamera.SimpleCameraComponent,
      app.quavanex.AssistedCameraActivityInjector,
      signout.SignOutActivityComponent,
      onboarding.OnBoardingInjector,
      app.maintenance.OutageActivityMembersInjector,
      app.web.WebComponent,
      app.showcase4.SuccessDialogActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    // Hilt's ActivityComponentBuilder takes the activity as a bound instance before build; this
    // Builder adds nothing to it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  // Included only in ActivityC, so each FragmentC sees its activity's bindings, such as the
  // Activity, the view-model factory and the navigation handler from ActivityBindings, along with
  // the retained and root bindings above.
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through FragmentComponentBuilderEntryPoint,
     * which ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /** Built by FragmentComponentManager for each Hilt fragment: implements their injectors. */
  @FragmentScoped
  @Subcomponent(modules = {
      FragmentBindings.class,
      alridor.SecurityTrainingQuizModule.Fragments.class,
      app.showcase4.ShowcasePageModule.class,
      app.binder.BinderModule.class,
      app.finance.FinanceHomeModule.Fragment.class,
      app.contract.di.ContractHomeModule.Fragments.class,
      app.contract.inject.ContractSignModule.Fragments.class,
      app.contracthistory.ContractHistoryModule.Fragments.class,
      app.fentenor.DocumentCaptureModule.Fragments.class,
      app.imagepreview.ImagePreviewModule.class,
      app.quavanex.AssistedCameraModule.class
  })
  public abstract static class FragmentC implements
      app.language.CvLanguageInjector,
      app.welcome.WelcomePageInjector,
      app.auth.SignUpIdentityComponent,
      app.onboarding4.OnBoardingRedirectListener,
      address.args.AddressInjector,
      app.address.AddressAutocompleteInjector,
      app.auth.signup.SignUpPasswordInjector,
      signup.SignUpPhoneComponent,
      app.auth.signin.SignInComponent,
      auth.signin.SignInPasswordInjector,
      app.auth.resetpassword.ResetPasswordComponent,
      app.account.verification.AccountVerificationListener,
      app.referral2.AuthReferralInjector,
      app.talrara.JobOfferComponent,
      app.auth.passwordreset.PasswordResetCallback,
      autolog.AutoLogFragment_GeneratedInjector,
      app.maintenance.OutageFragmentMembersInjector,
      dashboard.DashboardFragmentInjector,
      callrequest.CallRequestPendingInjector,
      app.finance.FinanceHomeMembersInjector,
      app.feature.profile.ProfileHomeInjector,
      app.feature.cookie.CookiePolicyListener,
      bravolor.CookiePreferencesInjectable,
      com.soldania.feature.settings.cookie.SettingsCookieInjectable,
      com.soldania.feature.auth.consent.AuthConsentInjectable,
      app.referral.ProfileReferralInjector,
      app.language.LanguageListInjector,
      language.AddLanguageComponent,
      torrotro.AddDegreeListener,
      app.cv.review2.ResumeEmptyFragmentComponent,
      app.jalvevex.args.ResumeReviewDetailInjector,
      app.cv.review.ResumeReviewExperiencesComponent,
      app.cv.ResumeReviewInjector,
      experienceinjection.AddExperienceFragment_GeneratedInjector,
      app.onboarding.AddResumeProgressComponent,
      app.quatavio.JobTitleMembersInjector,
      app.profile.injection.ProfilePreferencesInjector,
      app.debug.menu.SettingsHomeInjector,
      ui.locale.CountryLocaleDialogInjector,
      app.consent2.ConsentDialogInjector,
      app.review.ui.ReviewAppDialogInjector,
      app.contact.page.ProfileContactHomeComponent,
      app.profile.inject.ProfileHealthInjector,
      app.pages.EmergencyContactInjector,
      app.profile.coordinates.ProfileCoordinatesComponent,
      app.melnoza.AnswerPickerInjector,
      app.caltanex.ProfileFormComponent,
      app.hilt.fragment.HiltComponentInjector,
      app.showcase4.ShowcaseDialogInjector,
      showcase.di.ShowcaseInjector,
      chatbot.session.ChatBotRedirectFragmentComponent,
      chatbot.ChatBotChatInjector,
      app.contacthome.ContactHomeInjector,
      contacthome.HelpCenterContactHomeInjector,
      contactmessage.HelpCenterContactMessageInjector,
      com.soldania.feature.helpcenter.contact.phone.HelpCenterContactPhoneInjector,
      contactcall.ContactCallInjector,
      callrequestpending.HelpCenterDialogInjector,
      com.soldania.feature.helpcenter.content.HelpCenterContentPageInjector,
      com.soldania.feature.helpcenter.question.HelpCenterQuestionInjector,
      app.contact2.ContactMessageMembersInjector,
      app.callrequest.ContactPhoneInjectable,
      app.document.inject.DocumentHomeInjector,
      app.obvedor.PersonalDocumentComponent,
      app.melnenor.DocCaptureRedirectListener,
      simplecamera.SimpleCameraInjector,
      simplecamera.SimpleCameraPreviewComponent,
      app.quavanex.AssistedCameraFragmentInjector,
      capturecountry.CountryFragmentComponent,
      app.zaldevo.DocCaptureShowcaseInjector,
      app.facematch.FaceMatchInjector,
      app.facematch.injection.FaceMatchContactInjector,
      app.tutorial.TutorialComponent,
      app.document.ui.IbanPreviewInjector,
      app.ui.iban.InputIbanComponent,
      app.preview.viewmodel.DocumentPreviewInjectable,
      app.documentcollection.DocumentListComponent,
      documentcollection.ErrorComponent,
      app.filepreview.GeneratedFragmentComponent,
      app.imagepreview.InjectableFragmentInjector,
      app.injection.HiltFragmentInjector,
      app.hilt.FragmentComponentInjector,
      sydatix.FragmentInjector,
      preview.InstructionPreviewComponent,
      app.contract.di.ContractHomeComponent,
      app.contract.inject.ContractSignInjector,
      app.contract.tree.ContractTreeInjector,
      app.contracthistory.ContractHistoryInjector,
      contract.list.ContractListComponent,
      app.bottomsheet.FragmentInjector,
      app.lorledex.MissionFragmentComponent,
      history.injection.MyMissionsHistoryInjector,
      mission.home.MissionHomeComponent,
      detail.MissionDetailComponent,
      hilt.fragment.FragmentInjector,
      app.cashadvance.CashAdvanceHomeInjector,
      app.cashadvance.CashAdvanceHistoryInjector,
      app.cashadvance.AskCashAdvanceInjector,
      app.payslip.list.PayslipListInjector,
      fenravan.SalaryEstimationComponent,
      salary.SalaryComponent,
      dranetia.SalaryDisputeInjector,
      app.salary.inject.SalaryDisputeHistoryInjector,
      payslip.PayslipDetailInjector,
      app.timesheet3.TimesheetListInjector,
      app.timesheet2.TimesheetWeekListener,
      timesheet.day.TimesheetDayInjector,
      timesheet.PageBuilder,
      app.timeentry5.TimeEntryDetailView,
      app.timeentry6.TimeEntryHistoryInjector,
      timeentry.detail.TimeEntryDayFragmentComponent,
      app.absence.AbsenceListInjector,
      app.absence.AbsenceMedicalShowcaseInjector,
      app.delay.DelayListInjector,
      app.ralrefen.AbsenceLateHomeInjector,
      ralrefen.missionpicker.MissionPickerFragmentComponent,
      ralrefen.viewmodel.AbsenceDeclareInjector,
      com.soldania.feature.mission.contact.MissionContactInjector,
      app.delay.DelayDeclareComponent,
      app.norvolor.MedicalVisitRequestComponent,
      app.norrerex.MedicalVisitRqthComponent,
      app.norvolor.convocation.MedicalVisitConvocationPendingComponent,
      app.norvolor.inject.MedicalVisitConvocationInjectable,
      norvolor.expiry.MedicalVisitExpiryComponent,
      app.document.input.DocCollectionInputIdComponent,
      app.agreement.VitalInputComponent,
      weltetia.DisabilityInjector,
      feature.document.di.DocumentParsingInjector,
      app.extended.ProfileInfoComponent,
      app.mission.checklist.MissionCertificateComponent,
      app.mission.inject.MissionCertificateAddInjector,
      certificate.autocomplete.DocumentTypeFragmentComponent,
      certificate.autocomplete.AutocompleteFragmentComponent,
      cv.certificate.ui.DateInputFragmentComponent,
      worker.certificates.CertificateListComponent,
      app.security.training.SecurityTrainingListFragmentComponent,
      app.training.SecurityTrainingCorrectionMembersInjector,
      alridor.SecurityTrainingQuizFragmentComponent,
      mission.alridor.SecurityTrainingInjector,
      app.certificate.incomplete.CertificateIncompleteInjector,
      app.dorneria.RedirectComponent,
      reimbursement.home.ReimbursementHomeInjector,
      app.cet.operation.CetOperationListInjector,
      app.valletec.CetInjector,
      meldenia.CetBonusInjector,
      app.meldenia.CetBonusUpdateCallback,
      cet.withdraw.CetWithdrawRequestInjectable,
      usermodal.UserModalInjector,
      reimbursement.history.ui.ReimbursementHistoryListInjector,
      app.reimbursement.history.ReimbursementHistoryComponent,
      applications.Application_GeneratedInjector,
      applicationdetail.ApplicationDetail_GeneratedInjector,
      app.jobalert.JobOfferAlertsComponent,
      app.autocomplete.AutocompleteFragmentInjector,
      app.jalvania.DocTypeAutocompleteInjectable,
      app.drarolix.JobTreeInjector,
      app.quadavan.JobOfferTreeInjector,
      app.joboffer2.JobOfferLocationInjector,
      app.joboffer.filter.FilterFragmentComponent,
      selmenix.ExperiencesFragmentComponent,
      joboffer.details.JobOfferDetailsInjector,
      app.joboffer.JobOfferListListener,
      DefaultViewModelFactories.FragmentEntryPoint,
      app.cell.FragmentCellComposerHost,
      FragmentComponent,
      GeneratedComponent {
    // FragmentC's builder. Hilt's FragmentComponentBuilder takes the fragment as a bound instance,
    // and that is the Fragment that fragment-level modules such as ImagePreviewModule read from.
    // ImagePreviewModule's provider carries no scope, so each injection of ImageData reads the
    // "image" argument again. requireArguments throws IllegalStateException for a fragment created
    // without arguments. ImageData is bound only at this level, so no activity or view-model
    // binding can depend on it.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  // Included in ActivityRetainedC beside ActivityCBuilderModule, so ViewModelC does not see
  // ActivityC's bindings. A view-model module can't inject the Activity or a Fragment. It gets a
  // Context as @ApplicationContext from ApplicationContextModule at the root, as
  // PdfPreviewModule.ViewModels does.
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * This binding lives in ActivityRetainedC. ActivityC, which implements HiltViewModelFactory's
     * creator entry point, can therefore hand out this builder even though ViewModelC is not its
     * child.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  // One ViewModelC is built for each view model Hilt creates, so a @ViewModelScoped binding is
  // shared only within that one view model. The ViewModels modules fill the class-keyed
  // @HiltViewModelMap, which HiltViewModelFactory reads through ViewModelFactoriesEntryPoint; only
  // the provider for the requested class runs. PdfPreviewModule.ViewModels, for instance, reads
  // "file" from the SavedStateHandle available here. It then builds PdfPreviewViewModel with a new
  // PdfRenderingController on each call. Two modules contributing the same class key fail the
  // build.
  @ViewModelScoped
  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      ViewModelBindings.class,
      app.auth.inject.AuthModule.ViewModels.class,
      app.auth.inject.SignUpModule.ViewModels.class,
      app.auth.signup.SignUpStepsModule.ViewModels.class,
      app.auth.inject.AuthDialogModule.ViewModels.class,
      app.auth.inject.SignInModule.ViewModels.class,
      app.auth.inject.SignInHomeModule.ViewModels.class,
      app.account.verification.AccountVerificationModule.ViewModels.class,
      app.referral2.AuthReferralModule.ViewModels.class,
      app.talrara.AuthJobOfferModule.ViewModels.class,
      app.auth.passwordreset.PasswordResetModule.ViewModels.class,
      autolog.AutoLogModule.ViewModels.class,
      app.welcome.WelcomeModule.ViewModels.class,
      signout.SignOutModule.ViewModels.class,
      app.onboarding3.OnBoardingModule.ViewModels.class,
      address.args.AddressModule.ViewModels.class,
      app.address.AddressSearchModule.ViewModels.class,
      home.HomeModule.ViewModels.class,
      dashboard.DashboardModule.ViewModels.class,
      app.finance.FinanceHomeModule.ViewModels.class,
      showcase.di.ShowcaseModule.ViewModels.class,
      chatbot.session.ChatSessionModule.ViewModels.class,
      app.contacthome.ContactHomeModule.ViewModels.class,
      contacthome.HelpCenterContactHomeModule.ViewModels.class,
      contactmessage.HelpCenterContactMessageModule.ViewModels.class,
      contact.call.ContactCallModule.ViewModels.class,
      viewmodel.HelpCenterContentPageModule.ViewModels.class,
      viewmodel.HelpCenterQuestionModule.ViewModels.class,
      viewmodel.HelpCenterContactPhoneModule.ViewModels.class,
      app.contact2.ContactMessageModule.ViewModels.class,
      app.callrequest.ContactPhoneModule.ViewModels.class,
      app.contract.di.ContractHomeModule.ViewModels.class,
      app.contract.inject.ContractSignModule.ViewModels.class,
      app.contract.tree.ContractTreeModule.ViewModels.class,
      app.contracthistory.ContractHistoryModule.ViewModels.class,
      contract.list.ContractListModule.ViewModels.class,
      app.feature.profile.ProfileHomeModule.ViewModels.class,
      app.feature.cookie.CookiePolicyModule.ViewModels.class,
      app.feature.cookie.CookiePreferencesModule.ViewModels.class,
      app.auth.consent.AuthConsentModule.ViewModels.class,
      app.referral.ProfileReferralModule.ViewModels.class,
      app.language.LanguageModule.ViewModels.class,
      app.language.AddLanguageModule.ViewModels.class,
      torrotro.AddDegreeModule.ViewModels.class,
      app.cv.review2.ResumeReviewEmptyModule.ViewModels.class,
      app.jalvevex.args.ResumeReviewDetailModule.ViewModels.class,
      app.cv.review.ResumeReviewExperiencesModule.ViewModels.class,
      app.cv.ResumeReviewModule.ViewModels.class,
      app.onboarding.AddResumeProgressModule.ViewModels.class,
      app.quatavio.JobTitleModule.ViewModels.class,
      app.profile.injection.ProfilePreferencesModule.ViewModels.class,
      app.debug.menu.SettingsHomeModule.ViewModels.class,
      ui.locale.CountryLocaleModule.ViewModels.class,
      app.consent2.ConsentModule.ViewModels.class,
      app.review.ui.ReviewAppModule.ViewModels.class,
      app.contact.page.ProfileContactHomeModule.ViewModels.class,
      app.profile.inject.ProfileHealthModule.ViewModels.class,
      app.pages.EmergencyContactModule.ViewModels.class,
      app.profile.coordinates.ProfileCoordinatesModule.ViewModels.class,
      app.melnoza.AnswerPickerModule.ViewModels.class,
      app.caltanex.ProfileFormModule.ViewModels.class,
      app.document.inject.DocumentHomeModule.ViewModels.class,
      app.melnenor.DocCaptureRedirectModule.ViewModels.class,
      app.fentenor.DocumentCaptureModule.ViewModels.class,
      app.documentpicker.di.DocumentPickerModule.ViewModels.class,
      app.quavanex.AssistedCameraModule.ViewModels.class,
      app.facematch.FaceMatchModule.ViewModels.class,
      app.facematch.injection.FaceMatchContactModule.ViewModels.class,
      app.tutorial.TutorialModule.ViewModels.class,
      app.document.ui.IbanPreviewModule.ViewModels.class,
      app.ui.iban.InputIbanModule.ViewModels.class,
      app.document.input.DocCollectionInputModule.ViewModels.class,
      app.doccollection.DocCollectionModule.ViewModels.class,
      app.agreement.SsnInputModule.ViewModels.class,
      weltetia.DisabilityInputModule.ViewModels.class,
      feature.document.di.DocumentParsingModule.ViewModels.class,
      app.extended.ProfileInfoModule.ViewModels.class,
      app.preview.viewmodel.DocumentPreviewModule.ViewModels.class,
      app.documentcollection.DocumentCollectionModule.ViewModels.class,
      app.obvedor.PersonalDocumentModule.ViewModels.class,
      app.injection.PdfPreviewModule.ViewModels.class,
      app.lorledex.MissionsModule.ViewModels.class,
      mission.home.MissionHomeModule.ViewModels.class,
      mission.detail.MissionDetailModule.ViewModels.class,
      app.cashadvance.CashAdvanceModule.ViewModels.class,
      app.payslip.list.PayslipModule.ViewModels.class,
      app.salary.SalaryModule.ViewModels.class,
      salary.SalaryEstimationDetailModule.ViewModels.class,
      dranetia.SalaryDisputeModule.ViewModels.class,
      app.salary.inject.DisputeHistoryModule.ViewModels.class,
      payslip.PayslipDetailModule.ViewModels.class,
      app.timesheet3.TimesheetModule.ViewModels.class,
      app.timesheet2.TimesheetWeekModule.ViewModels.class,
      timesheet.day.TimesheetDayModule.ViewModels.class,
      timesheet.TimesheetBreakModule.ViewModels.class,
      app.timeentry5.TimeEntryModule.ViewModels.class,
      app.absence.AbsenceModule.ViewModels.class,
      app.absence.AbsenceShowcaseModule.ViewModels.class,
      app.mirelia.AbsenceProofModule.ViewModels.class,
      app.delay.DelayListModule.ViewModels.class,
      app.ralrefen.AbsenceLateHomeModule.ViewModels.class,
      ralrefen.missionpicker.MissionPickerModule.ViewModels.class,
      ralrefen.viewmodel.AbsenceDeclareModule.ViewModels.class,
      app.delay.DelayDeclareModule.ViewModels.class,
      com.soldania.feature.mission.contact.MissionContactModule.ViewModels.class,
      app.norvolor.MedicalVisitModule.ViewModels.class,
      app.norvolor.inject.ConvocationModule.ViewModels.class,
      app.mission.checklist.MissionCheckListModule.ViewModels.class,
      app.mission.inject.MissionCheckListCertificateModule.ViewModels.class,
      app.hilt.InstructionModule.ViewModels.class,
      certificate.autocomplete.CertificateSelectionModule.ViewModels.class,
      cv.certificate.ui.CertificateDateInputModule.ViewModels.class,
      worker.certificates.CertificateListModule.ViewModels.class,
      app.training.SecurityTrainingModule.ViewModels.class,
      alridor.SecurityTrainingQuizModule.ViewModels.class,
      app.certificate.incomplete.CertificateIncompleteModule.ViewModels.class,
      app.dorneria.MedicalDocumentCaptureModule.ViewModels.class,
      reimbursement.home.ReimbursementHomeModule.ViewModels.class,
      app.reimbursement.history.ReimbursementHistoryDetailModule.ViewModels.class,
      app.cet.operation.CetOperationModule.ViewModels.class,
      app.valletec.CetModule.ViewModels.class,
      cet.withdraw.CetWithdrawRequestModule.ViewModels.class,
      com.soldania.feature.cet.subscription.request.CetSubscribeModule.ViewModels.class,
      meldenia.CetBonusModule.ViewModels.class,
      app.meldenia.CetBonusUpdateModule.ViewModels.class,
      com.soldania.feature.applications.ApplicationModule.ViewModels.class,
      com.soldania.feature.applications.detail.ApplicationDetailModule.ViewModels.class,
      app.jobalert.JobOfferAlertsModule.ViewModels.class,
      app.autocomplete.AutocompleteModule.ViewModels.class,
      app.drarolix.JobTreeModule.ViewModels.class,
      app.joboffer2.JobOfferLocationModule.ViewModels.class,
      app.joboffer.filter.JobOfferFilterModule.ViewModels.class,
      selmenix.ExperiencesModule.ViewModels.class,
      joboffer.details.JobOfferDetailsModule.ViewModels.class,
      app.joboffer.JobOfferListModule.ViewModels.class,
      app.language.CvLanguageModule.ViewModels.class
  })
  public abstract static class ViewModelC implements
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    // Hilt's ViewModelComponentBuilder takes the SavedStateHandle as a bound instance before
    // build; this Builder adds nothing to it.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
