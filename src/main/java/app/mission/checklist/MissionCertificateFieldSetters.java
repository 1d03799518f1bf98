/*
 * Static setters that write a ValueProvider and a NavigationStream into fields of a
 * MissionCheckListCertificateListFragment, with no checks, for use by an injector.
 */
package app.mission.checklist;

import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.mission.checklist.preapp.certificate.list.MissionCheckListCertificateListFragment;

public abstract class MissionCertificateFieldSetters {

    /**
     * The provider lands in the fragment's adapter field.
     */
    public static void setRepository(
            MissionCheckListCertificateListFragment instance, ValueProvider repository) {
        instance.adapter = repository;
    }

    public static void setNavigator(
            MissionCheckListCertificateListFragment instance, NavigationStream navigator) {
        instance.navigationStream = navigator;
    }
}
