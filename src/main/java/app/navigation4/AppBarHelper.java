package app.navigation4;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import text.labels.BridgeContract;
import text.labels.ObjectAdapter;

public abstract class AppBarHelper implements BridgeContract {

    public static AppCompatActivity getAppBar(Activity activity) {
        // The result must be an AppCompatActivity, or the cast throws ClassCastException.
        return (AppCompatActivity) ObjectAdapter.checkNotNull(ActivityCast.INSTANCE.asAppCompatActivity(activity));
    }
}
