package app.navigation4;

import android.app.Activity;

import androidx.appcompat.app.c_2;

import text.labels.BridgeContract;
import text.labels.ObjectAdapter;

public abstract class AppBarHelper implements BridgeContract {

    public static c_2 getAppBar(Activity activity) {
        // The result must be a c_2, or the cast throws ClassCastException.
        return (c_2) ObjectAdapter.checkNotNull(ActivityCast.INSTANCE.asAppCompatActivity(activity));
    }
}
