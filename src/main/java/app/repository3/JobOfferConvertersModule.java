/*
 * Builds the graph of LoggedMapper converters that turn network output models into app models,
 * with one @Provides method per output and model pair. Dagger matches each parameter to the
 * binding of the same full generic type. Page converters receive section converters, sections
 * receive item converters, and so on down to leaf converters that take no arguments. Several item
 * converters are requested by more than one parent, so a change to them reaches every chain above.
 * No method is scoped, so each request calls the method again, and the order of methods in the
 * file does not matter.
 */
package app.repository3;

import app.collections2.JobOfferConverter;
import app.collections2.JobOfferDetailConverter;
import app.collections2.JobOfferDetailPageConverter;
import app.collections2.JobOfferDetailRelevancyConverter;
import app.collections2.JobOfferJobTreeConverter;
import app.collections2.JobOfferJobTreePageConverter;
import app.collections2.JobOfferFilterConverter;
import app.collections2.JobOfferFilterPageConverter;
import app.collections2.JobOfferIdFromPublicLinkConverter;
import app.collections2.JobOfferJobDetailTreeConverter;
import app.collections2.JobOfferListApplicationPageConverter;
import app.collections2.JobOfferListCountConverter;
import app.collections2.JobOfferListExtendedPageConverter;
import app.collections2.JobOfferListPageConverter;
import app.collections2.JobOfferListPageSectionConverter;
import app.collections2.JobOfferListPublicPageConverter;
import app.collections2.JobOfferListPublicPageSectionConverter;
import app.collections2.JobOfferRelevancyConverter;
import app.collections2.JobOfferSearchHistoryConverter;
import app.collections2.JobOfferSearchHistoryPageConverter;
import app.collections2.JobOfferSuggestionConverter;
import app.collections2.JobOfferSuggestionPageConverter;
import app.collections2.JobSuggestionConverter;
import app.collections2.JobSuggestionPageMapper;
import app.collections2.WorkerApplicationRelevancyExperienceConverter;
import app.collections2.WorkerApplicationRelevancyExperiencePageConverter;
import app.collections2.WorkerApplicationRelevancyExperienceSectionConverter;
import app.collections2.WorkerApplicationRelevancyLocationConverter;
import app.evsavia.detail.JobApplicationActionConverter;
import app.evsavia.detail.JobApplicationDetailConverter;
import app.evsavia.detail.JobApplicationDetailPageConverter;
import app.evsavia.detail.JobApplicationDetailSectionConverter;
import app.mapper.ScoreMapper;
import app.mission.convert.MissionDetailAddressConverter;
import app.mission.convert.MissionDetailAddressSectionConverter;
import app.mission.convert.MissionDetailHeaderConverter;
import app.mission.convert.MissionDetailHeaderSectionConverter;
import app.mission.convert.MissionDetailInstructionListSectionConverter;
import app.mission.convert.MissionDetailPageMapper;
import app.mission.convert.MissionDetailPerksMapper;
import app.mission.convert.MissionDetailPerksSectionMapper;
import app.mission.convert.MissionDetailPostApplicationCheckListSectionMapper;
import app.mission.convert.MissionDetailQuizListSectionMapper;
import app.mission.convert.MissionDetailSalaryMapper;
import app.mission.convert.MissionDetailSalarySectionMapper;
import app.mission.convert.MissionDetailTimeDaysMapper;
import app.mission.convert.MissionDetailTimeDurationMapper;
import app.mission.convert.MissionDetailTimeMapper;
import app.mission.convert.MissionDetailTimeSectionMapper;
import app.mission.mapper.MissionHomeMapper;
import app.mission.mapper.MissionHomePageMapper;
import app.mission.mapper.MissionHomeSectionMapper;
import app.mission.mapper.MissionInstructionMapper;
import app.mission.mapper.MyMissionPageMapper;
import app.mission.mapper.MyMissionPageMissionMapper;
import app.mission.mapper.MyMissionPageSectionMapper;
import app.training.converter.SecurityTrainingConverter;
import app.training.converter.SecurityTrainingListConverter;
import app.training.converter.SecurityTrainingListPageConverter;
import app.training.converter.SecurityTrainingSectionConverter;
import com.soldania.core.data.model.FileData;
import com.soldania.core.data.model.LatLng;
import com.soldania.core.data.model.Score;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.ds.DSTag;
import com.soldania.core.data.model.mission.MissionHome;
import com.soldania.core.data.model.mission.MissionHomePage;
import com.soldania.core.data.model.mission.MissionHomeSection;
import com.soldania.core.data.model.mission.MissionInstruction;
import com.soldania.core.data.model.mission.MyMissionPage;
import com.soldania.core.data.model.mission.MyMissionPageMission;
import com.soldania.core.data.model.mission.MyMissionPageSection;
import com.soldania.core.data.model.mission.details.MissionDetailAddress;
import com.soldania.core.data.model.mission.details.MissionDetailAddressSection;
import com.soldania.core.data.model.mission.details.MissionDetailHeader;
import com.soldania.core.data.model.mission.details.MissionDetailHeaderSection;
import com.soldania.core.data.model.mission.details.MissionDetailInstructionListSection;
import com.soldania.core.data.model.mission.details.MissionDetailPage;
import com.soldania.core.data.model.mission.details.MissionDetailPerks;
import com.soldania.core.data.model.mission.details.MissionDetailPerksSection;
import com.soldania.core.data.model.mission.details.MissionDetailPostApplicationCheckListSection;
import com.soldania.core.data.model.mission.details.MissionDetailQuizListSection;
import com.soldania.core.data.model.mission.details.MissionDetailSalary;
import com.soldania.core.data.model.mission.details.MissionDetailSalarySection;
import com.soldania.core.data.model.mission.details.MissionDetailTime;
import com.soldania.core.data.model.mission.details.MissionDetailTimeDays;
import com.soldania.core.data.model.mission.details.MissionDetailTimeDuration;
import com.soldania.core.data.model.mission.details.MissionDetailTimeSection;
import com.soldania.core.data.model.mission.job.JobOffer;
import com.soldania.core.data.model.mission.job.JobOfferDetail;
import com.soldania.core.data.model.mission.job.JobOfferDetailPage;
import com.soldania.core.data.model.mission.job.JobOfferDetailRelevancy;
import com.soldania.core.data.model.mission.job.JobOfferJobTree;
import com.soldania.core.data.model.mission.job.JobOfferJobTreePage;
import com.soldania.core.data.model.mission.job.JobOfferFilter;
import com.soldania.core.data.model.mission.job.JobOfferFilterPage;
import com.soldania.core.data.model.mission.job.JobOfferIdFromPublicLink;
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree;
import com.soldania.core.data.model.mission.job.JobOfferListApplicationPage;
import com.soldania.core.data.model.mission.job.JobOfferListCount;
import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage;
import com.soldania.core.data.model.mission.job.JobOfferListPage;
import com.soldania.core.data.model.mission.job.JobOfferListPageSection;
import com.soldania.core.data.model.mission.job.JobOfferListPublicPage;
import com.soldania.core.data.model.mission.job.JobOfferListPublicPageSection;
import com.soldania.core.data.model.mission.job.JobOfferRelevancy;
import com.soldania.core.data.model.mission.job.JobOfferSearchHistory;
import com.soldania.core.data.model.mission.job.JobOfferSearchHistoryPage;
import com.soldania.core.data.model.mission.job.JobOfferSuggestion;
import com.soldania.core.data.model.mission.job.JobOfferSuggestionPage;
import com.soldania.core.data.model.mission.job.JobSuggestion;
import com.soldania.core.data.model.mission.job.JobSuggestionPage;
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperience;
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage;
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperienceSection;
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation;
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail;
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailAction;
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailPage;
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailSection;
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate;
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd;
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage;
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage;
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule;
import com.soldania.core.data.model.mission.preapplication.MissionDetailAppointment;
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList;
import com.soldania.core.data.model.secutraining.SecurityTraining;
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining;
import com.soldania.core.data.model.secutraining.SecurityTrainingListPage;
import com.soldania.core.data.model.secutraining.SecurityTrainingListPageSection;
import com.soldania.core.data.model.worker.profile.Address;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.core.network.model.IziCoreNetworkGeoPoint;
import com.soldania.feature.network.data.model.ScoreOutput;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.ds.DSTagOutput;
import com.soldania.feature.network.data.model.mission.MissionHomeOutput;
import com.soldania.feature.network.data.model.mission.MissionHomePageOutput;
import com.soldania.feature.network.data.model.mission.MissionHomeSectionOutput;
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput;
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageMissionOutput;
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageOutput;
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageSectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailAddressOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailAddressSectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderSectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailInstructionListSectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailPageOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailPerksOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailPerksSectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailPostApplicationCheckListSectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailQuizListSectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailSalaryOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailSalarySectionOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDaysOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeOutput;
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeSectionOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailRelevancyOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferJobTreeOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferIdFromPublicLinkOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferListApplicationPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferListCountOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferListExtendedPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageSectionOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageSectionOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferRelevancyOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionOutput;
import com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionPageOutput;
import com.soldania.feature.network.data.model.mission.job.JobSuggestionOutput;
import com.soldania.feature.network.data.model.mission.job.JobSuggestionPageOutput;
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceOutput;
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperiencePageOutput;
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceSectionOutput;
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyLocationOutput;
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailActionOutput;
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailOutput;
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailPageOutput;
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailSectionOutput;
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListAppointmentOutput;
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput;
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddOutput;
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddPageOutput;
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateOutput;
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificatePageOutput;
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListPageCertificateRuleOutput;
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListSecurityTrainingOutput;
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListPageOutput;
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListPageSectionOutput;
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput;
import com.soldania.feature.network.data.model.worker.profile.AddressOutput;
import dagger.Module;
import dagger.Provides;
import ds.mapper.DSTagMapper;
import format.LoggedMapper;
import mission.checklist.converter.MissionCheckListCertificateAddConverter;
import mission.checklist.converter.MissionCheckListCertificateAddPageConverter;
import mission.checklist.converter.MissionCheckListCertificateConverter;
import mission.checklist.converter.MissionCheckListCertificatePageConverter;
import mission.checklist.converter.MissionCheckListPageCertificateRuleConverter;
import mission.checklist.converter.MissionDetailAppointmentConverter;
import mission.checklist.converter.MissionDetailPostApplicationCheckListConverter;

