/*
 * Static setters that each assign one dependency to a public field of a ProfileHealthFragment,
 * overwriting earlier values without checks. The DocCaptureResultListener goes into
 * docCaptureResultHelper.
 */
package app.profile.inject;

import app.melnenor.DocCaptureResultListener;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.health.ProfileHealthFragment;

public abstract class ProfileHealthFieldSetter {
    public static void injectDocCaptureResultHelper(ProfileHealthFragment fragment, DocCaptureResultListener listener) {
        fragment.docCaptureResultHelper = listener;
    }

    public static void injectNavigator(ProfileHealthFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
