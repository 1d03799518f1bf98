package app.profile.inject;

import app.melnenor.MireLiaResultListener;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.health.ProfileHealthFragment;

/**
 * Plain field assignments with no null checks. A later call overwrites the earlier value.
 */
public abstract class ProfileHealthFieldSetter {
    public static void injectMireLiaResultHelper(ProfileHealthFragment fragment, MireLiaResultListener listener) {
        fragment.mireLiaResultHelper = listener;
    }

    public static void injectNavigator(ProfileHealthFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
