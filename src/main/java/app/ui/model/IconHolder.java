/*
 * Exposes an item's icon image and the color state list tinting it.
 */
package app.ui.model;

import android.content.res.ColorStateList;

import com.soldania.core.data.model.ImageData;

public interface IconHolder {

    ImageData getIcon();

    ColorStateList getIconTint();
}