/**
 * The converters JobOfferRepositoryImpl (datasource.MissionDataSource) maps the API's answers with:
 * job offers, applications, my missions, the missions home, mission detail, pre-application
 * checklists and security trainings, each with the converters of its parts. The file, geo point,
 * address, document and bloc-info converters come from RepositoryModule and HomeStartModule.
 */
@Module
public abstract class JobOfferConvertersModule {
  /**
   * With only static providers, Dagger never needs an instance of this module, and the private
   * constructor keeps anyone else from creating one.
   */
  private JobOfferConvertersModule() {}

  /**
   * Maps a security training with the file and score converters; the score converter is the
   * scoreMapper binding below. The quiz list section, the training list item and the
   * post-application checklist all request this binding.
   */
  @Provides
  static LoggedMapper<SecurityTrainingOutput, SecurityTraining> securityTrainingConverter(
      LoggedMapper<IziCoreNetworkFile, FileData> fileConverter,
      LoggedMapper<ScoreOutput, Score> scoreConverter) {
    return new SecurityTrainingConverter(fileConverter, scoreConverter);
  }

  /**
   * Certificate page of the pre-application checklist. The chain runs page, then rule
   * (missionCheckListPageCertificateRuleConverter), then certificate, which is a no-argument leaf.
   */
  @Provides
  static LoggedMapper<MissionPreApplicationCheckListCertificatePageOutput, MissionCheckListCertificatePage> missionCheckListCertificatePageConverter(
      LoggedMapper<MissionPreApplicationCheckListPageCertificateRuleOutput, MissionCheckListPageCertificateRule> ruleConverter) {
    return new MissionCheckListCertificatePageConverter(ruleConverter);
  }

