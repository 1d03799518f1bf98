package app.profile.coordinates;

import com.soldania.feature.profile.contact.info.ProfileCoordinatesFragment;

/**
 * Contract for injecting dependencies into a ProfileCoordinatesFragment instance.
 */
public interface ProfileCoordinatesComponent {
  void inject(final ProfileCoordinatesFragment target);
}
