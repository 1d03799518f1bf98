package app.repository3;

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
import javax.inject.Singleton;

/**
 * Binds the data layer's interfaces to their implementations.
 */
@Module
public abstract class RepositoryModule {

  @Binds
  @Singleton
  abstract UserRepository userRepository(AuthRepositoryImpl impl);

  @Binds
  abstract ConfigRepository configRepository(AppConfigRepositoryImpl impl);

  @Binds
  abstract CashAdvanceRepository cashAdvanceRepository(CashAdvanceRepositoryImpl impl);

  @Binds
  abstract ContractHistoryRepository contractHistoryRepository(ContractRepositoryImpl impl);

  @Binds
  abstract ContractDataSource contractDataSource(FinanceRepository impl);

  @Binds
  abstract SecurityTrainingListViewModel securityTrainingList(NorvoLorRepository impl);

  @Binds
  abstract AssetRepository assetRepository(MobileAssetRepositoryImpl impl);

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

  @Binds
  abstract MissionDataSource missionDataSource(JobOfferRepositoryImpl impl);

  /** Logging out calls the server before the local credentials and user are cleared. */
  @Provides
  static Boolean useRemoteLogout() {
    return true;
  }

  @Provides
  static LoggedMapper<IziCoreNetworkUser, User> userConverter() {
    return new UserMapper();
  }
}
