/*
 * Declares the one injection method that fills a MissionCheckListCertificateListFragment's
 * dependency fields.
 */
package app.mission.checklist;

import com.soldania.feature.mission.checklist.preapp.certificate.list.MissionCheckListCertificateListFragment;

public interface MissionCertificateComponent {

    public void inject(MissionCheckListCertificateListFragment fragment);
}