  /**
   * One level above the no-argument certificate-add converter bound further down; no other
   * provider here takes that converter.
   */
  @Provides
  static LoggedMapper<MissionPreApplicationCheckListCertificateAddPageOutput, MissionCheckListCertificateAddPage> missionCheckListCertificateAddPageConverter(
      LoggedMapper<MissionPreApplicationCheckListCertificateAddOutput, MissionCheckListCertificateAdd> converter) {
    return new MissionCheckListCertificateAddPageConverter(converter);
  }

  /**
   * The chain runs page, section (securityTrainingSectionConverter), list item
   * (securityTrainingListConverter), then the training and instruction converters. A change to any
   * of those types changes what this page needs.
   */
  @Provides
  static LoggedMapper<SecurityTrainingListPageOutput, SecurityTrainingListPage> securityTrainingListPageConverter(
      LoggedMapper<SecurityTrainingListPageSectionOutput, SecurityTrainingListPageSection> sectionConverter) {
    return new SecurityTrainingListPageConverter(sectionConverter);
  }

  /**
   * Takes three converters: sections, whose job offers go through the shared JobOffer converter,
   * the filter, which needs the geo point converter, and bloc info. Example: a
   * JobOfferListPageOutput passes from page to section, then to JobOffer, then to the relevancy
   * and DS tag leaves, four levels deep.
   */
  @Provides
  static LoggedMapper<JobOfferListPageOutput, JobOfferListPage> jobOfferListPageConverter(
      LoggedMapper<JobOfferListPageSectionOutput, JobOfferListPageSection> sectionConverter,
      LoggedMapper<JobOfferFilterOutput, JobOfferFilter> filterConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    return new JobOfferListPageConverter(sectionConverter, filterConverter, blocInfoConverter);
  }

  /**
   * Uses the same JobOfferFilterOutput converter binding that the list page requests, so the
   * filter maps the same way on both pages.
   */
  @Provides
  static LoggedMapper<JobOfferFilterPageOutput, JobOfferFilterPage> jobOfferFilterPageConverter(
      LoggedMapper<JobOfferFilterOutput, JobOfferFilter> filterConverter) {
    return new JobOfferFilterPageConverter(filterConverter);
  }

  /**
   * Despite its parameter name, this takes the whole JobOfferListPage converter. The application
   * page therefore depends on the list page's full chain of section, filter and bloc-info
   * converters.
   */
  @Provides
  static LoggedMapper<JobOfferListApplicationPageOutput, JobOfferListApplicationPage> jobOfferListApplicationPageConverter(
      LoggedMapper<JobOfferListPageOutput, JobOfferListPage> sectionConverter) {
    return new JobOfferListApplicationPageConverter(sectionConverter);
  }

  /**
   * A leaf with no converter dependencies, and no provider in this module takes it as a parameter.
   */
  @Provides
  static LoggedMapper<JobOfferListCountOutput, JobOfferListCount> jobOfferListCountConverter() {
    return new JobOfferListCountConverter();
  }

