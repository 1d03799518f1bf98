/*
 * Turns a layout resource id plus the root view's tag into a binding object for the 32 layouts
 * this module maps, and turns a tag back into a layout id. getDataBinder looks the layout id up in
 * layoutIdMap to get a small index. It then requires the tag to equal the "layout/<name>_0" string
 * for that index and constructs the binding class fixed by that index's case; an unmapped id gives
 * null. getLayoutId reads InnerLayoutIdLookup, whose keys are those same tag strings. The array
 * overload and convertBrIdToString never build or name anything. All tables are static and filled
 * once during class initialization.
 */
package com.soldania.uikit;

import app.ui.binding3.LottieFrameBindingImpl;
import app.ui.binding3.LottieFrameAltBindingImpl;
import app.ui.binding3.ImageOverlayBindingImpl;
import app.ui.binding3.SingleImageBindingImpl;
import app.ui.binding3.PhotoViewBindingImpl;
import app.ui.binding3.ProgressCardBindingImpl;
import app.ui.binding3.ChipItemBindingImpl;
import app.ui.binding3.CheckBoxItemBinding;
import app.ui.binding3.RadioItemBinding;
import app.ui.binding3.SwitchItemBinding;
import app.ui.binding3.TextFrameBinding;
import app.ui.binding3.TaggedViewBinding;
import app.ui.binding3.MaterialButtonBinding;
import app.ui.binding3.ButtonSwitchBinding;
import app.ui.binding3.SliderLayoutBinding;
import app.ui.binding3.CardItemBinding;
import app.ui.binding3.LottieBinding;
import app.ui.binding3.TabsBinding;
import app.ui.binding3.ChipGroupBinding;
import app.ui.binding3.ChipItemFullBinding;
import app.ui.binding3.CardBinding;
import app.ui.binding3.ButtonProgressBindingImpl;
import app.ui.binding3.AnimatedTextBinding;
import app.ui.binding3.OverlayBindingImpl;
import app.ui.binding3.ActionBindingImpl;
import app.ui.binding3.LoadingButtonBindingImpl;
import app.ui.binding3.LoaderCellBindingImpl;
import app.ui.binding3.DualButtonBindingImpl;
import app.ui.binding3.ChipCardBindingImpl;
import app.ui.binding3.DividerBindingImpl;
import app.ui.binding3.LabelBindingImpl;
import app.ui.binding3.TextLabelBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.layouts.LayoutIds;

