package payslip;

import app.feature.base.BaseMarker;
import datasource.PayslipDataSource;

/**
 * The payslip detail's page use case (the view model's BaseMarker): each call asks the data
 * source for the detail page of the payslip whose id it is given.
 */
public final class GetPayslipDetailPageUseCase implements BaseMarker {
  private final PayslipDataSource source;

  public GetPayslipDetailPageUseCase(PayslipDataSource source) {
    this.source = source;
  }

  @Override
  public Object invoke(Object payslipId) {
    return source.getPayslipDetail((String) payslipId);
  }
}