  /**
   * The detail page goes through the JobOfferDetail converter. That converter combines the shared
   * JobOffer converter with the detail relevancy converter.
   */
  @Provides
  static LoggedMapper<JobOfferDetailPageOutput, JobOfferDetailPage> jobOfferDetailPageConverter(
      LoggedMapper<JobOfferDetailOutput, JobOfferDetail> jobOfferConverter) {
    return new JobOfferDetailPageConverter(jobOfferConverter);
  }

  /**
   * A leaf converter for the offer id resolved from a public link; no provider here depends on it.
   */
  @Provides
  static LoggedMapper<JobOfferIdFromPublicLinkOutput, JobOfferIdFromPublicLink> jobOfferIdFromPublicLinkConverter() {
    return new JobOfferIdFromPublicLinkConverter();
  }

  /**
   * The chain runs my missions page, section (myMissionPageSectionMapper), then mission
   * (myMissionPageMissionMapper), a no-argument leaf.
   */
  @Provides
  static LoggedMapper<WorkerMyMissionPageOutput, MyMissionPage> myMissionPageMapper(
      LoggedMapper<WorkerMyMissionPageSectionOutput, MyMissionPageSection> sectionConverter) {
    return new MyMissionPageMapper(sectionConverter);
  }

  /**
   * Gathers eight section converters, one per section type, each bound below. Most wrap a single
   * item converter, while the time section's chain adds duration, days and bloc-info converters.
   * Adding a section type means a new parameter here, a new section binding, and a matching
   * argument to MissionDetailPageMapper.
   */
  @Provides
  static LoggedMapper<MissionDetailPageOutput, MissionDetailPage> missionDetailPageMapper(
      LoggedMapper<MissionDetailHeaderSectionOutput, MissionDetailHeaderSection> headerConverter,
      LoggedMapper<MissionDetailTimeSectionOutput, MissionDetailTimeSection> timeConverter,
      LoggedMapper<MissionDetailSalarySectionOutput, MissionDetailSalarySection> salaryConverter,
      LoggedMapper<MissionDetailAddressSectionOutput, MissionDetailAddressSection> addressConverter,
      LoggedMapper<MissionDetailPostApplicationCheckListSectionOutput, MissionDetailPostApplicationCheckListSection> postApplicationCheckListConverter,
      LoggedMapper<MissionDetailPerksSectionOutput, MissionDetailPerksSection> perksConverter,
      LoggedMapper<MissionDetailInstructionListSectionOutput, MissionDetailInstructionListSection> instructionsConverter,
      LoggedMapper<MissionDetailQuizListSectionOutput, MissionDetailQuizListSection> quizConverter) {
    // The arguments are passed by position, in the same order as the parameters above.
    return new MissionDetailPageMapper(headerConverter, timeConverter, salaryConverter, addressConverter,
        postApplicationCheckListConverter, perksConverter, instructionsConverter, quizConverter);
  }

  /**
   * A leaf; no provider in this module takes the relevancy location converter as a parameter.
   */
  @Provides
  static LoggedMapper<WorkerApplicationRelevancyLocationOutput, WorkerApplicationRelevancyLocation> workerApplicationRelevancyLocationConverter() {
    return new WorkerApplicationRelevancyLocationConverter();
  }

  /**
   * The chain runs the relevancy experience page, its section, then the item converter, which is a
   * no-argument leaf.
   */
  @Provides
  static LoggedMapper<WorkerApplicationRelevancyExperiencePageOutput, WorkerApplicationRelevancyExperiencePage> workerApplicationRelevancyExperiencePageConverter(
      LoggedMapper<WorkerApplicationRelevancyExperienceSectionOutput, WorkerApplicationRelevancyExperienceSection> sectionConverter) {
    return new WorkerApplicationRelevancyExperiencePageConverter(sectionConverter);
  }

  /**
   * Wraps the no-argument search history converter; nothing else here requests that converter.
   */
  @Provides
  static LoggedMapper<JobOfferSearchHistoryPageOutput, JobOfferSearchHistoryPage> jobOfferSearchHistoryPageConverter(
      LoggedMapper<JobOfferSearchHistoryOutput, JobOfferSearchHistory> searchHistoryConverter) {
    return new JobOfferSearchHistoryPageConverter(searchHistoryConverter);
  }

  /**
   * Maps JobOfferDraroLixPageOutput to JobOfferJobTreePage through the tree converter, which in
   * turn needs the leaf detail tree converter.
   */
  @Provides
  static LoggedMapper<JobOfferDraroLixPageOutput, JobOfferJobTreePage> jobOfferJobTreePageConverter(
      LoggedMapper<JobOfferJobTreeOutput, JobOfferJobTree> treeConverter) {
    return new JobOfferJobTreePageConverter(treeConverter);
  }

