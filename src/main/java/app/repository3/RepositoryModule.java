/*
 * Wires the data layer for dependency injection: abstract @Binds methods map each domain interface
 * to the concrete class the graph supplies, and static @Provides methods build LoggedMapper
 * converters keyed by their input and output types. Converters that need others take them as
 * parameters, so Dagger resolves a chain such as workerConverter, then addressConverter, then
 * geoPointMapper, before calling the outer method. Only the UserRepository binding carries a scope
 * here, and the @Provides methods are unscoped, so each injection point runs them again and
 * receives its own mapper instances. A Boolean flag for remote logout is supplied alongside.
 */
package app.repository3;

import app.worker.convert.WorkerPreCreateConverter;
import com.soldania.core.data.model.worker.WorkerPreCreate;
import com.soldania.feature.network.data.model.worker.WorkerPreCreateOutput;

import app.domain.CashAdvanceRepository;
import app.domain.ConfigRepository;
import app.domain.ContractDataSource;
import app.domain.ContractHistoryRepository;
import app.domain.SecurityTrainingListViewModel;
import app.mapper.UserMapper;
import app.repository.AssetRepository;
import app.repository.DocumentRepository;
import app.repository.ReimbursementRepository;
import app.repository.TimesheetRepository;
import app.repository.UserRepository;
import app.repository.WelcomeRepository;
import com.soldania.core.data.model.User;
import com.soldania.core.network.model.IziCoreNetworkUser;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import datasource.MissionDataSource;
import datasource.PayslipDataSource;
import datasource.WorkerDataSource;
import format.LoggedMapper;
import com.soldania.core.data.model.worker.profile.Address;
import worker.profile.converter.AddressConverter;
import com.soldania.feature.network.data.model.worker.profile.AddressOutput;
import com.soldania.core.data.model.auth.AuthRouter;
import signin.mapping.AuthRouterMapper;
import com.soldania.core.data.model.BootScriptModal;
import app.boot2.BootScriptModalConverter;
import com.soldania.feature.network.data.model.system.BootScriptModalOutput;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.core.data.model.ds.DSBottomSheet;
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput;
import com.soldania.core.data.model.FileData;
import com.soldania.core.data.model.document.Document;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import app.mapper.FileMapper;
import app.mapper.GeoPointMapper;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.core.network.model.IziCoreNetworkGeoPoint;
import com.soldania.core.data.model.LatLng;
import mappers.ReferralMapper;
import com.soldania.feature.network.data.model.auth.SignInRouterOutput;
import com.soldania.core.data.model.ui.UiReferral;
import com.soldania.feature.network.data.model.ui.UiReferralOutput;
import com.soldania.core.data.model.worker.Worker;
import com.soldania.core.data.model.worker.profile.WorkerAddress;
import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage;
import app.worker.convert.WorkerAddressAutocompletePageConverter;
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompletePageOutput;
import com.soldania.core.data.model.worker.WorkerAddressAutocompleteSection;
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompleteSectionOutput;
import worker.profile.converter.WorkerAddressConverter;
import com.soldania.feature.network.data.model.worker.profile.WorkerAddressOutput;
import com.soldania.core.data.model.worker.WorkerAddressPlace;
import app.worker.convert.WorkerAddressPlaceConverter;
import com.soldania.feature.network.data.model.worker.WorkerAddressPlaceOutput;
import com.soldania.core.data.model.auth.WorkerCodeCanGenerate;
import signin.mapping.WorkerCodeCanGenerateMapper;
import com.soldania.feature.network.data.model.auth.WorkerCodeCanGenerateOutput;
import com.soldania.core.data.model.worker.WorkerConsent;
import app.worker.convert.WorkerConsentConverter;
import com.soldania.feature.network.data.model.worker.WorkerConsentOutput;
import com.soldania.core.data.model.worker.profile.WorkerContact;
import worker.profile.converter.WorkerContactConverter;
import com.soldania.feature.network.data.model.worker.profile.WorkerContactOutput;
import app.worker.convert.WorkerConverter;
import com.soldania.core.data.model.worker.WorkerCountryListPage;
import app.worker.convert.WorkerCountryListPageConverter;
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput;
import com.soldania.core.data.model.worker.WorkerCountryListSection;
import com.soldania.feature.network.data.model.worker.WorkerCountryListSectionOutput;
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContact;
import worker.profile.converter.WorkerEmergencyContactConverter;
import com.soldania.feature.network.data.model.worker.profile.WorkerEmergencyContactOutput;
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContactPage;
import worker.profile.converter.WorkerEmergencyContactPageConverter;
import com.soldania.feature.network.data.model.worker.profile.WorkerEmergencyContactPageOutput;
import com.soldania.core.data.model.worker.WorkerModalShouldShow;
import app.worker.convert.WorkerModalShouldShowConverter;
import com.soldania.feature.network.data.model.worker.WorkerModalShouldShowOutput;
import com.soldania.core.data.model.worker.WorkerOnBoarding;
import app.worker.convert.WorkerOnBoardingConverter;
import com.soldania.feature.network.data.model.worker.WorkerOnBoardingOutput;
import com.soldania.feature.network.data.model.worker.WorkerOutput;
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesForm;
import app.preferences.mapper.WorkerPreferencesFormMapper;
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormOutput;
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion;
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionOutput;
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPage;
import app.preferences.mapper.WorkerPreferencesAnswerPickerPageMapper;
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPageOutput;
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerSection;
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerSectionOutput;
import com.soldania.core.data.model.worker.WorkerRouterAfterOnboarding;
import app.worker.convert.WorkerRouterAfterOnboardingConverter;
import com.soldania.feature.network.data.model.worker.WorkerRouterAfterOnboardingOutput;
import javax.inject.Singleton;

