/*
 * Maps the four document preview layout ids to their binding classes, and maps layout tags back to
 * those ids. getDataBinder and getLayoutId both go through layoutName, so a layout is recognised
 * only if layoutName knows it. Any other id gives null and any other tag gives 0. Before a binding
 * is built, the root's tag must match the exact layout name.
 */
package app.preview.viewmodel;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.PhotoBindingImpl;
import com.soldania.R;
import com.soldania.core.databinding.FragmentFilePreviewBinding;
import com.soldania.core.databinding.FragmentPdfPreviewBinding;
import app.ui.binding7.TabPagerFrameBinding;

/**
 * The binders of the document preview's layouts: the preview (fragment_document_preview), one file
 * of its pager (fragment_file_preview) and that file's image or PDF pages (fragment_image_preview,
 * fragment_pdf_preview).
 */
public final class PreviewBinderMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = layoutName(layoutId);
    // An unknown layout id returns null rather than throwing.
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The expected tag is "layout/" plus the name plus "_0"; for the PDF page that is
    // "layout/fragment_pdf_preview_0".
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_document_preview) {
      return new TabPagerFrameBinding(component, view);
    } else if (layoutId == R.layout.fragment_file_preview) {
      return new FragmentFilePreviewBinding(component, view);
    } else if (layoutId == R.layout.fragment_pdf_preview) {
      return new FragmentPdfPreviewBinding(component, view);
    }
    // Only fragment_image_preview reaches this line, because ids unknown to layoutName already
    // returned null above.
    return new PhotoBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout passed as several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int layoutId : new int[] {R.layout.fragment_document_preview, R.layout.fragment_file_preview,
        R.layout.fragment_pdf_preview, R.layout.fragment_image_preview}) {
      // The tag is rebuilt the same way getDataBinder checks it, so the two methods agree on which
      // tags are valid.
      if (("layout/" + layoutName(layoutId) + "_0").equals(tag)) {
        return layoutId;
      }
    }
    // 0 for a tag that matches none of the four layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  private static String layoutName(int layoutId) {
    if (layoutId == R.layout.fragment_document_preview) {
      return "fragment_document_preview";
    } else if (layoutId == R.layout.fragment_file_preview) {
      return "fragment_file_preview";
    } else if (layoutId == R.layout.fragment_pdf_preview) {
      return "fragment_pdf_preview";
    } else if (layoutId == R.layout.fragment_image_preview) {
      return "fragment_image_preview";
    }
    return null;
  }
}