  /**
   * Requests the same section converter binding as the list page, so both pages map their sections
   * and job offers identically.
   */
  @Provides
  static LoggedMapper<JobOfferListExtendedPageOutput, JobOfferListExtendedPage> jobOfferListExtendedPageConverter(
      LoggedMapper<JobOfferListPageSectionOutput, JobOfferListPageSection> sectionConverter) {
    return new JobOfferListExtendedPageConverter(sectionConverter);
  }

  /**
   * Wraps the leaf job offer suggestion converter. This chain is separate from the job suggestion
   * page chain below, and the two share no converters.
   */
  @Provides
  static LoggedMapper<JobOfferSuggestionPageOutput, JobOfferSuggestionPage> jobOfferSuggestionPageConverter(
      LoggedMapper<JobOfferSuggestionOutput, JobOfferSuggestion> suggestionConverter) {
    return new JobOfferSuggestionPageConverter(suggestionConverter);
  }

  /**
   * The public list page goes to its public section, which uses the shared JobOffer converter.
   */
  @Provides
  static LoggedMapper<JobOfferListPublicPageOutput, JobOfferListPublicPage> jobOfferListPublicPageConverter(
      LoggedMapper<JobOfferListPublicPageSectionOutput, JobOfferListPublicPageSection> jobOfferPublicSectionConverter) {
    return new JobOfferListPublicPageConverter(jobOfferPublicSectionConverter);
  }

  /**
   * The chain runs page, section, detail, then action, ending at the leaf action converter
   * (jobApplicationActionConverter).
   */
  @Provides
  static LoggedMapper<JobApplicationDetailPageOutput, JobApplicationDetailPage> jobApplicationDetailPageConverter(
      LoggedMapper<JobApplicationDetailSectionOutput, JobApplicationDetailSection> sectionDetailConverter) {
    return new JobApplicationDetailPageConverter(sectionDetailConverter);
  }

  /**
   * Wraps the leaf JobSuggestion converter. This is a different type pair from the job offer
   * suggestion page above.
   */
  @Provides
  static LoggedMapper<JobSuggestionPageOutput, JobSuggestionPage> jobSuggestionPageMapper(
      LoggedMapper<JobSuggestionOutput, JobSuggestion> suggestionConverter) {
    return new JobSuggestionPageMapper(suggestionConverter);
  }

  /**
   * Combines the missions home sections, each going through the leaf MissionHome mapper, with the
   * bloc-info converter. The list page and the detail time mapper also request that bloc-info
   * converter.
   */
  @Provides
  static LoggedMapper<MissionHomePageOutput, MissionHomePage> missionHomePageMapper(
      LoggedMapper<MissionHomeSectionOutput, MissionHomeSection> missionSectionConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    return new MissionHomePageMapper(missionSectionConverter, blocInfoConverter);
  }

  /**
   * A leaf; the security training converter is the only provider here that requests it.
   */
  @Provides
  static LoggedMapper<ScoreOutput, Score> scoreMapper() {
    return new ScoreMapper();
  }

  /**
   * Sits between the certificate page and the leaf certificate converter.
   */
  @Provides
  static LoggedMapper<MissionPreApplicationCheckListPageCertificateRuleOutput, MissionCheckListPageCertificateRule> missionCheckListPageCertificateRuleConverter(
      LoggedMapper<MissionPreApplicationCheckListCertificateOutput, MissionCheckListCertificate> converter) {
    return new MissionCheckListPageCertificateRuleConverter(converter);
  }

  /**
   * A leaf; the certificate-add page converter is the only provider here that requests it.
   */
  @Provides
  static LoggedMapper<MissionPreApplicationCheckListCertificateAddOutput, MissionCheckListCertificateAdd> missionCheckListCertificateAddConverter() {
    return new MissionCheckListCertificateAddConverter();
  }

  /**
   * Section of the training list page. Each list item it holds needs both the training and the
   * instruction converters.
   */
  @Provides
  static LoggedMapper<SecurityTrainingListPageSectionOutput, SecurityTrainingListPageSection> securityTrainingSectionConverter(
      LoggedMapper<SecurityTrainingListSecurityTrainingOutput, SecurityTrainingListSecurityTraining> trainingConverter) {
    return new SecurityTrainingSectionConverter(trainingConverter);
  }

  /**
   * The list page and the extended list page both request this section binding, and it passes each
   * offer to the shared JobOffer converter.
   */
  @Provides
  static LoggedMapper<JobOfferListPageSectionOutput, JobOfferListPageSection> jobOfferListPageSectionConverter(
      LoggedMapper<JobOfferOutput, JobOffer> jobOfferConverter) {
    return new JobOfferListPageSectionConverter(jobOfferConverter);
  }

  /**
   * Needs the geo point converter. The list page and the filter page both request this binding.
   */
  @Provides
  static LoggedMapper<JobOfferFilterOutput, JobOfferFilter> jobOfferFilterConverter(
      LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointConverter) {
    return new JobOfferFilterConverter(geoPointConverter);
  }

