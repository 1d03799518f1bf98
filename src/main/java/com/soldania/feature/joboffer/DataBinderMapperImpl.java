/*
 * Maps the job-offer module's four layout ids to their binding classes for the data binding
 * runtime. A static table turns each JobOfferBindingIds value into a local key from 1 to 4.
 * getDataBinder switches on that key and builds the matching binding only when the root view's tag
 * names the expected layout. getLayoutId maps those same tags back to the shared ids, and
 * collectDependencies lists the five other mappers whose layouts the runtime can also resolve.
 */
package com.soldania.feature.joboffer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.joboffers.JobOfferBindingIds;

import joboffer.databinding.JobOfferItemBindingImpl;
import joboffer.databinding.JobOfferDetailsBindingImpl;
import joboffer.databinding.RecyclerToolbarBindingImpl;
import joboffer.databinding.RecyclerToolbarAltBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CELLJOBOFFERDETAILSHEADER = 1;

  private static final int LAYOUT_FRAGMENTJOBOFFERDETAILS = 2;

  private static final int LAYOUT_FRAGMENTJOBOFFEREXPERIENCESCONFIRMATION = 3;

  private static final int LAYOUT_FRAGMENTJOBOFFERLOCATIONCONFIRMATION = 4;

  /**
   * SparseIntArray.get returns 0 for keys not in the table. That is why local keys start at 1 and
   * getDataBinder tests for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(JobOfferBindingIds.detailsHeader, LAYOUT_CELLJOBOFFERDETAILSHEADER);
    layoutIds.put(JobOfferBindingIds.details, LAYOUT_FRAGMENTJOBOFFERDETAILS);
    layoutIds.put(JobOfferBindingIds.experiencesConfirmation, LAYOUT_FRAGMENTJOBOFFEREXPERIENCESCONFIRMATION);
    layoutIds.put(JobOfferBindingIds.locationConfirmation, LAYOUT_FRAGMENTJOBOFFERLOCATIONCONFIRMATION);
  }

  @Override
  public List collectDependencies() {
    // Initial capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldania.core.DataBinderMapperImpl());
    result.add(new com.soldania.feature.workercv.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: JobOfferBindingIds.details gives key 2, and a root view tagged
    // layout/fragment_job_offer_details_0 yields a JobOfferDetailsBindingImpl. The same id with
    // any other tag throws IllegalArgumentException, and an id outside the table skips this block
    // and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CELLJOBOFFERDETAILSHEADER: {
          if ("layout/cell__job_offer_details_header_0".equals(tag)) {
            return new JobOfferItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell__job_offer_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBOFFERDETAILS: {
          if ("layout/fragment_job_offer_details_0".equals(tag)) {
            return new JobOfferDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_offer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBOFFEREXPERIENCESCONFIRMATION: {
          if ("layout/fragment_job_offer_experiences_confirmation_0".equals(tag)) {
            return new RecyclerToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_offer_experiences_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBOFFERLOCATIONCONFIRMATION: {
          if ("layout/fragment_job_offer_location_confirmation_0".equals(tag)) {
            return new RecyclerToolbarAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_offer_location_confirmation is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only values for 4 layouts found. Checking based on layoutId.
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known id this overload only checks that the first view has a tag. Every path ends in
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This check is needed because a switch on a null String throws NullPointerException. Null and
    // unrecognised tags both map to 0.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/cell__job_offer_details_header_0":
        return JobOfferBindingIds.detailsHeader;
      case "layout/fragment_job_offer_details_0":
        return JobOfferBindingIds.details;
      case "layout/fragment_job_offer_experiences_confirmation_0":
        return JobOfferBindingIds.experiencesConfirmation;
      case "layout/fragment_job_offer_location_confirmation_0":
        return JobOfferBindingIds.locationConfirmation;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are held by this module; the dependency mappers are asked instead.
    return null;
  }
}
