/*
 * Call-to-action item exposing type, leading image, caption and enabled, expanded, selectable and
 * visible flags for rendering.
 */
package app.ui.model;

import com.soldania.core.data.model.ImageData;
import com.soldania.uikit.model.CtaType;

public interface CtaItem {

    CtaType getCtaType();

    ImageData getLeadingImage();

    boolean isEnabled();

    boolean isExpanded();

    boolean isSelectable();

    boolean isVisibleCta();

    CharSequence getCaption();
}