  /**
   * Combines the shared JobOffer converter with detail relevancy. JobOfferDetailRelevancy is a
   * different type from the JobOfferRelevancy that JobOffer itself uses, so each has its own
   * converter.
   */
  @Provides
  static LoggedMapper<JobOfferDetailOutput, JobOfferDetail> jobOfferDetailConverter(
      LoggedMapper<JobOfferOutput, JobOffer> jobOfferConverter,
      LoggedMapper<JobOfferDetailRelevancyOutput, JobOfferDetailRelevancy> relevancyDetailConverter) {
    return new JobOfferDetailConverter(jobOfferConverter, relevancyDetailConverter);
  }

  /**
   * A my missions section over the leaf mission mapper.
   */
  @Provides
  static LoggedMapper<WorkerMyMissionPageSectionOutput, MyMissionPageSection> myMissionPageSectionMapper(
      LoggedMapper<WorkerMyMissionPageMissionOutput, MyMissionPageMission> missionConverter) {
    return new MyMissionPageSectionMapper(missionConverter);
  }

  /**
   * A header section over the leaf header converter.
   */
  @Provides
  static LoggedMapper<MissionDetailHeaderSectionOutput, MissionDetailHeaderSection> missionDetailHeaderSectionConverter(
      LoggedMapper<MissionDetailHeaderOutput, MissionDetailHeader> headerConverter) {
    return new MissionDetailHeaderSectionConverter(headerConverter);
  }

  /**
   * A time section over the time mapper, which itself needs the duration, days and bloc-info
   * converters, making it the deepest chain under the mission detail page.
   */
  @Provides
  static LoggedMapper<MissionDetailTimeSectionOutput, MissionDetailTimeSection> missionDetailTimeSectionMapper(
      LoggedMapper<MissionDetailTimeOutput, MissionDetailTime> timeConverter) {
    return new MissionDetailTimeSectionMapper(timeConverter);
  }

  /**
   * A salary section over the leaf salary mapper.
   */
  @Provides
  static LoggedMapper<MissionDetailSalarySectionOutput, MissionDetailSalarySection> missionDetailSalarySectionMapper(
      LoggedMapper<MissionDetailSalaryOutput, MissionDetailSalary> salaryConverter) {
    return new MissionDetailSalarySectionMapper(salaryConverter);
  }

  /**
   * An address section over the detail address converter, which needs the profile address and file
   * converters.
   */
  @Provides
  static LoggedMapper<MissionDetailAddressSectionOutput, MissionDetailAddressSection> missionDetailAddressSectionConverter(
      LoggedMapper<MissionDetailAddressOutput, MissionDetailAddress> detailAddressConverter) {
    return new MissionDetailAddressSectionConverter(detailAddressConverter);
  }

  /**
   * A post-application checklist section over the checklist converter, with its instruction,
   * training and appointment converters.
   */
  @Provides
  static LoggedMapper<MissionDetailPostApplicationCheckListSectionOutput, MissionDetailPostApplicationCheckListSection> missionDetailPostApplicationCheckListSectionMapper(
      LoggedMapper<MissionDetailPostApplicationCheckListOutput, MissionDetailPostApplicationCheckList> postApplicationCheckListConverter) {
    return new MissionDetailPostApplicationCheckListSectionMapper(postApplicationCheckListConverter);
  }

  /**
   * A perks section over the leaf perks mapper.
   */
  @Provides
  static LoggedMapper<MissionDetailPerksSectionOutput, MissionDetailPerksSection> missionDetailPerksSectionMapper(
      LoggedMapper<MissionDetailPerksOutput, MissionDetailPerks> perksConverter) {
    return new MissionDetailPerksSectionMapper(perksConverter);
  }

  /**
   * Its instruction converter (missionInstructionMapper) is also requested by the training list
   * item and the post-application checklist, so all three map instructions the same way.
   */
  @Provides
  static LoggedMapper<MissionDetailInstructionListSectionOutput, MissionDetailInstructionListSection> missionDetailInstructionListSectionConverter(
      LoggedMapper<MissionInstructionOutput, MissionInstruction> instructionConverter) {
    return new MissionDetailInstructionListSectionConverter(instructionConverter);
  }

  /**
   * Maps quiz items with the security training converter, so a quiz in mission detail converts
   * exactly like a training.
   */
  @Provides
  static LoggedMapper<MissionDetailQuizListSectionOutput, MissionDetailQuizListSection> missionDetailQuizListSectionMapper(
      LoggedMapper<SecurityTrainingOutput, SecurityTraining> securityTrainingConverter) {
    return new MissionDetailQuizListSectionMapper(securityTrainingConverter);
  }

  /**
   * A relevancy experience section over the leaf item converter.
   */
  @Provides
  static LoggedMapper<WorkerApplicationRelevancyExperienceSectionOutput, WorkerApplicationRelevancyExperienceSection> workerApplicationRelevancyExperienceSectionConverter(
      LoggedMapper<WorkerApplicationRelevancyExperienceOutput, WorkerApplicationRelevancyExperience> itemConverter) {
    return new WorkerApplicationRelevancyExperienceSectionConverter(itemConverter);
  }

  /**
   * A leaf; the search history page converter is the only provider here that requests it.
   */
  @Provides
  static LoggedMapper<JobOfferSearchHistoryOutput, JobOfferSearchHistory> jobOfferSearchHistoryConverter() {
    return new JobOfferSearchHistoryConverter();
  }

