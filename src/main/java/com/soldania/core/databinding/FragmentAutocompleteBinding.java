/*
 * Keeps the autocomplete screen's views in step with an AutocompleteViewModel through data
 * binding. Setting the view model, or a change in either observed field, sets one dirty flag and
 * schedules a pass. executeBindings then pushes the query text, both list visibilities and both
 * button visibilities onto the views. Typed text travels the other way through an inverse listener
 * into the view model's searchQuery, whose change marks the binding dirty again.
 */
package com.soldania.core.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.soldania.R;
import com.soldania.feature.autocomplete.AutocompleteViewModel;

import app.layouts.BR;

/**
 * Binding of fragment_autocomplete (AutocompleteFragment): the query field, two-way bound to the
 * view model's searchQuery; the "use my location" button, shown when the config searches by
 * location; the list, which gives way to the filtered list in search mode or once a query is typed;
 * the CTA, shown on a multi-select screen. Local fields: 0 the query, 1 the search mode.
 */
public class FragmentAutocompleteBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final EditText editQuery;
  public final View btLocation;
  public final RecyclerView recyclerAutocomplete;
  public final RecyclerView recyclerAutocompleteFiltered;
  public final MaterialButton btCta;
  @Nullable
  private AutocompleteViewModel viewModel;
  private boolean watcherSet;
  private boolean dirty = true;

  /**
   * Fires on each edit of editQuery once executeBindings has attached the watcher, and copies the
   * text into searchQuery. With no view model set, the edit stays only in the view.
   */
  private final InverseBindingListener queryChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      AutocompleteViewModel vm = viewModel;
      if (vm != null) {
        vm.getSearchQuery().set(TextViewBindingAdapter.getTextString(editQuery));
      }
    }
  };

  public FragmentAutocompleteBinding(DataBindingComponent bindingComponent, View root) {
    // The 2 is the count of local observed fields, matching the ids 0 and 1 registered in
    // executeBindings.
    super(bindingComponent, root, 2);
    toolbar = root.findViewById(R.id.toolbar);
    editQuery = root.findViewById(R.id.edit_query);
    btLocation = root.findViewById(R.id.bt_location);
    recyclerAutocomplete = root.findViewById(R.id.recycler_autocomplete);
    recyclerAutocompleteFiltered = root.findViewById(R.id.recycler_autocomplete_filtered);
    btCta = root.findViewById(R.id.bt_cta);
    setRootTag(root);
  }

  public void setViewModel(@Nullable AutocompleteViewModel viewModel) {
    this.viewModel = viewModel;
    dirty = true;
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Nullable
  public AutocompleteViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((AutocompleteViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object notification marks the binding dirty; any other property id returns
    // false and causes no pass. ObservableField.set notifies with BR._all, so query edits still
    // rebind.
    if (fieldId != BR._all) {
      return false;
    }
    dirty = true;
    return true;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the reads, so a change raised during this pass marks it dirty
    // again instead of being lost.
    dirty = false;
    AutocompleteViewModel vm = viewModel;
    ObservableField<String> query = vm == null ? null : vm.getSearchQuery();
    LiveData<Boolean> searchMode = vm == null ? null : vm.getFilterLiveData();
    updateRegistration(0, query);
    updateLiveDataRegistration(1, searchMode);
    String text = query == null ? null : query.get();
    TextViewBindingAdapter.setText(editQuery, text);
    // The watcher is attached only once, and queryChanged reads viewModel at change time, so a
    // later view model needs no new watcher.
    if (!watcherSet) {
      watcherSet = true;
      TextViewBindingAdapter.setTextWatcher(editQuery, null, null, null, queryChanged);
    }
    // Example: a false mode with text "ab" gives true, so the plain list is GONE and the filtered
    // one VISIBLE.
    boolean filtered = (searchMode != null && Boolean.TRUE.equals(searchMode.getValue()))
        || (text != null && !text.isEmpty());
    recyclerAutocomplete.setVisibility(filtered ? View.GONE : View.VISIBLE);
    recyclerAutocompleteFiltered.setVisibility(filtered ? View.VISIBLE : View.GONE);
    // The config is read on each pass but never registered, so a config change shows only after a
    // pass started by something else.
    btLocation.setVisibility(vm != null && vm.getConfig().isLocationSearchable() ? View.VISIBLE : View.GONE);
    btCta.setVisibility(vm != null && vm.getConfig().isMultiSelect() ? View.VISIBLE : View.GONE);
  }
}
