/*
 * Declares the single hook that a dependency graph calls to fill in a FormFragment.
 */
package app.caltanex;

import com.soldania.feature.profile.form.FormFragment;

public interface ProfileFormComponent {
  void inject(FormFragment fragment);

}
