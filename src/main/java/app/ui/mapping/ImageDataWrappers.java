/*
 * Wraps a non-null ImageData in an ImageDataWrapper and maps null to null.
 */
package app.ui.mapping;

import com.soldania.core.data.model.ImageData;
import com.soldania.uikit.model.ImageDataWrapper;

public abstract class ImageDataWrappers {
  public static final ImageDataWrapper wrap(final ImageData data) {
    return data != null ? new ImageDataWrapper(data) : null;
  }
}
