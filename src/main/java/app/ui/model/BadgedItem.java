/*
 * Read-only view of an item's avatar and tint, plus a nullable badge count, presence and
 * visibility.
 */
package app.ui.model;

import android.content.res.ColorStateList;

import com.soldania.core.data.model.ImageData;

public interface BadgedItem {

    ImageData getAvatar();

    Integer getBadgeCount();

    ColorStateList getAvatarTint();

    boolean hasBadge();

    boolean isVisibleBadge();
}
