/*
 * Turns inflated views of this module's ten layouts into their data binding classes. A static
 * SparseIntArray maps each LayoutIds value to a local code from 1 to 10. getDataBinder looks the
 * id up, requires a tag on the root view, and builds the binding only when the tag equals that
 * layout's variant-0 string, throwing otherwise. collectDependencies returns five further mappers
 * for the data binding library to consult, and ids unknown here yield null.
 */
package com.soldania.feature.workercv;

import app.ui.binding2.TitleInputBinding;
import app.ui.binding2.AddDegreeBinding;
import app.ui.binding2.ActionSheetBindingImpl;
import app.ui.binding2.ButtonBindingImpl;
import app.ui.binding2.CellBindingImpl;
import app.ui.binding2.SwipeRefreshBinding;
import app.ui.binding2.SettingsBinding;
import app.ui.binding2.ResumeReviewExperiencesBinding;
import app.ui.binding2.DetailBinding;
import app.ui.binding2.SearchBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.layouts.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can stand
   * for a layout outside this module.
   */
  private static final int LAYOUT_CELLCERTIFICATEDATEINPUT = 1;

  private static final int LAYOUT_FRAGMENTADDDEGREE = 2;

  private static final int LAYOUT_FRAGMENTADDEXPERIENCE = 3;

  private static final int LAYOUT_FRAGMENTCERTIFICATEDATEINPUT = 4;

  private static final int LAYOUT_FRAGMENTCERTIFICATEDOCUMENTTYPE = 5;

  private static final int LAYOUT_FRAGMENTCERTIFICATEINCOMPLETE = 6;

  private static final int LAYOUT_FRAGMENTCERTIFICATELIST = 7;

  private static final int LAYOUT_FRAGMENTJOBAUTOCOMPLETE = 8;

  private static final int LAYOUT_FRAGMENTRESUMEREVIEW = 9;

  private static final int LAYOUT_FRAGMENTRESUMEREVIEWEXPERIENCES = 10;

  /**
   * Initial capacity 10 matches the ten entries put in the static block. Each LayoutIds value must
   * be distinct, or a later put overwrites an earlier one.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(10);

  static {
    layoutIdMap.put(LayoutIds.CELL_CERTIFICATE_DATE_INPUT, LAYOUT_CELLCERTIFICATEDATEINPUT);
    layoutIdMap.put(LayoutIds.FRAGMENT_ADD_DEGREE, LAYOUT_FRAGMENTADDDEGREE);
    layoutIdMap.put(LayoutIds.FRAGMENT_ADD_EXPERIENCE, LAYOUT_FRAGMENTADDEXPERIENCE);
    layoutIdMap.put(LayoutIds.FRAGMENT_CERTIFICATE_DATE_INPUT, LAYOUT_FRAGMENTCERTIFICATEDATEINPUT);
    layoutIdMap.put(LayoutIds.FRAGMENT_CERTIFICATE_DOCUMENT_TYPE, LAYOUT_FRAGMENTCERTIFICATEDOCUMENTTYPE);
    layoutIdMap.put(LayoutIds.FRAGMENT_CERTIFICATE_INCOMPLETE, LAYOUT_FRAGMENTCERTIFICATEINCOMPLETE);
    layoutIdMap.put(LayoutIds.FRAGMENT_CERTIFICATE_LIST, LAYOUT_FRAGMENTCERTIFICATELIST);
    layoutIdMap.put(LayoutIds.FRAGMENT_JOB_AUTOCOMPLETE, LAYOUT_FRAGMENTJOBAUTOCOMPLETE);
    layoutIdMap.put(LayoutIds.FRAGMENT_RESUME_REVIEW, LAYOUT_FRAGMENTRESUMEREVIEW);
    layoutIdMap.put(LayoutIds.FRAGMENT_RESUME_REVIEW_EXPERIENCES, LAYOUT_FRAGMENTRESUMEREVIEWEXPERIENCES);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below. Each call builds new instances rather than
    // caching them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldania.core.DataBinderMapperImpl());
    result.add(new com.soldania.feature.camera.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 and go straight to return null. For example,
    // LayoutIds.FRAGMENT_CERTIFICATE_LIST gives 7, and a root view tagged
    // layout/fragment_certificate_list_0 then yields a SwipeRefreshBinding.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root view is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the ten codes has a case, and each case compares the tag by exact string equality.
      switch(localizedLayoutId) {
        case  LAYOUT_CELLCERTIFICATEDATEINPUT: {
          // Only the variant-0 tag is accepted, and any other tag throws. For example, the
          // FRAGMENT_ADD_DEGREE id with tag "layout/fragment_add_degree_0" gives a
          // AddDegreeBinding.
          if("layout/cell__certificate_date_input_0".equals(tag)) {
            return new TitleInputBinding(component, view);
          }
          // Any other tag, including a different variant suffix, throws with the received tag in
          // the message.
          throw new IllegalArgumentException("The tag for cell__certificate_date_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDEGREE: {
          if("layout/fragment_add_degree_0".equals(tag)) {
            return new AddDegreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_degree is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDEXPERIENCE: {
          if("layout/fragment_add_experience_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCERTIFICATEDATEINPUT: {
          if("layout/fragment_certificate_date_input_0".equals(tag)) {
            return new ActionSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certificate_date_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCERTIFICATEDOCUMENTTYPE: {
          if("layout/fragment_certificate_document_type_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certificate_document_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCERTIFICATEINCOMPLETE: {
          if("layout/fragment_certificate_incomplete_0".equals(tag)) {
            return new CellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certificate_incomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCERTIFICATELIST: {
          if("layout/fragment_certificate_list_0".equals(tag)) {
            return new SwipeRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certificate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBAUTOCOMPLETE: {
          if("layout/fragment_job_autocomplete_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESUMEREVIEW: {
          if("layout/fragment_resume_review_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resume_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESUMEREVIEWEXPERIENCES: {
          if("layout/fragment_resume_review_experiences_0".equals(tag)) {
            return new ResumeReviewExperiencesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resume_review_experiences is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIdMap, since every code it holds returns or throws
    // inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so indexing views[0] below stays in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known id with an untagged first view throws.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached for a known id whose first view is tagged: no case here builds a binding from a
    // view array.
    return null;
  }
}
