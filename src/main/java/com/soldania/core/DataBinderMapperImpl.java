/*
 * Maps fifteen layout resource ids from LayoutIds to this module's binding classes, and maps the
 * same layouts' root tags back to those ids. getDataBinder converts a layout id into a local code
 * from 1 to 15 through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag to equal that
 * layout's tag string, and then constructs the binding. getLayoutId runs the reverse direction
 * through TAG_LAYOUT_ID_LOOKUP. The two static tables must stay in step: each tag paired with an
 * id in the reverse table is the tag the forward path checks for that id. collectDependencies
 * names the three further mappers that are consulted alongside this one.
 */
package com.soldania.core;

import app.ids2.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivitySuccessDialogShowcaseBinding;
import app.binding.FragmentAutocompleteBinding;
import app.binding.RecyclerViewBindingImpl;
import app.binding.ScrollContentBindingImpl;
import app.binding.TitledScrollBindingImpl;
import app.binding.FragmentContainerBindingImpl;
import app.binding.PhotoBindingImpl;
import app.binding.ListBindingImpl;
import app.binding.ImageTextBindingImpl;
import app.binding.ProgressBindingImpl;
import app.binding.FrameBindingImpl;
import app.binding.SettingsItemBinding;
import app.binding.TitleTextBinding;
import app.binding.ItemBottomSheetMenuTitleBinding;
import app.binding.ItemHelpActionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local codes serve only as switch labels and run densely from 1 to 15. Zero is left
   * unused because SparseIntArray.get returns 0 for an absent key.
   */
  private static final int LAYOUT_ACTIVITYSUCCESSDIALOGSHOWCASE = 1;

  private static final int LAYOUT_FRAGMENTAUTOCOMPLETE = 2;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETLIST = 3;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETMENU = 4;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETTEXT = 5;

  private static final int LAYOUT_FRAGMENTFILEPREVIEW = 6;

  private static final int LAYOUT_FRAGMENTIMGPREVIEW = 7;

  private static final int LAYOUT_FRAGMENTPDFPREVIEW = 8;

  private static final int LAYOUT_FRAGMENTPREVIEWUNAVAILABLE = 9;

  private static final int LAYOUT_FRAGMENTPROGRESS = 10;

  private static final int LAYOUT_FRAGMENTSHOWCASECONTAINER = 11;

  private static final int LAYOUT_FRAGMENTSHOWCASELIST = 12;

  private static final int LAYOUT_ITEMBOTTOMSHEETMENUBUTTON = 13;

  private static final int LAYOUT_ITEMBOTTOMSHEETMENUTITLE = 14;

  private static final int LAYOUT_ITEMHELPACTION = 15;

  /**
   * An initial capacity of 15 fits the fifteen entries put below, so the array does not need to
   * grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // The pairing made here, not the constant names, decides which tag and binding class apply.
    // For example, layoutActivityMain yields code 1, so its root must carry the
    // activity_success_dialog_showcase tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutActivityMain, LAYOUT_ACTIVITYSUCCESSDIALOGSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutItemRow, LAYOUT_FRAGMENTAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutFragmentHome, LAYOUT_FRAGMENTBOTTOMSHEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutDialogConfirm, LAYOUT_FRAGMENTBOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutItemCard, LAYOUT_FRAGMENTBOTTOMSHEETTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutToolbarMain, LAYOUT_FRAGMENTFILEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutFragmentDetail, LAYOUT_FRAGMENTIMGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutViewHolder, LAYOUT_FRAGMENTPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutItemHeader, LAYOUT_FRAGMENTPREVIEWUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutFragmentList, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutDialogAlert, LAYOUT_FRAGMENTSHOWCASECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutItemFooter, LAYOUT_FRAGMENTSHOWCASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutFragmentForm, LAYOUT_ITEMBOTTOMSHEETMENUBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutItemChip, LAYOUT_ITEMBOTTOMSHEETMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutFragmentSearch, LAYOUT_ITEMHELPACTION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 fits the three mappers added. This module lists only the base adapters and
    // the two uikit mappers, not any feature module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId equal to LayoutIds.layoutFragmentList gives 10, which selects
    // LAYOUT_FRAGMENTPROGRESS. A root tag of "layout/fragment_progress_0" then yields a
    // ProgressBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check runs before the switch so that an untagged root gets its own message.
      // Without it, equals would return false and the case would throw IllegalArgumentException
      // reporting "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. A tag from any other layout throws
      // IllegalArgumentException naming the expected layout and the received tag, rather than
      // returning null, so a mismatched view fails at once.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSUCCESSDIALOGSHOWCASE: {
          if ("layout/activity_success_dialog_showcase_0".equals(tag)) {
            return new ActivitySuccessDialogShowcaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_success_dialog_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOCOMPLETE: {
          if ("layout/fragment_autocomplete_0".equals(tag)) {
            return new FragmentAutocompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_autocomplete is invalid. Received: " + tag);
        }
        // The binding class built for a layout need not share its name; here
        // fragment_bottom_sheet_list yields a RecyclerViewBindingImpl. Change the class and the
        // tag together with the lookup entry.
        case  LAYOUT_FRAGMENTBOTTOMSHEETLIST: {
          if ("layout/fragment_bottom_sheet_list_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETMENU: {
          if ("layout/fragment_bottom_sheet_menu_0".equals(tag)) {
            return new ScrollContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETTEXT: {
          if ("layout/fragment_bottom_sheet_text_0".equals(tag)) {
            return new TitledScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPREVIEW: {
          if ("layout/fragment_file_preview_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMGPREVIEW: {
          if ("layout/fragment_img_preview_0".equals(tag)) {
            return new PhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_img_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFPREVIEW: {
          if ("layout/fragment_pdf_preview_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWUNAVAILABLE: {
          if ("layout/fragment_preview_unavailable_0".equals(tag)) {
            return new ImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESS: {
          if ("layout/fragment_progress_0".equals(tag)) {
            return new ProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWCASECONTAINER: {
          if ("layout/fragment_showcase_container_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showcase_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWCASELIST: {
          if ("layout/fragment_showcase_list_0".equals(tag)) {
            // Likewise, fragment_showcase_list builds a SettingsItemBinding and
            // item_bottom_sheet_menu_button builds a TitleTextBinding in the next case.
            return new SettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showcase_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMSHEETMENUBUTTON: {
          if ("layout/item_bottom_sheet_menu_button_0".equals(tag)) {
            return new TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_menu_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMSHEETMENUTITLE: {
          if ("layout/item_bottom_sheet_menu_title_0".equals(tag)) {
            return new ItemBottomSheetMenuTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_menu_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHELPACTION: {
          if ("layout/item_help_action_0".equals(tag)) {
            return new ItemHelpActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_help_action is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup returned 0, that is, when layoutId is none of the
    // fifteen ids above. Every code from 1 to 15 has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known id the method throws when that tag is
      // missing and otherwise returns null, so no binding is built from several views here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This is the reverse of the forward path: each tag maps to the layout id whose case checks that
   * same tag. A capacity of 15 fits the fifteen entries.
   */
  private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(15);

  static {
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_success_dialog_showcase_0", LayoutIds.layoutActivityMain);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_autocomplete_0", LayoutIds.layoutItemRow);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_bottom_sheet_list_0", LayoutIds.layoutFragmentHome);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_bottom_sheet_menu_0", LayoutIds.layoutDialogConfirm);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_bottom_sheet_text_0", LayoutIds.layoutItemCard);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_file_preview_0", LayoutIds.layoutToolbarMain);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_img_preview_0", LayoutIds.layoutFragmentDetail);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_pdf_preview_0", LayoutIds.layoutViewHolder);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_preview_unavailable_0", LayoutIds.layoutItemHeader);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_progress_0", LayoutIds.layoutFragmentList);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_showcase_container_0", LayoutIds.layoutDialogAlert);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_showcase_list_0", LayoutIds.layoutItemFooter);
    TAG_LAYOUT_ID_LOOKUP.put("layout/item_bottom_sheet_menu_button_0", LayoutIds.layoutFragmentForm);
    TAG_LAYOUT_ID_LOOKUP.put("layout/item_bottom_sheet_menu_title_0", LayoutIds.layoutItemChip);
    TAG_LAYOUT_ID_LOOKUP.put("layout/item_help_action_0", LayoutIds.layoutFragmentSearch);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, which matches the 0 used for unknown tags.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer, which is turned into 0 instead of being unboxed, so no
    // NullPointerException occurs. Example: "layout/fragment_progress_0" returns
    // LayoutIds.layoutFragmentList.
    Integer tmpVal = TAG_LAYOUT_ID_LOOKUP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not known here give null, so another mapper can name them.
    return null;
  }
}