/**
 * Holds no instance state: every instance reads the same static tables, so any number of instances
 * behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local binding indices used in getDataBinder.
    private static final SparseIntArray layoutIdMap = new SparseIntArray(33);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder reads 0 as not mapped here. The index alone picks the binding class.
        // cell__acknowledge_text gets 1, and case 1 builds ButtonSwitchBinding, so changing a
        // number here without moving its case would bind a different class.
        layoutIdMap.put(LayoutIds.cell__acknowledge_text, 1);
        layoutIdMap.put(LayoutIds.cell__bloc_info, 2);
        layoutIdMap.put(LayoutIds.cell__chip_group, 3);
        layoutIdMap.put(LayoutIds.cell__contract_card, 4);
        layoutIdMap.put(LayoutIds.cell__cta, 5);
        layoutIdMap.put(LayoutIds.cell__cta_dummy, 6);
        layoutIdMap.put(LayoutIds.cell__cta_outline, 7);
        layoutIdMap.put(LayoutIds.cell__cta_with_secondary_cta, 8);
        layoutIdMap.put(LayoutIds.cell__currency_header, 9);
        layoutIdMap.put(LayoutIds.cell__divider, 10);
        layoutIdMap.put(LayoutIds.cell__divider_with_label, 11);
        layoutIdMap.put(LayoutIds.cell__divider_with_text, 12);
        layoutIdMap.put(LayoutIds.cell__loader, 14);
        layoutIdMap.put(LayoutIds.cell__loader_pagination, 15);
        layoutIdMap.put(LayoutIds.cell__map, 16);
        layoutIdMap.put(LayoutIds.cell__page_illustration, 17);
        layoutIdMap.put(LayoutIds.cell__pdf_page, 18);
        layoutIdMap.put(LayoutIds.cell__relevancy_progress_card, 19);
        layoutIdMap.put(LayoutIds.cell__row_basic, 20);
        layoutIdMap.put(LayoutIds.cell__row_checkbox, 21);
        layoutIdMap.put(LayoutIds.cell__row_radio, 22);
        layoutIdMap.put(LayoutIds.cell__row_switch, 23);
        layoutIdMap.put(LayoutIds.cell__search_button, 24);
        layoutIdMap.put(LayoutIds.cell__section_footer, 25);
        layoutIdMap.put(LayoutIds.cell__section_header, 26);
        layoutIdMap.put(LayoutIds.cell__slider, 27);
        layoutIdMap.put(LayoutIds.cell__success_indicator, 28);
        layoutIdMap.put(LayoutIds.cell__title, 29);
        layoutIdMap.put(LayoutIds.cell_tab, 30);
        layoutIdMap.put(LayoutIds.layout_content_progress_fullscreen, 31);
        layoutIdMap.put(LayoutIds.layout_content_state, 32);
        layoutIdMap.put(LayoutIds.layout_loader_fullscreen, 33);
    }

    /**
     * Other mappers this one depends on. A new list is built on each call. (The uikit library's
     * own mapper, com.soldania.uikit.lib.DataBinderMapperImpl, exists nowhere and is not listed.)
     */
    @Override
    public List collectDependencies() {
        // The capacity of 2 is only a sizing hint; one mapper is added.
        ArrayList list = new ArrayList(2);
        // A fresh base-adapters mapper from the AndroidX data binding library, the only dependency
        // returned.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * The int parameter arrives as a layout resource id and is overwritten with the local index.
     * An unmapped id gives null without reading the tag. A mapped id with a null tag throws
     * RuntimeException. A tag that differs from the expected string throws
     * IllegalArgumentException naming the layout. A match returns a new binding built from the
     * component and the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Reuses the parameter, which from here holds an index from 1 to 33, or 0. Example:
        // LayoutIds.cell__slider becomes 27, while an id absent from the table becomes 0.
        layoutId = layoutIdMap.get(layoutId);
        if (layoutId > 0) {
            // The tag is read only once the layout is known to be mapped, so views of unmapped
            // layouts may carry any tag or none.
            Object tag = view.getTag();
            if (tag == null) {
                // A null tag on a mapped layout is reported as RuntimeException, apart from the
                // IllegalArgumentException used for a wrong tag.
                throw new RuntimeException("view must have a tag");
            } else {
                // Every case either returns a binding or throws, so no case falls through into the
                // next. The descending order of the cases has no effect on which one runs.
                switch (layoutId) {
                    // Reached only for an index without a case; each mapped index has one (13,
                    // cell__job_offer_card, is not mapped: its binding class exists nowhere).
                    default:
                        return null;
                    case 33:
                        // The match uses String.equals against the literal, so it is exact and
                        // case-sensitive, and a tag that is not a String fails and throws.
                        // Example: for index 33, the tag "layout/layout_loader_fullscreen_0"
                        // yields LoaderCellBindingImpl, while "layout/layout_loader_fullscreen_1"
                        // throws.
                        if ("layout/layout_loader_fullscreen_0".equals(tag)) {
                            return new LoaderCellBindingImpl(component, view);
                        }

                        // The received tag is appended through its toString. It cannot be null
                        // here, because the null case threw earlier.
                        throw new IllegalArgumentException("The tag for layout_loader_fullscreen is invalid. Received: " + tag);
                    case 32:
                        if ("layout/layout_content_state_0".equals(tag)) {
                            return new ActionBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for layout_content_state is invalid. Received: " + tag);
                    case 31:
                        if ("layout/layout_content_progress_fullscreen_0".equals(tag)) {
                            return new AnimatedTextBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for layout_content_progress_fullscreen is invalid. Received: " + tag);
                    case 30:
                        if ("layout/cell_tab_0".equals(tag)) {
                            return new TabsBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell_tab is invalid. Received: " + tag);
                    case 29:
                        if ("layout/cell__title_0".equals(tag)) {
                            // Index 29, from cell__title, yields CardBinding. The class comes from
                            // this case, not from the layout's name.
                            return new CardBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__title is invalid. Received: " + tag);
                    case 28:
                        if ("layout/cell__success_indicator_0".equals(tag)) {
                            return new LottieBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__success_indicator is invalid. Received: " + tag);
                    case 27:
                        if ("layout/cell__slider_0".equals(tag)) {
                            return new SliderLayoutBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__slider is invalid. Received: " + tag);
                    case 26:
                        if ("layout/cell__section_header_0".equals(tag)) {
                            // Likewise, cell__section_header, at index 26, gets
                            // MaterialButtonBinding only because of this case.
                            return new MaterialButtonBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__section_header is invalid. Received: " + tag);
                    case 25:
                        if ("layout/cell__section_footer_0".equals(tag)) {
                            return new TaggedViewBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__section_footer is invalid. Received: " + tag);
                    case 24:
                        if ("layout/cell__search_button_0".equals(tag)) {
                            return new TextFrameBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__search_button is invalid. Received: " + tag);
                    case 23:
                        if ("layout/cell__row_switch_0".equals(tag)) {
                            return new SwitchItemBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__row_switch is invalid. Received: " + tag);
                    case 22:
                        if ("layout/cell__row_radio_0".equals(tag)) {
                            return new RadioItemBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__row_radio is invalid. Received: " + tag);
                    case 21:
                        if ("layout/cell__row_checkbox_0".equals(tag)) {
                            return new CheckBoxItemBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__row_checkbox is invalid. Received: " + tag);
                    case 20:
                        if ("layout/cell__row_basic_0".equals(tag)) {
                            // Trace: a root view from cell__row_basic tagged
                            // "layout/cell__row_basic_0" maps to 20 and returns a
                            // ChipItemBindingImpl for that view.
                            return new ChipItemBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__row_basic is invalid. Received: " + tag);
                    case 19:
                        if ("layout/cell__relevancy_progress_card_0".equals(tag)) {
                            return new ProgressCardBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__relevancy_progress_card is invalid. Received: " + tag);
                    case 18:
                        if ("layout/cell__pdf_page_0".equals(tag)) {
                            return new PhotoViewBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__pdf_page is invalid. Received: " + tag);
                    case 17:
                        if ("layout/cell__page_illustration_0".equals(tag)) {
                            return new SingleImageBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__page_illustration is invalid. Received: " + tag);
                    case 16:
                        if ("layout/cell__map_0".equals(tag)) {
                            return new ImageOverlayBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__map is invalid. Received: " + tag);
                    case 15:
                        if ("layout/cell__loader_pagination_0".equals(tag)) {
                            return new LottieFrameAltBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__loader_pagination is invalid. Received: " + tag);
                    case 14:
                        if ("layout/cell__loader_0".equals(tag)) {
                            return new LottieFrameBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__loader is invalid. Received: " + tag);
                    case 12:
                        if ("layout/cell__divider_with_text_0".equals(tag)) {
                            return new TextLabelBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__divider_with_text is invalid. Received: " + tag);
                    case 11:
                        if ("layout/cell__divider_with_label_0".equals(tag)) {
                            return new LabelBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__divider_with_label is invalid. Received: " + tag);
                    case 10:
                        if ("layout/cell__divider_0".equals(tag)) {
                            return new DividerBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__divider is invalid. Received: " + tag);
                    case 9:
                        if ("layout/cell__currency_header_0".equals(tag)) {
                            return new ChipCardBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__currency_header is invalid. Received: " + tag);
                    case 8:
                        if ("layout/cell__cta_with_secondary_cta_0".equals(tag)) {
                            return new DualButtonBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__cta_with_secondary_cta is invalid. Received: " + tag);
                    case 7:
                        if ("layout/cell__cta_outline_0".equals(tag)) {
                            return new LoadingButtonBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__cta_outline is invalid. Received: " + tag);
                    case 6:
                        if ("layout/cell__cta_dummy_0".equals(tag)) {
                            return new OverlayBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__cta_dummy is invalid. Received: " + tag);
                    case 5:
                        if ("layout/cell__cta_0".equals(tag)) {
                            return new ButtonProgressBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__cta is invalid. Received: " + tag);
                    case 4:
                        if ("layout/cell__contract_card_0".equals(tag)) {
                            return new ChipItemFullBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__contract_card is invalid. Received: " + tag);
                    case 3:
                        if ("layout/cell__chip_group_0".equals(tag)) {
                            return new ChipGroupBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__chip_group is invalid. Received: " + tag);
                    case 2:
                        if ("layout/cell__bloc_info_0".equals(tag)) {
                            return new CardItemBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__bloc_info is invalid. Received: " + tag);
                    case 1:
                        if ("layout/cell__acknowledge_text_0".equals(tag)) {
                            // Index 1 is the smallest one in use; a 0 never reaches the switch.
                            return new ButtonSwitchBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for cell__acknowledge_text is invalid. Received: " + tag);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Builds no binding for any input. For a non-empty array and a mapped layout, it only checks
     * views[0] for a tag and throws RuntimeException when that tag is null; every other path
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIdMap.get(layoutId);
            // Only the first element's tag is examined. A null first element throws
            // NullPointerException from getTag.
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        // Reached alike for a null or empty array, an unmapped layout, or a tagged first view.
        return null;
    }

    /**
     * The layout id whose root carries this tag, or 0 for a tag this module does not map.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the table is touched, so it does not cause
        // InnerLayoutIdLookup to load.
        if (tag == null) {
            return 0;
        }
        // The first lookup with a non-null tag triggers class initialization of
        // InnerLayoutIdLookup, which fills sKeys. The JVM runs that once and finishes it before
        // any thread reads the map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A miss gives a null Integer, which is turned into 0 instead of being unboxed. Example:
        // "layout/cell__map_0" gives LayoutIds.cell__map, while "layout/cell__map" without the
        // suffix gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable names are kept here, so every id gives null.
        return null;
    }

    /**
     * Its keys are exactly the tag strings that getDataBinder compares against, and its values are
     * the layout ids keyed in layoutIdMap, so the two lookups round-trip. For example,
     * getLayoutId("layout/cell__slider_0") returns LayoutIds.cell__slider, which layoutIdMap turns
     * into 27. Adding a layout means updating both tables and adding a case.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 32 is only the starting capacity. With HashMap's default load factor of 0.75, the table
         * resizes once the block below passes 24 entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

        static {
            // Each key must match the literal in getDataBinder character for character; otherwise
            // a tag that getLayoutId resolves would still be rejected there.
            sKeys.put("layout/cell__acknowledge_text_0", LayoutIds.cell__acknowledge_text);
            sKeys.put("layout/cell__bloc_info_0", LayoutIds.cell__bloc_info);
            sKeys.put("layout/cell__chip_group_0", LayoutIds.cell__chip_group);
            sKeys.put("layout/cell__contract_card_0", LayoutIds.cell__contract_card);
            sKeys.put("layout/cell__cta_0", LayoutIds.cell__cta);
            sKeys.put("layout/cell__cta_dummy_0", LayoutIds.cell__cta_dummy);
            sKeys.put("layout/cell__cta_outline_0", LayoutIds.cell__cta_outline);
            sKeys.put("layout/cell__cta_with_secondary_cta_0", LayoutIds.cell__cta_with_secondary_cta);
            sKeys.put("layout/cell__currency_header_0", LayoutIds.cell__currency_header);
            sKeys.put("layout/cell__divider_0", LayoutIds.cell__divider);
            sKeys.put("layout/cell__divider_with_label_0", LayoutIds.cell__divider_with_label);
            sKeys.put("layout/cell__divider_with_text_0", LayoutIds.cell__divider_with_text);
            sKeys.put("layout/cell__loader_0", LayoutIds.cell__loader);
            sKeys.put("layout/cell__loader_pagination_0", LayoutIds.cell__loader_pagination);
            sKeys.put("layout/cell__map_0", LayoutIds.cell__map);
            sKeys.put("layout/cell__page_illustration_0", LayoutIds.cell__page_illustration);
            sKeys.put("layout/cell__pdf_page_0", LayoutIds.cell__pdf_page);
            sKeys.put("layout/cell__relevancy_progress_card_0", LayoutIds.cell__relevancy_progress_card);
            sKeys.put("layout/cell__row_basic_0", LayoutIds.cell__row_basic);
            sKeys.put("layout/cell__row_checkbox_0", LayoutIds.cell__row_checkbox);
            sKeys.put("layout/cell__row_radio_0", LayoutIds.cell__row_radio);
            sKeys.put("layout/cell__row_switch_0", LayoutIds.cell__row_switch);
            sKeys.put("layout/cell__search_button_0", LayoutIds.cell__search_button);
            sKeys.put("layout/cell__section_footer_0", LayoutIds.cell__section_footer);
            sKeys.put("layout/cell__section_header_0", LayoutIds.cell__section_header);
            sKeys.put("layout/cell__slider_0", LayoutIds.cell__slider);
            sKeys.put("layout/cell__success_indicator_0", LayoutIds.cell__success_indicator);
            sKeys.put("layout/cell__title_0", LayoutIds.cell__title);
            sKeys.put("layout/cell_tab_0", LayoutIds.cell_tab);
            sKeys.put("layout/layout_content_progress_fullscreen_0", LayoutIds.layout_content_progress_fullscreen);
            sKeys.put("layout/layout_content_state_0", LayoutIds.layout_content_state);
            // The last of 32 entries, one for each key in layoutIdMap.
            sKeys.put("layout/layout_loader_fullscreen_0", LayoutIds.layout_loader_fullscreen);
        }
    }
}