/**
 * Binds the data layer's interfaces to their implementations.
 */
@Module
public abstract class RepositoryModule {

  @Binds
  @Singleton
  abstract UserRepository userRepository(AuthRepositoryImpl impl);

  /**
   * Unscoped, so whether consumers share one AppConfigRepositoryImpl depends only on how the graph
   * provides that class, not on this method.
   */
  @Binds
  abstract ConfigRepository configRepository(AppConfigRepositoryImpl impl);

  @Binds
  abstract CashAdvanceRepository cashAdvanceRepository(CashAdvanceRepositoryImpl impl);

  @Binds
  abstract ContractHistoryRepository contractHistoryRepository(ContractRepositoryImpl impl);

  @Binds
  abstract ContractDataSource contractDataSource(FinanceRepository impl);

  /**
   * Callers asking for SecurityTrainingListViewModel receive MedicalVisitRepository, whose
   * appointment get, date set, request answer and cancel methods are the overrides of this
   * interface.
   */
  @Binds
  abstract SecurityTrainingListViewModel securityTrainingList(MedicalVisitRepository impl);

  @Binds
  abstract AssetRepository assetRepository(MobileAssetRepositoryImpl impl);

  /**
   * DocumentRepository consumers get TimeEntryRepositoryImpl, and replacing it means changing only
   * this parameter type.
   */
  @Binds
  abstract DocumentRepository documentRepository(TimeEntryRepositoryImpl impl);

  @Binds
  abstract TimesheetRepository timesheetRepository(TimesheetRepositoryImpl impl);

  @Binds
  abstract WelcomeRepository welcomeRepository(WelcomeFileRepository impl);

  @Binds
  abstract ReimbursementRepository reimbursementRepository(WorkerReimbursementRepository impl);

  @Binds
  abstract PayslipDataSource payslipDataSource(PayslipRepositoryImpl impl);

  @Binds
  abstract WorkerDataSource workerDataSource(WorkerRepositoryImpl impl);