  /**
   * A tree converter over the leaf detail tree converter.
   */
  @Provides
  static LoggedMapper<JobOfferJobTreeOutput, JobOfferJobTree> jobOfferJobTreeConverter(
      LoggedMapper<JobOfferJobDetailTreeOutput, JobOfferJobDetailTree> detailTreeConverter) {
    return new JobOfferJobTreeConverter(detailTreeConverter);
  }

  /**
   * A leaf; the job offer suggestion page converter is the only provider here that requests it.
   */
  @Provides
  static LoggedMapper<JobOfferSuggestionOutput, JobOfferSuggestion> jobOfferSuggestionConverter() {
    return new JobOfferSuggestionConverter();
  }

  /**
   * Uses the same JobOffer converter binding as the list section and the detail converter.
   */
  @Provides
  static LoggedMapper<JobOfferListPublicPageSectionOutput, JobOfferListPublicPageSection> jobOfferListPublicPageSectionConverter(
      LoggedMapper<JobOfferOutput, JobOffer> jobOfferConverter) {
    return new JobOfferListPublicPageSectionConverter(jobOfferConverter);
  }

  /**
   * An application detail section over the detail converter, which needs the leaf action
   * converter.
   */
  @Provides
  static LoggedMapper<JobApplicationDetailSectionOutput, JobApplicationDetailSection> jobApplicationDetailSectionConverter(
      LoggedMapper<JobApplicationDetailOutput, JobApplicationDetail> detailConverter) {
    return new JobApplicationDetailSectionConverter(detailConverter);
  }

  /**
   * A leaf; the job suggestion page mapper is the only provider here that requests it.
   */
  @Provides
  static LoggedMapper<JobSuggestionOutput, JobSuggestion> jobSuggestionConverter() {
    return new JobSuggestionConverter();
  }

  /**
   * A missions home section over the leaf MissionHome mapper.
   */
  @Provides
  static LoggedMapper<MissionHomeSectionOutput, MissionHomeSection> missionHomeSectionMapper(
      LoggedMapper<MissionHomeOutput, MissionHome> missionHomeConverter) {
    return new MissionHomeSectionMapper(missionHomeConverter);
  }

  /**
   * A leaf at the bottom of the certificate page chain, requested by the rule converter.
   */
  @Provides
  static LoggedMapper<MissionPreApplicationCheckListCertificateOutput, MissionCheckListCertificate> missionCheckListCertificateConverter() {
    return new MissionCheckListCertificateConverter();
  }

  /**
   * A list item combines a training with its instructions. Both converters are shared with the
   * mission detail chains, so changing either one changes this list too.
   */
  @Provides
  static LoggedMapper<SecurityTrainingListSecurityTrainingOutput, SecurityTrainingListSecurityTraining> securityTrainingListConverter(
      LoggedMapper<SecurityTrainingOutput, SecurityTraining> securityTrainingConverter,
      LoggedMapper<MissionInstructionOutput, MissionInstruction> instructionConverter) {
    return new SecurityTrainingListConverter(securityTrainingConverter, instructionConverter);
  }

  /**
   * The most widely requested binding here: the list section, the public list section and the
   * detail converter all need it. It depends only on the relevancy and DS tag leaves.
   */
  @Provides
  static LoggedMapper<JobOfferOutput, JobOffer> jobOfferConverter(
      LoggedMapper<JobOfferRelevancyOutput, JobOfferRelevancy> relevancyConverter,
      LoggedMapper<DSTagOutput, DSTag> dsTagConverter) {
    return new JobOfferConverter(relevancyConverter, dsTagConverter);
  }

  /**
   * A leaf, requested only by the JobOfferDetail converter.
   */
  @Provides
  static LoggedMapper<JobOfferDetailRelevancyOutput, JobOfferDetailRelevancy> jobOfferDetailRelevancyConverter() {
    return new JobOfferDetailRelevancyConverter();
  }

  /**
   * A leaf, requested only by the my missions section mapper.
   */
  @Provides
  static LoggedMapper<WorkerMyMissionPageMissionOutput, MyMissionPageMission> myMissionPageMissionMapper() {
    return new MyMissionPageMissionMapper();
  }

  /**
   * A leaf, requested only by the header section converter.
   */
  @Provides
  static LoggedMapper<MissionDetailHeaderOutput, MissionDetailHeader> missionDetailHeaderConverter() {
    return new MissionDetailHeaderConverter();
  }

  /**
   * Takes the duration, days and bloc-info converters, in that order, as MissionDetailTimeMapper
   * receives them.
   */
  @Provides
  static LoggedMapper<MissionDetailTimeOutput, MissionDetailTime> missionDetailTimeMapper(
      LoggedMapper<MissionDetailTimeDurationOutput, MissionDetailTimeDuration> durationConverter,
      LoggedMapper<MissionDetailTimeDaysOutput, MissionDetailTimeDays> daysConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    return new MissionDetailTimeMapper(durationConverter, daysConverter, blocInfoConverter);
  }

