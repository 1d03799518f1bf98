package app.norrerex;

import com.soldania.feature.norvolor.rqth.MedicalVisitRQTHFragment;

/**
 * Member-injection entry point of MedicalVisitRQTHFragment (its Hilt base injects through it).
 */
public interface MedicalVisitRqthComponent {
  void inject(MedicalVisitRQTHFragment target);
}
