/*
 * Declares the member injection that fills the medical visit request fragment's injected fields.
 */
package app.norvolor;

import com.soldania.feature.norvolor.request.MedicalVisitRequestFragment;

public interface MedicalVisitRequestComponent {

  /**
   * Member-injection entry point for MedicalVisitRequestFragment.
   */
  void inject(MedicalVisitRequestFragment target);


}
