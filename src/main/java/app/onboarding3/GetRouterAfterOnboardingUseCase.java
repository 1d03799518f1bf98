package app.onboarding3;

import javax.inject.Inject;

import app.contract2.AppDataSource;
import datasource.WorkerDataSource;

/**
 * Asks the server where the worker goes once the onboarding is over (the job search or their
 * applications): a stream of one WorkerRouterAfterOnboarding.
 */
public final class GetRouterAfterOnboardingUseCase implements AppDataSource {
  private final WorkerDataSource workerDataSource;

  @Inject
  GetRouterAfterOnboardingUseCase(WorkerDataSource workerDataSource) {
    this.workerDataSource = workerDataSource;
  }

  @Override
  public Object invoke(Object param) {
    return workerDataSource.fetchOnboardingRoute();
  }
}
