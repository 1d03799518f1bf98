/*
 * Writes dependencies straight into public fields of an AbsenceMedicalShowcaseFragment, one static
 * setter per field, and each call overwrites the field with the given reference, null included.
 */
package app.absence;

import text.TextSource;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.ralrefen.absence.declare.medical.showcase.AbsenceMedicalShowcaseFragment;

public abstract class AbsenceMedicalShowcaseFieldSetter {

    public static void setNavigator(AbsenceMedicalShowcaseFragment absenceMedicalShowcaseFragment,
                                    NavigationStream navigationStream) {
        absenceMedicalShowcaseFragment.navigationStream = navigationStream;
    }

    /**
     * Despite the parameter name, the value stored in viewModelFactory is a TextSource, so that
     * field must accept this type.
     */
    public static void setService(AbsenceMedicalShowcaseFragment absenceMedicalShowcaseFragment,
                                  TextSource daggerViewModelFactory) {
        absenceMedicalShowcaseFragment.viewModelFactory = daggerViewModelFactory;
    }

}
