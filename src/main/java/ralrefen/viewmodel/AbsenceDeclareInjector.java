/*
 * Declares the one injection method that fills an AbsenceDeclareFragment's dependency fields.
 */
package ralrefen.viewmodel;

import com.soldania.feature.ralrefen.absence.declare.AbsenceDeclareFragment;

public interface AbsenceDeclareInjector {

    public void inject(AbsenceDeclareFragment fragment);
}
