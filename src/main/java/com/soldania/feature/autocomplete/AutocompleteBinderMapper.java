/*
 * Lets data binding map one tagged layout to its generated binding. getDataBinder builds a
 * FragmentAutocompleteBinding only when the layout id is LayoutIds.layoutItemRow and the root view
 * carries the expected tag. getLayoutId does the reverse lookup. This mapper knows no multi-view
 * layout and no BR id.
 */
package com.soldania.feature.autocomplete;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;
import com.soldania.core.databinding.FragmentAutocompleteBinding;

/**
 * The binder of the autocomplete screen's layout (fragment_autocomplete -> FragmentAutocompleteBinding).
 */
public final class AutocompleteBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_autocomplete_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id returns null, meaning it is not mapped here.
    if (layoutId != LayoutIds.layoutItemRow) {
      return null;
    }
    // If the id matches but the root tag differs, this throws instead of binding a view of the
    // wrong layout.
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for fragment_autocomplete is invalid. Received: " + view.getTag());
    }
    return new FragmentAutocompleteBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag maps to 0; for example, "layout/fragment_autocomplete_1" gives 0.
    return TAG.equals(tag) ? LayoutIds.layoutItemRow : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
