/*
 * Maps three layout ids to their data-binding classes, and layout tags back to ids. getDataBinder
 * checks that the root view carries the tag tagOf expects before it picks a binding. getLayoutId
 * is the reverse lookup, and unknown ids or tags yield null or 0.
 */
package app.cv.review;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.R;

import app.ui.binding2.DetailBinding;
import app.ui.binding2.ResumeReviewExperiencesBinding;
import app.ui.binding2.SettingsBinding;

/**
 * The binders of the CV experiences layouts (fragment_resume_review_experiences ->
 * ResumeReviewExperiencesBinding, fragment_add_experience -> DetailBinding) and of the parsed
 * resume's preview (fragment_resume_review -> SettingsBinding).
 */
public final class ExperiencesBinderMapper extends DataBinderMapper {
  /**
   * These strings must equal the tags on the layouts' root views. tagOf and getLayoutId convert
   * between them and the layout ids.
   */
  private static final String EXPERIENCES_TAG = "layout/fragment_resume_review_experiences_0";
  private static final String ADD_EXPERIENCE_TAG = "layout/fragment_add_experience_0";
  private static final String PREVIEW_TAG = "layout/fragment_resume_review_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String expected = tagOf(layoutId);
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tag for another layout throws, for example when the add-experience tag is expected but the
    // preview tag arrives.
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_resume_review) {
      return new SettingsBinding(component, view);
    }
    // tagOf was non-null, so an id that reaches here and is not add-experience is
    // fragment_resume_review_experiences.
    return layoutId == R.layout.fragment_add_experience
        ? new DetailBinding(component, view)
        : new ResumeReviewExperiencesBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null for an empty array, an unknown layout or a tagged first view. Only an untagged first
    // view of a known layout throws.
    if (views == null || views.length == 0 || tagOf(layoutId) == null || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (EXPERIENCES_TAG.equals(tag)) {
      return R.layout.fragment_resume_review_experiences;
    }
    if (PREVIEW_TAG.equals(tag)) {
      return R.layout.fragment_resume_review;
    }
    // Any other tag, null included, gives 0.
    return ADD_EXPERIENCE_TAG.equals(tag) ? R.layout.fragment_add_experience : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding-variable ids are mapped here, so every id gives null.
    return null;
  }

  private static String tagOf(int layoutId) {
    if (layoutId == R.layout.fragment_resume_review_experiences) {
      return EXPERIENCES_TAG;
    }
    if (layoutId == R.layout.fragment_resume_review) {
      return PREVIEW_TAG;
    }
    return layoutId == R.layout.fragment_add_experience ? ADD_EXPERIENCE_TAG : null;
  }
}
