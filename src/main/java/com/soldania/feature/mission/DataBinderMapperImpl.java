/*
 * Resolves a layout resource id and an inflated root view to the matching data binding object for
 * this module's eight layouts. The static table turns each known LayoutIds constant into a small
 * index. getDataBinder looks that index up, checks the root view's tag against the expected layout
 * tag and builds the binding class for that tag. Ids missing from the table return null,
 * collectDependencies lists six further mappers, and the array overload never builds a binding.
 */
package com.soldania.feature.mission;

import app.databinding.PhotoViewBindingImpl;
import app.databinding.WebPageBindingImpl;
import app.databinding.RecyclerScreenBindingImpl;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.FragmentMissionChecklistCertificateAddBinding;
import app.databinding.FragmentMissionChecklistCertificateListBinding;
import app.databinding.FragmentSecurityTrainingCorrectionBinding;
import app.databinding.FragmentSecurityTrainingQuizBinding;

import app.instruction.nav.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are LayoutIds constants and values are the indexes 1 to 8 switched on below;
   * SparseIntArray.get returns 0 for a missing key, so every index must stay above zero.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  // Maps each layout resource id to the index used in getDataBinder
  static {
    // Each index here must match a case in the single-view getDataBinder, because an index with no
    // case makes that method return null.
    layoutIds.put(LayoutIds.LAYOUT_CELL_PDF_PAGE, 1);
    layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_INSTRUCTION_LINK_PREVIEW, 2);
    layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_INSTRUCTION_PDF_PREVIEW, 3);
    layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_INSTRUCTION_PREVIEW, 4);
    layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_MISSION_CHECKLIST_CERTIFICATE_ADD, 5);
    layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_MISSION_CHECKLIST_CERTIFICATE_LIST, 6);
    layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_SECURITY_TRAINING_CORRECTION, 7);
    layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_SECURITY_TRAINING_QUIZ, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding six mappers, with the androidx base adapters mapper
    // first; the initial capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldania.core.DataBinderMapperImpl());
    result.add(new com.soldania.feature.feed.DataBinderMapperImpl());
    result.add(new com.soldania.feature.joboffer.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0 and goes straight to the null return without reading the
    // view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout requires a tagged root view, so a null tag throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: LAYOUT_FRAGMENT_SECURITY_TRAINING_QUIZ maps to 8, so a view tagged
      // "layout/fragment_security_training_quiz_0" yields a FragmentSecurityTrainingQuizBinding,
      // and any other tag throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is compared with equals against the Object tag, so a tag that is not a
          // String never matches.
          if ("layout/cell__pdf_page_0".equals(tag)) {
            return new PhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell__pdf_page is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_instruction_link_preview_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction_link_preview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_instruction_pdf_preview_0".equals(tag)) {
            return new RecyclerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction_pdf_preview is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_instruction_preview_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction_preview is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_mission_checklist_certificate_add_0".equals(tag)) {
            return new FragmentMissionChecklistCertificateAddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_checklist_certificate_add is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_mission_checklist_certificate_list_0".equals(tag)) {
            return new FragmentMissionChecklistCertificateListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_checklist_certificate_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_security_training_correction_0".equals(tag)) {
            return new FragmentSecurityTrainingCorrectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_security_training_correction is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_security_training_quiz_0".equals(tag)) {
            return new FragmentSecurityTrainingQuizBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_security_training_quiz is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is always in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known id only the first view's tag is checked: a null tag throws, and otherwise the
    // method still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
