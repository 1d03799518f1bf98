/*
 * Maps a single layout, fragment_auth_joboffer, to ImageItemBinding. getDataBinder accepts only
 * that layout id, and only when the root view carries the matching tag. getLayoutId does the
 * reverse lookup from tag to id.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.auth.R;
import app.ui.binding5.ImageItemBinding;

/**
 * The auth module's job-offer browse layout (fragment_auth_joboffer) to its binding, checked
 * against the root tag the layout carries, as the auth module's full mapper does.
 */
public final class AuthJobOfferBinderMapper extends DataBinderMapper {
    private static final String TAG = "layout/fragment_auth_joboffer_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id returns null, so another mapper can take it.
        if (layoutId != R.layout.fragment_auth_joboffer) {
            return null;
        }
        // A view with no tag also fails here, because equals on null is false, so it gets this
        // exception with "Received: null".
        if (!TAG.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for fragment_auth_joboffer is invalid. Received: " + view.getTag());
        }
        return new ImageItemBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any tag other than this one gives 0.
        return TAG.equals(tag) ? R.layout.fragment_auth_joboffer : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
