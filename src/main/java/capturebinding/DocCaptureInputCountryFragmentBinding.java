/*
 * Data binding for the country step that observes the view model's country title field.
 * setViewModel and changes to the field set dirty bits and request a rebind. executeBindings
 * clears the bits, registers the field again and redraws both buttons. Bit 0x1 marks the observed
 * field changed and 0x2 marks the view model replaced.
 */
package capturebinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.fentenor.DocumentCaptureViewModel;
import app.layouts.BR;

import com.google.android.material.button.MaterialButton;
import com.soldania.R;
import com.soldania.feature.document.capture.databinding.FragmentDocCaptureInputCountryBinding;

/**
 * fragment_doc_capture_input_country bound to the capture's view model: the country field shows
 * the chosen country's name (its hint until one is chosen) and the CTA is enabled once a country
 * is chosen.
 */
public class DocCaptureInputCountryFragmentBinding extends FragmentDocCaptureInputCountryBinding {
  /**
   * The field button's text from the layout, read before any binding, shown while no country is
   * chosen.
   */
  private final CharSequence hint;

  /**
   * Starts with every bit set, so a binding is pending from construction; 0x3 covers the two bits
   * in use.
   */
  private long dirtyFlags = -1L;

  public DocCaptureInputCountryFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 is the count of observed local fields; slot 0 holds the country title in
    // executeBindings.
    super(bindingComponent, root, 1,
        (Toolbar) root.findViewById(R.id.capture_country_toolbar),
        (RecyclerView) root.findViewById(R.id.capture_country_list),
        (MaterialButton) root.findViewById(R.id.capture_country_field),
        (MaterialButton) root.findViewById(R.id.capture_country_cta));
    hint = primaryButton.getText();
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable DocumentCaptureViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((DocumentCaptureViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    ObservableField<String> country = mViewModel != null ? mViewModel.getCountryTitle() : null;
    // Registered again on each rebind, so after a view model swap only the current model's field
    // reaches onFieldChange.
    updateRegistration(0, country);
    String title = country != null ? country.get() : null;
    primaryButton.setText(title != null ? title : hint);
    // Only null counts as unchosen: a null title shows the hint with the CTA disabled, while
    // "France", or even an empty string, enables it.
    secondaryButton.setEnabled(title != null);
  }
}
