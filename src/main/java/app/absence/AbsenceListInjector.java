package app.absence;

import com.soldania.feature.ralrefen.absence.AbsenceListFragment;

/**
 * Field injection entry point for {@code AbsenceListFragment} (route {@code absence}).
 */
public interface AbsenceListInjector {

  void inject(AbsenceListFragment fragment);
}
