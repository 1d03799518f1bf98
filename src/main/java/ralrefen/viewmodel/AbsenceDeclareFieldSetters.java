package ralrefen.viewmodel;

import text.TextSource;

import app.melnenor.MireLiaResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.ralrefen.absence.declare.AbsenceDeclareFragment;

/**
 * Each setter fills one AbsenceDeclareFragment field. Parameter names differ from the fields:
 * policy goes to mireLiaResultHelper, storage to textSource.
 */
public abstract class AbsenceDeclareFieldSetters {

    public static void setPolicy(AbsenceDeclareFragment instance, MireLiaResultListener policy) {
        instance.mireLiaResultHelper = policy;
    }

    public static void setNavigator(AbsenceDeclareFragment instance, NavigationStream navigator) {
        instance.navigationStream = navigator;
    }

    public static void setStorage(AbsenceDeclareFragment instance, TextSource storage) {
        instance.textSource = storage;
    }
}
