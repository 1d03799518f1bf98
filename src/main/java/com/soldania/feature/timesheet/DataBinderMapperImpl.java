/*
 * Resolves data-binding objects for six timesheet layouts. getDataBinder turns a layout id into a
 * case number through layoutIds, checks the root view's tag, and builds the matching binding
 * class; getLayoutId maps a tag back to its layout id. Layouts outside the table give null or 0,
 * and collectDependencies returns four further mappers from other packages. The View[] overload
 * never yields a binding, and convertBrIdToString always returns null.
 */
package com.soldania.feature.timesheet;

import app.databinding2.ChipSectionBindingImpl;
import app.databinding2.ListToolbarBindingImpl;
import app.databinding2.ProfileFormBindingImpl;
import app.databinding2.ProductDetailBinding;
import app.databinding2.SwipeRefreshBinding;
import app.databinding2.ButtonToolbarBinding;

import app.prefs5.DataBindingLayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Sized for the six entries added below. Looking up any other id returns SparseIntArray's
     * default of 0, which both getDataBinder overloads treat as a layout this mapper does not own.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(6);

    // Maps each layout resource id to the index used in getDataBinder
    static {
        layoutIds.put(DataBindingLayoutIds.CELL_TIMESHEET_WEEK_STATUS_CHIPS, 1);
        layoutIds.put(DataBindingLayoutIds.FRAGMENT_TIMESHEET_DAY, 2);
        layoutIds.put(DataBindingLayoutIds.FRAGMENT_TIMESHEET_DAY_BREAK, 3);
        layoutIds.put(DataBindingLayoutIds.FRAGMENT_TIMESHEET_ESTIMATED_AVAILABILITY_DIALOG, 4);
        layoutIds.put(DataBindingLayoutIds.FRAGMENT_TIMESHEET_LIST, 5);
        layoutIds.put(DataBindingLayoutIds.FRAGMENT_TIMESHEET_WEEK, 6);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Every call creates a new list and new mapper instances, in a fixed order: base adapters,
        // core, uikit, then uikit.lib. The capacity of 4 matches the four adds.
        List<DataBinderMapper> dependencies = new ArrayList<>(4);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.soldania.core.DataBinderMapperImpl());
        dependencies.add(new com.soldania.uikit.DataBinderMapperImpl());
        dependencies.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, FRAGMENT_TIMESHEET_LIST maps to 5, so a root tagged
        // "layout/fragment_timesheet_list_0" yields a SwipeRefreshBinding. An id missing from
        // layoutIds gives 0 and skips straight to returning null, without reading the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, an untagged root throws instead of returning null; null is kept
            // for layouts absent from layoutIds.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    // Each case accepts only its single tag ending in _0; any other tag on a known
                    // layout throws IllegalArgumentException, with the tag in the message.
                    if ("layout/cell__timesheet_week_status_chips_0".equals(tag)) {
                        return new ChipSectionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cell__timesheet_week_status_chips is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/fragment_timesheet_day_0".equals(tag)) {
                        return new ListToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timesheet_day is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_timesheet_day_break_0".equals(tag)) {
                        return new ProfileFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timesheet_day_break is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_timesheet_estimated_availability_dialog_0".equals(tag)) {
                        return new ProductDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timesheet_estimated_availability_dialog is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_timesheet_list_0".equals(tag)) {
                        return new SwipeRefreshBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timesheet_list is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_timesheet_week_0".equals(tag)) {
                        return new ButtonToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timesheet_week is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIds, since every case in the switch returns or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the tag check applies; no merged-layout bindings exist in this module
        if(views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            // Null covers a null or empty array, an unknown layout id, or a first view that has a
            // tag; views after the first are never examined.
            return null;
        }
        // Reached only for a known layout whose first view has no tag, so this overload either
        // returns null or throws.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // The guard is needed because a switch on a null String throws NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Inverse of the layoutIds keys: for example, "layout/fragment_timesheet_week_0" maps back
        // to FRAGMENT_TIMESHEET_WEEK.
        switch (tag) {
            case "layout/cell__timesheet_week_status_chips_0":
                return DataBindingLayoutIds.CELL_TIMESHEET_WEEK_STATUS_CHIPS;
            case "layout/fragment_timesheet_day_0":
                return DataBindingLayoutIds.FRAGMENT_TIMESHEET_DAY;
            case "layout/fragment_timesheet_day_break_0":
                return DataBindingLayoutIds.FRAGMENT_TIMESHEET_DAY_BREAK;
            case "layout/fragment_timesheet_estimated_availability_dialog_0":
                return DataBindingLayoutIds.FRAGMENT_TIMESHEET_ESTIMATED_AVAILABILITY_DIALOG;
            case "layout/fragment_timesheet_list_0":
                return DataBindingLayoutIds.FRAGMENT_TIMESHEET_LIST;
            case "layout/fragment_timesheet_week_0":
                return DataBindingLayoutIds.FRAGMENT_TIMESHEET_WEEK;
        }
        // Any unmatched tag also yields 0, the same value returned for null.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding-id names are resolved by this module's mapper
        return null;
    }

}
