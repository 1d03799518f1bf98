/*
 * Exposes a call-to-action's type together with its description text and image.
 */
package app.ui.model;

import com.soldania.core.data.model.ImageData;
import com.soldania.uikit.model.CtaType;

public interface CtaHolder {

    CharSequence getDescription();

    CtaType getCtaType();

    ImageData getImage();
}
