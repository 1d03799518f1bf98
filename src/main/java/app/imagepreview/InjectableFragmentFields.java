/*
 * Static setter that writes an ImageData straight into ImagePreviewFragment's image field.
 */
package app.imagepreview;

import com.soldania.core.data.model.ImageData;

public abstract class InjectableFragmentFields {
  public static void setImageData(ImagePreviewFragment instance, ImageData imageData) {
    instance.image = imageData;
  }
}
