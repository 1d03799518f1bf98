/*
 * Theming properties of an item: badge image, subtitle, tint, theme color and disabled state. It
 * extends CheckedItem with isChecked defaulting to false, so implementers need not override it.
 */
package app.ui.model;

import android.content.res.ColorStateList;

import com.soldania.core.data.model.ImageData;
import com.soldania.uikit.model.ThemeColor;

public interface ThemedItem extends CheckedItem {

    ImageData getBadgeImage();

    CharSequence getSubtitle();

    ColorStateList getTint();

    ThemeColor getThemeColor();

    boolean isDisabled();

    @Override
    default boolean isChecked() {
        return false;
    }
}
