package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldania.R;

import io.getstream.photoview.PhotoView;

/** fragment_image_preview (an image of a preview): the zoomable image and its progress bar. */
public class PhotoBindingImpl extends PhotoBinding {
  public PhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (PhotoView) root.findViewById(R.id.photo_view),
        (ProgressBar) root.findViewById(R.id.progress_bar));
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