  /**
   * A leaf, requested only by the salary section mapper.
   */
  @Provides
  static LoggedMapper<MissionDetailSalaryOutput, MissionDetailSalary> missionDetailSalaryMapper() {
    return new MissionDetailSalaryMapper();
  }

  /**
   * Combines the profile Address converter with the file converter, which the security training
   * converter also requests.
   */
  @Provides
  static LoggedMapper<MissionDetailAddressOutput, MissionDetailAddress> missionDetailAddressConverter(
      LoggedMapper<AddressOutput, Address> addressConverter,
      LoggedMapper<IziCoreNetworkFile, FileData> fileConverter) {
    return new MissionDetailAddressConverter(addressConverter, fileConverter);
  }

  /**
   * Takes the instruction, training and appointment converters. The first two are shared with
   * other chains; the appointment converter is the leaf bound below.
   */
  @Provides
  static LoggedMapper<MissionDetailPostApplicationCheckListOutput, MissionDetailPostApplicationCheckList> missionDetailPostApplicationCheckListConverter(
      LoggedMapper<MissionInstructionOutput, MissionInstruction> instructionConverter,
      LoggedMapper<SecurityTrainingOutput, SecurityTraining> securityTrainingConverter,
      LoggedMapper<MissionDetailPostApplicationCheckListAppointmentOutput, MissionDetailAppointment> appointmentConverter) {
    return new MissionDetailPostApplicationCheckListConverter(instructionConverter, securityTrainingConverter,
        appointmentConverter);
  }

  /**
   * A leaf, requested only by the perks section mapper.
   */
  @Provides
  static LoggedMapper<MissionDetailPerksOutput, MissionDetailPerks> missionDetailPerksMapper() {
    return new MissionDetailPerksMapper();
  }

  /**
   * Needs the document converter. Three providers request this binding, so a change to instruction
   * mapping reaches the instruction list section, the training list item and the post-application
   * checklist.
   */
  @Provides
  static LoggedMapper<MissionInstructionOutput, MissionInstruction> missionInstructionMapper(
      LoggedMapper<DocumentOutput, Document> documentConverter) {
    return new MissionInstructionMapper(documentConverter);
  }

  /**
   * A leaf, requested only by the relevancy experience section converter.
   */
  @Provides
  static LoggedMapper<WorkerApplicationRelevancyExperienceOutput, WorkerApplicationRelevancyExperience> workerApplicationRelevancyExperienceConverter() {
    return new WorkerApplicationRelevancyExperienceConverter();
  }

  /**
   * A leaf, requested only by the job tree converter.
   */
  @Provides
  static LoggedMapper<JobOfferJobDetailTreeOutput, JobOfferJobDetailTree> jobOfferJobDetailTreeConverter() {
    return new JobOfferJobDetailTreeConverter();
  }

  /**
   * A detail converter over the leaf action converter.
   */
  @Provides
  static LoggedMapper<JobApplicationDetailOutput, JobApplicationDetail> jobApplicationDetailConverter(
      LoggedMapper<JobApplicationDetailActionOutput, JobApplicationDetailAction> actionConverter) {
    return new JobApplicationDetailConverter(actionConverter);
  }

  /**
   * A leaf, requested only by the missions home section mapper.
   */
  @Provides
  static LoggedMapper<MissionHomeOutput, MissionHome> missionHomeMapper() {
    return new MissionHomeMapper();
  }

  /**
   * A leaf used by the JobOffer converter, kept separate from the detail relevancy converter
   * because its output type differs.
   */
  @Provides
  static LoggedMapper<JobOfferRelevancyOutput, JobOfferRelevancy> jobOfferRelevancyConverter() {
    return new JobOfferRelevancyConverter();
  }

  /**
   * A leaf taken from the ds.mapper package; the JobOffer converter is the only provider here that
   * requests it.
   */
  @Provides
  static LoggedMapper<DSTagOutput, DSTag> dSTagMapper() {
    return new DSTagMapper();
  }

  /**
   * A leaf, requested only by the time mapper.
   */
  @Provides
  static LoggedMapper<MissionDetailTimeDurationOutput, MissionDetailTimeDuration> missionDetailTimeDurationMapper() {
    return new MissionDetailTimeDurationMapper();
  }

  /**
   * A leaf, requested only by the time mapper.
   */
  @Provides
  static LoggedMapper<MissionDetailTimeDaysOutput, MissionDetailTimeDays> missionDetailTimeDaysMapper() {
    return new MissionDetailTimeDaysMapper();
  }

  /**
   * A leaf, requested only by the post-application checklist converter.
   */
  @Provides
  static LoggedMapper<MissionDetailPostApplicationCheckListAppointmentOutput, MissionDetailAppointment> missionDetailAppointmentConverter() {
    return new MissionDetailAppointmentConverter();
  }

  /**
   * A leaf, requested only by the application detail converter.
   */
  @Provides
  static LoggedMapper<JobApplicationDetailActionOutput, JobApplicationDetailAction> jobApplicationActionConverter() {
    return new JobApplicationActionConverter();
  }
}
