package app.repository3;

import dagger.Module;
import dagger.Provides;
import format.LoggedMapper;

/**
 * The converters JobOfferRepositoryImpl (datasource.MissionDataSource) maps the API's answers with:
 * job offers, applications, my missions, the missions home, mission detail, pre-application
 * checklists and security trainings, each with the converters of its parts. The file, geo point,
 * address, document and bloc-info converters come from RepositoryModule and HomeStartModule.
 */
@Module
public abstract class JobOfferConvertersModule {
  private JobOfferConvertersModule() {}

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorOutput, com.soldania.core.data.model.secutraining.AlriDor> alriDorConverter(LoggedMapper<com.soldania.core.network.model.IziCoreNetworkFile, com.soldania.core.data.model.FileData> fileConverter, LoggedMapper<com.soldania.feature.network.data.model.ScoreOutput, com.soldania.core.data.model.Score> scoreConverter) {
    return new app.training.converter.AlriDorConverter(fileConverter, scoreConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificatePageOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage> missionCheckListCertificatePageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListPageCertificateRuleOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule> ruleConverter) {
    return new mission.checklist.converter.MissionCheckListCertificatePageConverter(ruleConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddPageOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage> missionCheckListCertificateAddPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd> converter) {
    return new mission.checklist.converter.MissionCheckListCertificateAddPageConverter(converter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorListPageOutput, com.soldania.core.data.model.secutraining.AlriDorListPage> alriDorListPageConverter(LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorListPageSectionOutput, com.soldania.core.data.model.secutraining.AlriDorListPageSection> sectionConverter) {
    return new app.training.converter.AlriDorListPageConverter(sectionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPageOutput, com.soldania.core.data.model.mission.job.JobOfferListPage> jobOfferListPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPageSectionOutput, com.soldania.core.data.model.mission.job.JobOfferListPageSection> sectionConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput, com.soldania.core.data.model.mission.job.JobOfferFilter> filterConverter, LoggedMapper<com.soldania.feature.network.data.model.ds.DSBlocInfoOutput, com.soldania.core.data.model.ds.DSBlocInfo> blocInfoConverter) {
    return new app.collections2.JobOfferListPageConverter(sectionConverter, filterConverter, blocInfoConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferFilterPageOutput, com.soldania.core.data.model.mission.job.JobOfferFilterPage> jobOfferFilterPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput, com.soldania.core.data.model.mission.job.JobOfferFilter> filterConverter) {
    return new app.collections2.JobOfferFilterPageConverter(filterConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListApplicationPageOutput, com.soldania.core.data.model.mission.job.JobOfferListApplicationPage> jobOfferListApplicationPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPageOutput, com.soldania.core.data.model.mission.job.JobOfferListPage> sectionConverter) {
    return new app.collections2.JobOfferListApplicationPageConverter(sectionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListCountOutput, com.soldania.core.data.model.mission.job.JobOfferListCount> jobOfferListCountConverter() {
    return new app.collections2.JobOfferListCountConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDetailPageOutput, com.soldania.core.data.model.mission.job.JobOfferDetailPage> jobOfferDetailPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDetailOutput, com.soldania.core.data.model.mission.job.JobOfferDetail> jobOfferConverter) {
    return new app.collections2.JobOfferDetailPageConverter(jobOfferConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferIdFromPublicLinkOutput, com.soldania.core.data.model.mission.job.JobOfferIdFromPublicLink> jobOfferIdFromPublicLinkConverter() {
    return new app.collections2.JobOfferIdFromPublicLinkConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.WorkerMyMissionPageOutput, com.soldania.core.data.model.mission.MyMissionPage> myMissionPageMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.WorkerMyMissionPageSectionOutput, com.soldania.core.data.model.mission.MyMissionPageSection> sectionConverter) {
    return new app.mission.mapper.MyMissionPageMapper(sectionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailPageOutput, com.soldania.core.data.model.mission.details.MissionDetailPage> missionDetailPageMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailHeaderSection> headerConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailTimeSection> timeConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailSalarySectionOutput, com.soldania.core.data.model.mission.details.MissionDetailSalarySection> salaryConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailAddressSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailAddressSection> addressConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailPoaclSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailPoaclSection> poaclConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailPerksSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailPerksSection> perksConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailInstructionListSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailInstructionListSection> instructionsConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailQuizListSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailQuizListSection> quizConverter) {
    return new app.mission.convert.MissionDetailPageMapper(headerConverter, timeConverter, salaryConverter, addressConverter, poaclConverter, perksConverter, instructionsConverter, quizConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyLocationOutput, com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation> workerApplicationRelevancyLocationConverter() {
    return new app.collections2.WorkerApplicationRelevancyLocationConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperiencePageOutput, com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage> workerApplicationRelevancyExperiencePageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceSectionOutput, com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperienceSection> sectionConverter) {
    return new app.collections2.WorkerApplicationRelevancyExperiencePageConverter(sectionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryPageOutput, com.soldania.core.data.model.mission.job.JobOfferSearchHistoryPage> jobOfferSearchHistoryPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryOutput, com.soldania.core.data.model.mission.job.JobOfferSearchHistory> searchHistoryConverter) {
    return new app.collections2.JobOfferSearchHistoryPageConverter(searchHistoryConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixPageOutput, com.soldania.core.data.model.mission.job.JobOfferDraroLixPage> jobOfferDraroLixPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixOutput, com.soldania.core.data.model.mission.job.JobOfferDraroLix> treeConverter) {
    return new app.collections2.JobOfferDraroLixPageConverter(treeConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListExtendedPageOutput, com.soldania.core.data.model.mission.job.JobOfferListExtendedPage> jobOfferListExtendedPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPageSectionOutput, com.soldania.core.data.model.mission.job.JobOfferListPageSection> sectionConverter) {
    return new app.collections2.JobOfferListExtendedPageConverter(sectionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionPageOutput, com.soldania.core.data.model.mission.job.JobOfferSuggestionPage> jobOfferSuggestionPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionOutput, com.soldania.core.data.model.mission.job.JobOfferSuggestion> suggestionConverter) {
    return new app.collections2.JobOfferSuggestionPageConverter(suggestionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageOutput, com.soldania.core.data.model.mission.job.JobOfferListPublicPage> jobOfferListPublicPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageSectionOutput, com.soldania.core.data.model.mission.job.JobOfferListPublicPageSection> jobOfferPublicSectionConverter) {
    return new app.collections2.JobOfferListPublicPageConverter(jobOfferPublicSectionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailPageOutput, com.soldania.core.data.model.mission.job.detail.EvsaViaDetailPage> evsaViaDetailPageConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailSectionOutput, com.soldania.core.data.model.mission.job.detail.EvsaViaDetailSection> sectionDetailConverter) {
    return new app.evsavia.detail.EvsaViaDetailPageConverter(sectionDetailConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobSuggestionPageOutput, com.soldania.core.data.model.mission.job.JobSuggestionPage> jobSuggestionPageMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobSuggestionOutput, com.soldania.core.data.model.mission.job.JobSuggestion> suggestionConverter) {
    return new app.collections2.JobSuggestionPageMapper(suggestionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.MissionHomePageOutput, com.soldania.core.data.model.mission.MissionHomePage> missionHomePageMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.MissionHomeSectionOutput, com.soldania.core.data.model.mission.MissionHomeSection> missionSectionConverter, LoggedMapper<com.soldania.feature.network.data.model.ds.DSBlocInfoOutput, com.soldania.core.data.model.ds.DSBlocInfo> blocInfoConverter) {
    return new app.mission.mapper.MissionHomePageMapper(missionSectionConverter, blocInfoConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.ScoreOutput, com.soldania.core.data.model.Score> scoreMapper() {
    return new app.mapper.ScoreMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListPageCertificateRuleOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule> missionCheckListPageCertificateRuleConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate> converter) {
    return new mission.checklist.converter.MissionCheckListPageCertificateRuleConverter(converter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd> missionCheckListCertificateAddConverter() {
    return new mission.checklist.converter.MissionCheckListCertificateAddConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorListPageSectionOutput, com.soldania.core.data.model.secutraining.AlriDorListPageSection> alriDorSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorListAlriDorOutput, com.soldania.core.data.model.secutraining.AlriDorListAlriDor> trainingConverter) {
    return new app.training.converter.AlriDorSectionConverter(trainingConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPageSectionOutput, com.soldania.core.data.model.mission.job.JobOfferListPageSection> jobOfferListPageSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferOutput, com.soldania.core.data.model.mission.job.JobOffer> jobOfferConverter) {
    return new app.collections2.JobOfferListPageSectionConverter(jobOfferConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput, com.soldania.core.data.model.mission.job.JobOfferFilter> jobOfferFilterConverter(LoggedMapper<com.soldania.core.network.model.IziCoreNetworkGeoPoint, com.soldania.core.data.model.LatLng> geoPointConverter) {
    return new app.collections2.JobOfferFilterConverter(geoPointConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDetailOutput, com.soldania.core.data.model.mission.job.JobOfferDetail> jobOfferDetailConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferOutput, com.soldania.core.data.model.mission.job.JobOffer> jobOfferConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDetailRelevancyOutput, com.soldania.core.data.model.mission.job.JobOfferDetailRelevancy> relevancyDetailConverter) {
    return new app.collections2.JobOfferDetailConverter(jobOfferConverter, relevancyDetailConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.WorkerMyMissionPageSectionOutput, com.soldania.core.data.model.mission.MyMissionPageSection> myMissionPageSectionMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.WorkerMyMissionPageMissionOutput, com.soldania.core.data.model.mission.MyMissionPageMission> missionConverter) {
    return new app.mission.mapper.MyMissionPageSectionMapper(missionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailHeaderSection> missionDetailHeaderSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderOutput, com.soldania.core.data.model.mission.details.MissionDetailHeader> headerConverter) {
    return new app.mission.convert.MissionDetailHeaderSectionConverter(headerConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailTimeSection> missionDetailTimeSectionMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeOutput, com.soldania.core.data.model.mission.details.MissionDetailTime> timeConverter) {
    return new app.mission.convert.MissionDetailTimeSectionMapper(timeConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailSalarySectionOutput, com.soldania.core.data.model.mission.details.MissionDetailSalarySection> missionDetailSalarySectionMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailSalaryOutput, com.soldania.core.data.model.mission.details.MissionDetailSalary> salaryConverter) {
    return new app.mission.convert.MissionDetailSalarySectionMapper(salaryConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailAddressSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailAddressSection> missionDetailAddressSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailAddressOutput, com.soldania.core.data.model.mission.details.MissionDetailAddress> detailAddressConverter) {
    return new app.mission.convert.MissionDetailAddressSectionConverter(detailAddressConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailPoaclSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailPoaclSection> missionDetailPoaclSectionMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput, com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList> poaclConverter) {
    return new app.mission.convert.MissionDetailPoaclSectionMapper(poaclConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailPerksSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailPerksSection> missionDetailPerksSectionMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailPerksOutput, com.soldania.core.data.model.mission.details.MissionDetailPerks> perksConverter) {
    return new app.mission.convert.MissionDetailPerksSectionMapper(perksConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailInstructionListSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailInstructionListSection> missionDetailInstructionListSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.MissionInstructionOutput, com.soldania.core.data.model.mission.MissionInstruction> instructionConverter) {
    return new app.mission.convert.MissionDetailInstructionListSectionConverter(instructionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailQuizListSectionOutput, com.soldania.core.data.model.mission.details.MissionDetailQuizListSection> missionDetailQuizListSectionMapper(LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorOutput, com.soldania.core.data.model.secutraining.AlriDor> alriDorConverter) {
    return new app.mission.convert.MissionDetailQuizListSectionMapper(alriDorConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceSectionOutput, com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperienceSection> workerApplicationRelevancyExperienceSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceOutput, com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperience> itemConverter) {
    return new app.collections2.WorkerApplicationRelevancyExperienceSectionConverter(itemConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryOutput, com.soldania.core.data.model.mission.job.JobOfferSearchHistory> jobOfferSearchHistoryConverter() {
    return new app.collections2.JobOfferSearchHistoryConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixOutput, com.soldania.core.data.model.mission.job.JobOfferDraroLix> jobOfferDraroLixConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput, com.soldania.core.data.model.mission.job.JobOfferJobDetailTree> detailTreeConverter) {
    return new app.collections2.JobOfferDraroLixConverter(detailTreeConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionOutput, com.soldania.core.data.model.mission.job.JobOfferSuggestion> jobOfferSuggestionConverter() {
    return new app.collections2.JobOfferSuggestionConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageSectionOutput, com.soldania.core.data.model.mission.job.JobOfferListPublicPageSection> jobOfferListPublicPageSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferOutput, com.soldania.core.data.model.mission.job.JobOffer> jobOfferConverter) {
    return new app.collections2.JobOfferListPublicPageSectionConverter(jobOfferConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailSectionOutput, com.soldania.core.data.model.mission.job.detail.EvsaViaDetailSection> evsaViaDetailSectionConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailOutput, com.soldania.core.data.model.mission.job.detail.EvsaViaDetail> detailConverter) {
    return new app.evsavia.detail.EvsaViaDetailSectionConverter(detailConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobSuggestionOutput, com.soldania.core.data.model.mission.job.JobSuggestion> jobSuggestionConverter() {
    return new app.collections2.JobSuggestionConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.MissionHomeSectionOutput, com.soldania.core.data.model.mission.MissionHomeSection> missionHomeSectionMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.MissionHomeOutput, com.soldania.core.data.model.mission.MissionHome> missionHomeConverter) {
    return new app.mission.mapper.MissionHomeSectionMapper(missionHomeConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateOutput, com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate> missionCheckListCertificateConverter() {
    return new mission.checklist.converter.MissionCheckListCertificateConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorListAlriDorOutput, com.soldania.core.data.model.secutraining.AlriDorListAlriDor> alriDorListConverter(LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorOutput, com.soldania.core.data.model.secutraining.AlriDor> alriDorConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.MissionInstructionOutput, com.soldania.core.data.model.mission.MissionInstruction> instructionConverter) {
    return new app.training.converter.AlriDorListConverter(alriDorConverter, instructionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferOutput, com.soldania.core.data.model.mission.job.JobOffer> jobOfferConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferRelevancyOutput, com.soldania.core.data.model.mission.job.JobOfferRelevancy> relevancyConverter, LoggedMapper<com.soldania.feature.network.data.model.ds.DSTagOutput, com.soldania.core.data.model.ds.DSTag> dsTagConverter) {
    return new app.collections2.JobOfferConverter(relevancyConverter, dsTagConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferDetailRelevancyOutput, com.soldania.core.data.model.mission.job.JobOfferDetailRelevancy> jobOfferDetailRelevancyConverter() {
    return new app.collections2.JobOfferDetailRelevancyConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.WorkerMyMissionPageMissionOutput, com.soldania.core.data.model.mission.MyMissionPageMission> myMissionPageMissionMapper() {
    return new app.mission.mapper.MyMissionPageMissionMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderOutput, com.soldania.core.data.model.mission.details.MissionDetailHeader> missionDetailHeaderConverter() {
    return new app.mission.convert.MissionDetailHeaderConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeOutput, com.soldania.core.data.model.mission.details.MissionDetailTime> missionDetailTimeMapper(LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput, com.soldania.core.data.model.mission.details.MissionDetailTimeDuration> durationConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDaysOutput, com.soldania.core.data.model.mission.details.MissionDetailTimeDays> daysConverter, LoggedMapper<com.soldania.feature.network.data.model.ds.DSBlocInfoOutput, com.soldania.core.data.model.ds.DSBlocInfo> blocInfoConverter) {
    return new app.mission.convert.MissionDetailTimeMapper(durationConverter, daysConverter, blocInfoConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailSalaryOutput, com.soldania.core.data.model.mission.details.MissionDetailSalary> missionDetailSalaryMapper() {
    return new app.mission.convert.MissionDetailSalaryMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailAddressOutput, com.soldania.core.data.model.mission.details.MissionDetailAddress> missionDetailAddressConverter(LoggedMapper<com.soldania.feature.network.data.model.worker.profile.AddressOutput, com.soldania.core.data.model.worker.profile.Address> addressConverter, LoggedMapper<com.soldania.core.network.model.IziCoreNetworkFile, com.soldania.core.data.model.FileData> fileConverter) {
    return new app.mission.convert.MissionDetailAddressConverter(addressConverter, fileConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput, com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList> missionDetailPostApplicationCheckListConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.MissionInstructionOutput, com.soldania.core.data.model.mission.MissionInstruction> instructionConverter, LoggedMapper<com.soldania.feature.network.data.model.secutraining.AlriDorOutput, com.soldania.core.data.model.secutraining.AlriDor> alriDorConverter, LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListAppointmentOutput, com.soldania.core.data.model.mission.preapplication.MissionDetailAppointment> appointmentConverter) {
    return new mission.checklist.converter.MissionDetailPostApplicationCheckListConverter(instructionConverter, alriDorConverter, appointmentConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailPerksOutput, com.soldania.core.data.model.mission.details.MissionDetailPerks> missionDetailPerksMapper() {
    return new app.mission.convert.MissionDetailPerksMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.MissionInstructionOutput, com.soldania.core.data.model.mission.MissionInstruction> missionInstructionMapper(LoggedMapper<com.soldania.feature.network.data.model.document.DocumentOutput, com.soldania.core.data.model.document.Document> documentConverter) {
    return new app.mission.mapper.MissionInstructionMapper(documentConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceOutput, com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperience> workerApplicationRelevancyExperienceConverter() {
    return new app.collections2.WorkerApplicationRelevancyExperienceConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput, com.soldania.core.data.model.mission.job.JobOfferJobDetailTree> jobOfferJobDetailTreeConverter() {
    return new app.collections2.JobOfferJobDetailTreeConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailOutput, com.soldania.core.data.model.mission.job.detail.EvsaViaDetail> evsaViaDetailConverter(LoggedMapper<com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailActionOutput, com.soldania.core.data.model.mission.job.detail.EvsaViaDetailAction> actionConverter) {
    return new app.evsavia.detail.EvsaViaDetailConverter(actionConverter);
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.MissionHomeOutput, com.soldania.core.data.model.mission.MissionHome> missionHomeMapper() {
    return new app.mission.mapper.MissionHomeMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.JobOfferRelevancyOutput, com.soldania.core.data.model.mission.job.JobOfferRelevancy> jobOfferRelevancyConverter() {
    return new app.collections2.JobOfferRelevancyConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.ds.DSTagOutput, com.soldania.core.data.model.ds.DSTag> dSTagMapper() {
    return new ds.mapper.DSTagMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDurationOutput, com.soldania.core.data.model.mission.details.MissionDetailTimeDuration> missionDetailTimeDurationMapper() {
    return new app.mission.convert.MissionDetailTimeDurationMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.details.MissionDetailTimeDaysOutput, com.soldania.core.data.model.mission.details.MissionDetailTimeDays> missionDetailTimeDaysMapper() {
    return new app.mission.convert.MissionDetailTimeDaysMapper();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListAppointmentOutput, com.soldania.core.data.model.mission.preapplication.MissionDetailAppointment> missionDetailAppointmentConverter() {
    return new mission.checklist.converter.MissionDetailAppointmentConverter();
  }

  @Provides
  static LoggedMapper<com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailActionOutput, com.soldania.core.data.model.mission.job.detail.EvsaViaDetailAction> evsaViaActionConverter() {
    return new app.evsavia.detail.EvsaViaActionConverter();
  }
}
