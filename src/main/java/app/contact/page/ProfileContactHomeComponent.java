package app.contact.page;

import com.soldania.feature.profile.contact.home.ProfileContactHomeFragment;

/**
 * Fills the injected fields of a ProfileContactHomeFragment.
 */
public interface ProfileContactHomeComponent {
  void inject(ProfileContactHomeFragment fragment);
}
