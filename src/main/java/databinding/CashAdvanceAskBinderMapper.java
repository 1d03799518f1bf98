/*
 * Maps the cash_advance_ask_form layout id to a FormBindingImpl, and maps that layout's root tag
 * back to the id. A view is bound only when its root tag equals TAG exactly. Any other layout id
 * gets null, and a missing or different tag throws.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.R;

import app.databinding.form.FormBindingImpl;

/**
 * The ask-for-a-cash-advance layout (cash_advance_ask_form) to its binding, checked against the
 * root tag the layout carries.
 */
public final class CashAdvanceAskBinderMapper extends DataBinderMapper {
    private static final String TAG = "layout/cash_advance_ask_form_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Returning null means this mapper does not bind the given layout.
        if (layoutId != R.layout.cash_advance_ask_form) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for cash_advance_ask_form is invalid. Received: " + tag);
        }
        return new FormBindingImpl(component, view);
    }

    /**
     * Returns null for every layout, so no multi-root layout is bound through this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse of the tag check in getDataBinder: an unknown or null tag gives 0,
        // not a layout id.
        return TAG.equals(tag) ? R.layout.cash_advance_ask_form : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
