/*
 * Declares one inject overload per mission contact fragment. MissionContactFragmentBase casts its
 * generated component to this type, and each subclass's injectMembers picks the overload for its
 * own class through the static type of its cast.
 */
package com.soldania.feature.mission.contact;

import com.soldania.feature.mission.contact.absence.declare.MissionDeclareAbsenceFragment;
import com.soldania.feature.mission.contact.absence.input.InputAbsenceProofFragment;
import com.soldania.feature.mission.contact.absence.proof.MissionUploadAbsenceProofFragment;
import com.soldania.feature.mission.contact.late.declare.MissionDeclareLateFragment;

/** Member-injection entry point of the mission contact screens (the fragment component implements it). */
public interface MissionContactInjector {
  void inject(MissionDeclareAbsenceFragment fragment);

  void inject(MissionDeclareLateFragment fragment);

  void inject(InputAbsenceProofFragment fragment);

  void inject(MissionUploadAbsenceProofFragment fragment);
}
