/*
 * Static setters that each assign one dependency to a public field of a
 * MissionCheckListCertificateAddFragment. They overwrite earlier values without checks and may run
 * in any order.
 */
package app.mission.inject;

import app.jalvinex.helper.ValueProvider;
import app.melnenor.DocCaptureResultListener;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.mission.checklist.preapp.certificate.add.MissionCheckListCertificateAddFragment;

public abstract class MissionCertificateAddFieldSetter {
    /**
     * Stores the ValueProvider object itself; nothing is fetched from it here.
     */
    public static void injectAdapterLazy(MissionCheckListCertificateAddFragment fragment, ValueProvider adapterProvider) {
        fragment.adapterLazy = adapterProvider;
    }

    /**
     * The DocCaptureResultListener goes into the field named docCaptureResultHelper.
     */
    public static void injectDocCaptureResultHelper(MissionCheckListCertificateAddFragment fragment, DocCaptureResultListener listener) {
        fragment.docCaptureResultHelper = listener;
    }

    public static void injectNavigator(MissionCheckListCertificateAddFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
