package com.soldania.feature.mission.contact.absence.proof;

import com.soldania.feature.mission.contact.MissionContactFragmentBase;
import com.soldania.feature.mission.contact.MissionContactInjector;

/** Hilt base of {@link MissionUploadAbsenceProofFragment}, the superclass Hilt gives an entry-point fragment. */
public abstract class Hilt_MissionUploadAbsenceProofFragment extends MissionContactFragmentBase {
  @Override
  protected void injectMembers(MissionContactInjector injector) {
    injector.inject((MissionUploadAbsenceProofFragment) (Object) this);
  }
}
