package com.soldania.feature.mission.contact.absence.input;

import com.soldania.feature.mission.contact.MissionContactFragmentBase;
import com.soldania.feature.mission.contact.MissionContactInjector;

/** Hilt base of {@link InputAbsenceProofFragment}, the superclass Hilt gives an entry-point fragment. */
public abstract class Hilt_InputAbsenceProofFragment extends MissionContactFragmentBase {
  @Override
  protected void injectMembers(MissionContactInjector injector) {
    injector.inject((InputAbsenceProofFragment) (Object) this);
  }
}
