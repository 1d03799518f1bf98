/*
 * Routes member injection of MissionDeclareLateFragment to its MissionContactInjector overload;
 * the cast throws ClassCastException if any other class extends this base.
 */
package com.soldania.feature.mission.contact.late.declare;

import com.soldania.feature.mission.contact.MissionContactFragmentBase;
import com.soldania.feature.mission.contact.MissionContactInjector;

/** Hilt base of {@link MissionDeclareLateFragment}. */
public abstract class Hilt_MissionDeclareLateFragment extends MissionContactFragmentBase {
  @Override
  protected void injectMembers(MissionContactInjector injector) {
    injector.inject((MissionDeclareLateFragment) (Object) this);
  }
}
