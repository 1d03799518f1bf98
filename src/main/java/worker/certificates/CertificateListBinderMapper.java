package worker.certificates;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.R;

import app.ui.binding2.SwipeRefreshBinding;

/**
 * The certificate list's layout (fragment_certificate_list) to its binding, SwipeRefreshBinding, as
 * the worker CV module's full mapper (com.soldania.feature.workercv.DataBinderMapperImpl, not in the
 * build) pairs them, checked against the root tag the layout carries.
 */
public final class CertificateListBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_certificate_list_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.fragment_certificate_list) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_certificate_list is invalid. Received: " + tag);
    }
    return new SwipeRefreshBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? R.layout.fragment_certificate_list : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
