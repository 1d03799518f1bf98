package norvolor.expiry;

import com.soldania.feature.norvolor.date.InputMedicalVisitDateFragment;

/**
 * Member-injection entry point for InputMedicalVisitDateFragment, the medical-visit date screen.
 */
public interface MedicalVisitExpiryComponent {
  void inject(InputMedicalVisitDateFragment target);
}
