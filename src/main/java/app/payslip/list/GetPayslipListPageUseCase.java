package app.payslip.list;

import app.feature.base.SecondaryMarker;
import datasource.PayslipDataSource;

/**
 * The payslip list's page use case (the view model's SecondaryMarker): each call asks the data
 * source for the worker's payslip list page again.
 */
public final class GetPayslipListPageUseCase implements SecondaryMarker {
  private final PayslipDataSource source;

  public GetPayslipListPageUseCase(PayslipDataSource source) {
    this.source = source;
  }

  @Override
  public Object invoke(Object param) {
    return source.getPayslipList();
  }
}
