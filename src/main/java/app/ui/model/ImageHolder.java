/*
 * Exposes a single image for an item, as ImageData.
 */
package app.ui.model;

import com.soldania.core.data.model.ImageData;

public interface ImageHolder {

    ImageData getImage();
}
