/*
 * Maps a single layout to its data binding class. Every other layout id, multi-view root or BR id
 * gets null or 0.
 */
package selmenix;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import joboffer.databinding.RecyclerToolbarBindingImpl;

/**
 * The binder of the job offer experiences page's layout, as com.soldania.feature.joboffer.DataBinderMapperImpl
 * maps it (fragment_job_offer_experiences_confirmation -> RecyclerToolbarBindingImpl); that mapper is not
 * in the build.
 */
public final class ExperiencesBinderMapper extends DataBinderMapper {
  /**
   * The tag the layout's root view must carry; getLayoutId maps it back to the layout id.
   */
  private static final String TAG = "layout/fragment_job_offer_experiences_confirmation_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != com.soldania.R.layout.fragment_job_offer_experiences_confirmation) {
      return null;
    }
    Object tag = view.getTag();
    // A root with no tag throws, a different tag throws with the received value, and only an exact
    // match builds the binding.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_job_offer_experiences_confirmation is invalid. Received: " + tag);
    }
    return new RecyclerToolbarBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not handled here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0.
    return TAG.equals(tag) ? com.soldania.R.layout.fragment_job_offer_experiences_confirmation : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