  /**
   * Like the bindings above it, this adds no scope, so instance sharing is decided by
   * JobOfferRepositoryImpl's own binding.
   */
  @Binds
  abstract MissionDataSource missionDataSource(JobOfferRepositoryImpl impl);

  /** Logging out calls the server before the local credentials and user are cleared. */
  @Provides
  static Boolean useRemoteLogout() {
    // The binding has no qualifier and is keyed on Boolean alone, so any unqualified Boolean
    // injected from this component receives true, and another unqualified Boolean provider would
    // clash as a duplicate.
    return true;
  }

  /**
   * Returns a new UserMapper on each request; workerConverter takes one as a parameter, so every
   * WorkerConverter holds its own copy.
   */
  @Provides
  static LoggedMapper<IziCoreNetworkUser, User> userConverter() {
    return new UserMapper();
  }

  // Converters WorkerRepositoryImpl takes for WorkerDataSource, with the ones they take in turn.
  @Provides
  static LoggedMapper<WorkerOutput, Worker> workerConverter(
      LoggedMapper<AddressOutput, Address> addressConverter,
      LoggedMapper<IziCoreNetworkUser, User> userConverter,
      LoggedMapper<IziCoreNetworkFile, FileData> fileConverter,
      LoggedMapper<WorkerOnBoardingOutput, WorkerOnBoarding> onBoardingConverter) {
    // Resolving this builds five mappers first: AddressConverter with its own GeoPointMapper,
    // UserMapper, FileMapper and WorkerOnBoardingConverter. Dagger fills this method's parameters
    // by type, but the order passed into WorkerConverter is fixed by its constructor.
    return new WorkerConverter(addressConverter, userConverter, fileConverter, onBoardingConverter);
  }

  @Provides
  static LoggedMapper<UiReferralOutput, UiReferral> referralMapper() {
    return new ReferralMapper();
  }

  @Provides
  static LoggedMapper<SignInRouterOutput, AuthRouter> authRouterMapper() {
    return new AuthRouterMapper();
  }

