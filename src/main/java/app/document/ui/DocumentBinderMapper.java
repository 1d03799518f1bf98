/*
 * Maps document layout ids to their binding classes and back. For a single view, it matches the
 * layout id, checks that the view's tag is the exact layout string and builds the binding; an
 * unknown id gives null. getLayoutId does the reverse lookup from tag to id, and the array variant
 * never builds a binding.
 */
package app.document.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding7.CheckboxFormBinding;
import app.ui.binding7.ExtendedFormBinding;
import app.ui.binding7.ListFrameBinding;
import app.ui.binding7.ProfileFormBinding;
import app.ui.binding7.RecyclerFrameBinding;
import app.ui.binding7.ToolbarSliderBinding;
import com.soldania.R;

/**
 * The binders of the document layouts in the build, as com.soldania.feature.document.DataBinderMapperImpl
 * maps them (fragment_iban_preview -> ListFrameBinding, fragment_doc_collection_input_id -> ProfileFormBinding,
 * fragment_doc_collection_input_vital -> CheckboxFormBinding,
 * fragment_doc_collection_input_profile_info -> ExtendedFormBinding,
 * fragment_input_disability -> ToolbarSliderBinding, fragment_document_parsing_showcase -> RecyclerFrameBinding);
 * that mapper names bindings of screens still out.
 */
public final class DocumentBinderMapper extends DataBinderMapper {
  /**
   * These are the exact tags each root view must carry. The same strings drive both directions of
   * the mapping, so any change must match the tag set on the layout's root.
   */
  private static final String TAG_IBAN_PREVIEW = "layout/fragment_iban_preview_0";
  private static final String TAG_INPUT_ID = "layout/fragment_doc_collection_input_id_0";
  private static final String TAG_INPUT_VITAL = "layout/fragment_doc_collection_input_vital_0";
  private static final String TAG_PROFILE_INFO = "layout/fragment_doc_collection_input_profile_info_0";
  private static final String TAG_INPUT_DISABILITY = "layout/fragment_input_disability_0";
  private static final String TAG_PARSING_SHOWCASE = "layout/fragment_document_parsing_showcase_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_doc_collection_input_id) {
      // A null or different tag fails here with IllegalArgumentException, since equals on the
      // constant is false for null; only the IBAN preview below checks for null first.
      if (!TAG_INPUT_ID.equals(view.getTag())) {
        throw new IllegalArgumentException("The tag for fragment_doc_collection_input_id is invalid. Received: " + view.getTag());
      }
      return new ProfileFormBinding(component, view);
    }
    if (layoutId == R.layout.fragment_doc_collection_input_vital) {
      if (!TAG_INPUT_VITAL.equals(view.getTag())) {
        throw new IllegalArgumentException("The tag for fragment_doc_collection_input_vital is invalid. Received: " + view.getTag());
      }
      return new CheckboxFormBinding(component, view);
    }
    if (layoutId == R.layout.fragment_doc_collection_input_profile_info) {
      if (!TAG_PROFILE_INFO.equals(view.getTag())) {
        throw new IllegalArgumentException("The tag for fragment_doc_collection_input_profile_info is invalid. Received: " + view.getTag());
      }
      return new ExtendedFormBinding(component, view);
    }
    if (layoutId == R.layout.fragment_input_disability) {
      if (!TAG_INPUT_DISABILITY.equals(view.getTag())) {
        throw new IllegalArgumentException("The tag for fragment_input_disability is invalid. Received: " + view.getTag());
      }
      return new ToolbarSliderBinding(component, view);
    }
    if (layoutId == R.layout.fragment_document_parsing_showcase) {
      if (!TAG_PARSING_SHOWCASE.equals(view.getTag())) {
        throw new IllegalArgumentException("The tag for fragment_document_parsing_showcase is invalid. Received: " + view.getTag());
      }
      return new RecyclerFrameBinding(component, view);
    }
    // Any layout id not handled above gives null rather than an error.
    if (layoutId != R.layout.fragment_iban_preview) {
      return null;
    }
    Object tag = view.getTag();
    // Unlike the other layouts, a missing tag here gives a RuntimeException instead of an
    // IllegalArgumentException.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG_IBAN_PREVIEW.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_iban_preview is invalid. Received: " + tag);
    }
    return new ListFrameBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array, for any other layout, or for a tagged first view.
    // Only the IBAN preview with an untagged first view reaches the throw, so no call here yields
    // a binding.
    if (views == null || views.length == 0 || layoutId != R.layout.fragment_iban_preview || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (TAG_INPUT_ID.equals(tag)) {
      return R.layout.fragment_doc_collection_input_id;
    }
    if (TAG_INPUT_VITAL.equals(tag)) {
      return R.layout.fragment_doc_collection_input_vital;
    }
    if (TAG_PROFILE_INFO.equals(tag)) {
      return R.layout.fragment_doc_collection_input_profile_info;
    }
    if (TAG_INPUT_DISABILITY.equals(tag)) {
      return R.layout.fragment_input_disability;
    }
    if (TAG_PARSING_SHOWCASE.equals(tag)) {
      return R.layout.fragment_document_parsing_showcase;
    }
    // A null or unknown tag yields 0, since no constant equals null.
    return TAG_IBAN_PREVIEW.equals(tag) ? R.layout.fragment_iban_preview : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Null for every id; no binding-variable names are mapped.
    return null;
  }
}
