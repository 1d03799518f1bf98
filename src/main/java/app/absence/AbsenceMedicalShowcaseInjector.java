/*
 * Declares one inject operation taking an AbsenceMedicalShowcaseFragment; implementations decide
 * what it fills in.
 */
package app.absence;

import com.soldania.feature.ralrefen.absence.declare.medical.showcase.AbsenceMedicalShowcaseFragment;

public interface AbsenceMedicalShowcaseInjector {

    void inject(AbsenceMedicalShowcaseFragment absenceMedicalShowcaseFragment);
}
