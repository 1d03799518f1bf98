/*
 * Maps a denied-permission exception to a localized explanation. It does so only when exactly one
 * permission is listed and it is a camera, contacts, coarse location or storage permission; every
 * other case returns empty.
 */
package app.text.format

import android.Manifest
import timber.log.Timber
import app.text.TextSource
import app.resources.StringRes
import com.soldania.core.data.exception.PermissionNotGrantedException
import format.LoggedMapper
import java.util.Optional

class PermissionMessageConverter(
  private val textSource: TextSource,
) : LoggedMapper<PermissionNotGrantedException, Optional<String>> {
  override fun convert(t: PermissionNotGrantedException): Optional<String> {
    if (t.permissions.isEmpty()) {
      return Optional.empty()
    }
    // Two or more permissions also return empty, so the lookup below only ever sees a
    // single-permission list.
    if (t.permissions.size > 1) {
      return Optional.empty()
    }
    val permission = t.permissions.firstOrNull() ?: return Optional.empty()

    val str = when (permission) {
      Manifest.permission.CAMERA -> textSource.getString(StringRes.permissionDeniedCamera)
      Manifest.permission.READ_CONTACTS -> textSource.getString(StringRes.permissionDeniedContacts)
      Manifest.permission.ACCESS_COARSE_LOCATION -> textSource.getString(StringRes.permissionDeniedLocation)

      Manifest.permission.WRITE_EXTERNAL_STORAGE -> textSource.getString(StringRes.permissionDeniedWriteStorage)

      // The legacy read-storage permission and both media-image permissions share one message.
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.READ_MEDIA_IMAGES,
      Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        -> textSource.getString(StringRes.permissionDeniedReadStorage)

      else -> {
        // An unknown permission is logged at info level and returns empty instead of a message.
        Timber.i("Unhandled permission denied %s", permission)
        return Optional.empty()
      }
    }
    return Optional.of(str)
  }
}
