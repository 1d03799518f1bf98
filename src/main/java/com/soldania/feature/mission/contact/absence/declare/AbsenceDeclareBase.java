/*
 * Routes member injection of MissionDeclareAbsenceFragment to its MissionContactInjector overload;
 * the cast throws ClassCastException if any other class extends this base.
 */
package com.soldania.feature.mission.contact.absence.declare;

import com.soldania.feature.mission.contact.MissionContactFragmentBase;
import com.soldania.feature.mission.contact.MissionContactInjector;

/** Hilt base of {@link MissionDeclareAbsenceFragment}. */
public abstract class AbsenceDeclareBase extends MissionContactFragmentBase {
  @Override
  protected void injectMembers(MissionContactInjector injector) {
    injector.inject((MissionDeclareAbsenceFragment) (Object) this);
  }
}
