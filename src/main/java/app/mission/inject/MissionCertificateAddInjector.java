/*
 * One-method interface that accepts a MissionCheckListCertificateAddFragment and returns nothing.
 */
package app.mission.inject;

import com.soldania.feature.mission.checklist.preapp.certificate.add.MissionCheckListCertificateAddFragment;

public interface MissionCertificateAddInjector {
    void injectMissionCertificateAdd(MissionCheckListCertificateAddFragment missionchecklistcertificateaddfragment);
}
