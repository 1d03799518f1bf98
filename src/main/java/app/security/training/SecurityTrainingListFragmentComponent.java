/*
 * Exposes one method that takes the list fragment instance whose fields need filling.
 */
package app.security.training;

import com.soldania.feature.mission.secutraining.list.SecurityTrainingListFragment;

/** Member-injection entry point for SecurityTrainingListFragment's fields. */
public interface SecurityTrainingListFragmentComponent {
  void injectSecurityTrainingListFragment(SecurityTrainingListFragment fragment);
}
