/*
 * Builds the data binding for the job offer details layout: a request for any other layout gets
 * null, and the root view must carry the expected tag before a binding is made. getLayoutId maps
 * the same tag back to the layout id.
 */
package joboffer.details;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import joboffer.databinding.JobOfferDetailsBindingImpl;

/**
 * The binder of the job offer details' layout, as com.soldania.feature.joboffer.DataBinderMapperImpl
 * maps it (fragment_job_offer_details -> JobOfferDetailsBindingImpl); that mapper is not in the build.
 */
public final class JobOfferDetailsBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_job_offer_details_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != com.soldania.R.layout.fragment_job_offer_details) {
      return null;
    }
    Object tag = view.getTag();
    // TAG.equals keeps a null tag from throwing a NullPointerException; a null tag fails the check
    // instead.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_job_offer_details is invalid. Received: " + tag);
    }
    return new JobOfferDetailsBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, null included, gives 0.
    return TAG.equals(tag) ? com.soldania.R.layout.fragment_job_offer_details : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
