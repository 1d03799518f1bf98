/*
 * Static setters that write a capture-result listener, a navigation stream and a text source into
 * fields of an AbsenceDeclareFragment, for use by an injector.
 */
package ralrefen.viewmodel;

import text.TextSource;

import app.melnenor.DocCaptureResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.ralrefen.absence.declare.AbsenceDeclareFragment;

public abstract class AbsenceDeclareFieldSetters {

    /**
     * The listener lands in docCaptureResultHelper.
     */
    public static void setPolicy(AbsenceDeclareFragment instance, DocCaptureResultListener policy) {
        instance.docCaptureResultHelper = policy;
    }

    public static void setNavigator(AbsenceDeclareFragment instance, NavigationStream navigator) {
        instance.navigationStream = navigator;
    }

    public static void setStorage(AbsenceDeclareFragment instance, TextSource storage) {
        instance.textSource = storage;
    }
}