  @Provides
  static LoggedMapper<WorkerContactOutput, WorkerContact> workerContactConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
      LoggedMapper<WorkerAddressOutput, WorkerAddress> addressConverter) {
    // The DSBlocInfo converter is taken by type from the graph, the same key
    // workerPreferencesFormMapper and workerPreferencesAnswerPickerPageMapper request; the
    // WorkerAddress converter comes from workerAddressConverter below.
    return new WorkerContactConverter(blocInfoConverter, addressConverter);
  }

  @Provides
  static LoggedMapper<WorkerEmergencyContactPageOutput, WorkerEmergencyContactPage> workerEmergencyContactPageConverter(
      LoggedMapper<WorkerEmergencyContactOutput, WorkerEmergencyContact> emergencyContactConverter) {
    // The per-contact converter comes from workerEmergencyContactConverter, which has no
    // dependencies of its own.
    return new WorkerEmergencyContactPageConverter(emergencyContactConverter);
  }

  @Provides
  static LoggedMapper<WorkerAddressOutput, WorkerAddress> workerAddressConverter(
      LoggedMapper<AddressOutput, Address> addressConverter,
      LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointConverter) {
    // Because providers are unscoped, one call here yields two GeoPointMapper instances: one
    // passed directly and one held inside the AddressConverter that addressConverter builds.
    return new WorkerAddressConverter(addressConverter, geoPointConverter);
  }

  @Provides
  static LoggedMapper<WorkerCountryListPageOutput, WorkerCountryListPage> workerCountryListPageConverter(LoggedMapper<WorkerCountryListSectionOutput, WorkerCountryListSection> converter) {
    // The section converter comes from workerCountryListSectionConverter, which creates its
    // WorkerCountryConverter inline rather than through the graph.
    return new WorkerCountryListPageConverter(converter);
  }

  @Provides
  static LoggedMapper<WorkerCodeCanGenerateOutput, WorkerCodeCanGenerate> workerCodeCanGenerateMapper() {
    // Has no dependencies, like the WorkerPreCreate, router-after-onboarding and consent
    // converters below, so each injection gets a fresh instance built with no other work.
    return new WorkerCodeCanGenerateMapper();
  }

  @Provides
  static LoggedMapper<WorkerPreCreateOutput, WorkerPreCreate> workerPreCreateConverter() {
    return new WorkerPreCreateConverter();
  }

  @Provides
  static LoggedMapper<WorkerPreferencesFormOutput, WorkerPreferencesForm> workerPreferencesFormMapper(
      LoggedMapper<WorkerPreferencesFormQuestionOutput, WorkerPreferencesFormQuestion> questionConverter,
      LoggedMapper<DSBottomSheetOutput, DSBottomSheet> bottomSheetConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // questionConverter is built by formQuestionConverter, which pulls in address and document
    // converters, so one form mapper also builds an AddressConverter, a DocumentConverter, a
    // FileMapper and a GeoPointMapper.
    return new WorkerPreferencesFormMapper(questionConverter, bottomSheetConverter, blocInfoConverter);
  }

  @Provides
  static LoggedMapper<WorkerPreferencesAnswerPickerPageOutput, WorkerPreferencesAnswerPickerPage> workerPreferencesAnswerPickerPageMapper(
      LoggedMapper<WorkerPreferencesAnswerPickerSectionOutput, WorkerPreferencesAnswerPickerSection> sectionConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // The section converter comes from answerPickerSectionConverter; the DSBlocInfo converter is
    // the same graph key used by workerContactConverter.
    return new WorkerPreferencesAnswerPickerPageMapper(sectionConverter, blocInfoConverter);
  }

  @Provides
  static LoggedMapper<WorkerModalShouldShowOutput, WorkerModalShouldShow> workerModalShouldShowConverter(LoggedMapper<BootScriptModalOutput, BootScriptModal> bootscriptModalConverter) {
    // The modal converter comes from bootScriptModalConverter, which takes nothing further.
    return new WorkerModalShouldShowConverter(bootscriptModalConverter);
  }

  @Provides
  static LoggedMapper<WorkerRouterAfterOnboardingOutput, WorkerRouterAfterOnboarding> workerRouterAfterOnboardingConverter() {
    return new WorkerRouterAfterOnboardingConverter();
  }

  @Provides
  static LoggedMapper<WorkerConsentOutput, WorkerConsent> workerConsentConverter() {
    return new WorkerConsentConverter();
  }

  @Provides
  static LoggedMapper<WorkerAddressAutocompletePageOutput, WorkerAddressAutocompletePage> workerAddressAutocompletePageConverter(
      LoggedMapper<WorkerAddressAutocompleteSectionOutput, WorkerAddressAutocompleteSection> sectionConverter) {
    // The section converter comes from addressAutocompleteSectionConverter, which builds its row
    // converter inline.
    return new WorkerAddressAutocompletePageConverter(sectionConverter);
  }

  @Provides
  static LoggedMapper<WorkerAddressPlaceOutput, WorkerAddressPlace> workerAddressPlaceConverter(LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointConverter) {
    // Needs only the geo point converter, unlike workerAddressConverter, which also takes an
    // AddressConverter.
    return new WorkerAddressPlaceConverter(geoPointConverter);
  }

  @Provides
  static LoggedMapper<AddressOutput, Address> addressConverter(LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointConverter) {
    // Requested by workerConverter, workerAddressConverter and formQuestionConverter; each
    // receives a separate AddressConverter with its own GeoPointMapper.
    return new AddressConverter(geoPointConverter);
  }

  @Provides
  static LoggedMapper<IziCoreNetworkFile, FileData> fileMapper() {
    // Requested by workerConverter and documentConverter, each getting its own FileMapper.
    return new FileMapper();
  }

  @Provides
  static LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointMapper() {
    // Leaf of every address chain here: addressConverter, workerAddressConverter and
    // workerAddressPlaceConverter all resolve to a new GeoPointMapper from this method.
    return new GeoPointMapper();
  }

  @Provides
  static LoggedMapper<WorkerOnBoardingOutput, WorkerOnBoarding> workerOnBoardingConverter() {
    return new WorkerOnBoardingConverter();
  }

  @Provides
  static LoggedMapper<BootScriptModalOutput, BootScriptModal> bootScriptModalConverter() {
    return new BootScriptModalConverter();
  }

  @Provides
  static LoggedMapper<WorkerEmergencyContactOutput, WorkerEmergencyContact> workerEmergencyContactConverter() {
    return new WorkerEmergencyContactConverter();
  }

  @Provides
  static LoggedMapper<DSBottomSheetOutput, DSBottomSheet> bottomSheetConverter() {
    return new ds.mapper.DSBottomSheetMapper();
  }

  @Provides
  static LoggedMapper<WorkerCountryListSectionOutput, WorkerCountryListSection> workerCountryListSectionConverter() {
    // The inner WorkerCountryConverter is created with new, so no graph binding can replace it;
    // changing it means editing this line.
    return new app.worker.convert.WorkerCountryListSectionConverter(new app.worker.convert.WorkerCountryConverter());
  }

  @Provides
  static LoggedMapper<DocumentOutput, Document> documentConverter(LoggedMapper<IziCoreNetworkFile, FileData> fileConverter) {
    // The file converter comes from fileMapper, so each DocumentConverter gets its own FileMapper.
    return new app.document.mapper.DocumentConverter(fileConverter);
  }

  @Provides
  static LoggedMapper<WorkerPreferencesFormQuestionOutput, WorkerPreferencesFormQuestion> formQuestionConverter(
      LoggedMapper<AddressOutput, Address> addressConverter,
      LoggedMapper<DocumentOutput, Document> documentConverter) {
    // Of the seven answer mappers passed, only the address and file ones receive graph-provided
    // converters; the other five, and the picker-multi detail mapper, are created here with new,
    // so swapping any of them means editing this method.
    return new app.preferences.mapper.FormQuestionConverter(
        new app.preferences.mapper.WorkerPreferencesFormQuestionAnswerChoiceMapper(),
        new app.preferences.mapper.RangeAnswerConverter(),
        new app.preferences.mapper.WorkerPreferencesFormQuestionAnswerAddressMapper(addressConverter),
        new app.preferences.mapper.WorkerPreferencesFormQuestionAnswerFileMapper(documentConverter),
        new app.preferences.mapper.PickerAnswerConverter(),
        new app.preferences.mapper.PickerMultiAnswerConverter(new app.preferences.mapper.WorkerPreferencesFormQuestionAnswerPickerMultiDetailMapper()),
        new app.preferences.mapper.WorkerPreferencesFormQuestionAnswerInputUnitMapper());
  }

  @Provides
  static LoggedMapper<WorkerPreferencesAnswerPickerSectionOutput, WorkerPreferencesAnswerPickerSection> answerPickerSectionConverter() {
    // The cell mapper is created inline, so each section mapper owns one and nothing else in the
    // graph can reach it.
    return new app.preferences.mapper.WorkerPreferencesAnswerPickerSectionMapper(new app.preferences.mapper.WorkerPreferencesAnswerPickerCellMapper());
  }

  @Provides
  static LoggedMapper<WorkerAddressAutocompleteSectionOutput, WorkerAddressAutocompleteSection> addressAutocompleteSectionConverter() {
    // The per-row converter is built inline here rather than requested, so the section converter
    // has no graph dependencies.
    return new app.worker.convert.WorkerAddressAutocompleteSectionConverter(new app.worker.convert.WorkerAddressAutocompleteConverter());
  }
}
