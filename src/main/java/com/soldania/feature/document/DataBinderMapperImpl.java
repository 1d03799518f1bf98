/*
 * Turns inflated views into data-binding objects for the ten layouts of this feature module, and
 * names the mappers it depends on. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 10. getDataBinder switches on that index,
 * checks the root view's tag against the single expected string and constructs the matching
 * binding class. getLayoutId goes the other way, from a tag string back to the resource id. Any id
 * or tag not listed yields null or 0, leaving it to another mapper.
 */
package com.soldania.feature.document;

import documentlayouts.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding7.DocCollectionDocumentListBinding;
import app.ui.binding7.DocCollectionErrorShowcaseBinding;
import app.ui.binding7.ProfileFormBinding;
import app.ui.binding7.ExtendedFormBinding;
import app.ui.binding7.CheckboxFormBinding;
import app.ui.binding7.RecyclerFrameBinding;
import app.ui.binding7.TabPagerFrameBinding;
import app.ui.binding7.ListFrameBinding;
import app.ui.binding7.ToolbarSliderBinding;
import app.ui.binding7.SwipeListBinding;

/**
 * Builds bindings for this module's ten layouts; layouts from other modules are handled by the
 * mappers that collectDependencies() returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout that is not listed.
   */
  private static final int LAYOUT_FRAGMENTDOCCOLLECTIONDOCUMENTLIST = 1;

  private static final int LAYOUT_FRAGMENTDOCCOLLECTIONERRORSHOWCASE = 2;

  private static final int LAYOUT_FRAGMENTDOCCOLLECTIONINPUTID = 3;

  private static final int LAYOUT_FRAGMENTDOCCOLLECTIONINPUTPROFILEINFO = 4;

  private static final int LAYOUT_FRAGMENTDOCCOLLECTIONINPUTVITAL = 5;

  private static final int LAYOUT_FRAGMENTDOCUMENTPARSINGSHOWCASE = 6;

  private static final int LAYOUT_FRAGMENTDOCUMENTPREVIEW = 7;

  private static final int LAYOUT_FRAGMENTIBANPREVIEW = 8;

  private static final int LAYOUT_FRAGMENTINPUTDISABILITY = 9;

  private static final int LAYOUT_FRAGMENTPERSONALDOCUMENTS = 10;

  // Maps layout resource ids to the local indices used in the switch below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // One entry per constant above. Adding a layout needs a new constant, an entry here, a switch
    // case in getDataBinder and a tag case in getLayoutId, or the four stay out of step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.docCollectionDocumentList, LAYOUT_FRAGMENTDOCCOLLECTIONDOCUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.docCollectionErrorShowcase, LAYOUT_FRAGMENTDOCCOLLECTIONERRORSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.docCollectionInputId, LAYOUT_FRAGMENTDOCCOLLECTIONINPUTID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.docCollectionInputProfileInfo, LAYOUT_FRAGMENTDOCCOLLECTIONINPUTPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.docCollectionInputVital, LAYOUT_FRAGMENTDOCCOLLECTIONINPUTVITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.documentParsingShowcase, LAYOUT_FRAGMENTDOCUMENTPARSINGSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.documentPreview, LAYOUT_FRAGMENTDOCUMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ibanPreview, LAYOUT_FRAGMENTIBANPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.inputDisability, LAYOUT_FRAGMENTINPUTDISABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.personalDocuments, LAYOUT_FRAGMENTPERSONALDOCUMENTS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the four mappers added below, and they appear in the list in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldania.core.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.ibanPreview gives 8, which reaches the case that builds ListFrameBinding.
    // An id from another module gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a listed layout, a missing tag is an error rather than a miss, so it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDOCCOLLECTIONDOCUMENTLIST: {
          // Each case accepts exactly one tag ending in _0. Any other tag for a listed layout
          // throws IllegalArgumentException naming the layout and the tag received.
          if("layout/fragment_doc_collection_document_list_0".equals(tag)) {
            return new DocCollectionDocumentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_collection_document_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCCOLLECTIONERRORSHOWCASE: {
          if("layout/fragment_doc_collection_error_showcase_0".equals(tag)) {
            return new DocCollectionErrorShowcaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_collection_error_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCCOLLECTIONINPUTID: {
          if("layout/fragment_doc_collection_input_id_0".equals(tag)) {
            return new ProfileFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_collection_input_id is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCCOLLECTIONINPUTPROFILEINFO: {
          if("layout/fragment_doc_collection_input_profile_info_0".equals(tag)) {
            return new ExtendedFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_collection_input_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCCOLLECTIONINPUTVITAL: {
          if("layout/fragment_doc_collection_input_vital_0".equals(tag)) {
            return new CheckboxFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_collection_input_vital is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTPARSINGSHOWCASE: {
          if("layout/fragment_document_parsing_showcase_0".equals(tag)) {
            return new RecyclerFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_parsing_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTPREVIEW: {
          if("layout/fragment_document_preview_0".equals(tag)) {
            return new TabPagerFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIBANPREVIEW: {
          if("layout/fragment_iban_preview_0".equals(tag)) {
            return new ListFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iban_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTDISABILITY: {
          if("layout/fragment_input_disability_0".equals(tag)) {
            return new ToolbarSliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_disability is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALDOCUMENTS: {
          if("layout/fragment_personal_documents_0".equals(tag)) {
            return new SwipeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_documents is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, since every index from 1 to 10 has a case that
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup takes place.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a listed layout only the first view's tag is checked, and a null tag throws. Otherwise
    // the method still returns null, because no case builds a binding from several root views.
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
    // Unknown or null tags give 0, matching the "not one of ours" convention above.
    if(tag == null) {
      return 0;
    }
    // Each case is the inverse of a tag check in getDataBinder. For example,
    // "layout/fragment_document_preview_0" returns LayoutIds.documentPreview, whose lookup index 7
    // selects TabPagerFrameBinding.
    switch(tag) {
      case "layout/fragment_doc_collection_document_list_0": return LayoutIds.docCollectionDocumentList;
      case "layout/fragment_doc_collection_error_showcase_0": return LayoutIds.docCollectionErrorShowcase;
      case "layout/fragment_doc_collection_input_id_0": return LayoutIds.docCollectionInputId;
      case "layout/fragment_doc_collection_input_profile_info_0": return LayoutIds.docCollectionInputProfileInfo;
      case "layout/fragment_doc_collection_input_vital_0": return LayoutIds.docCollectionInputVital;
      case "layout/fragment_document_parsing_showcase_0": return LayoutIds.documentParsingShowcase;
      case "layout/fragment_document_preview_0": return LayoutIds.documentPreview;
      case "layout/fragment_iban_preview_0": return LayoutIds.ibanPreview;
      case "layout/fragment_input_disability_0": return LayoutIds.inputDisability;
      case "layout/fragment_personal_documents_0": return LayoutIds.personalDocuments;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding id names are kept here; null lets the dependency mappers supply the name.
    return null;
  }
}
