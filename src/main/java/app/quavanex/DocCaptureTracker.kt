/*
 * Turns the assisted camera's four callbacks into usage-tracking events for document upload. Each
 * override makes one UsageTracker.track call and keeps no state, so the events follow the order in
 * which the camera invokes the callbacks.
 */
package app.quavanex

import app.tracking.UsageTracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen

/**
 * Every event carries Feature.DOC_UPLOAD; the callbacks differ only in screen, item and action.
 */
internal class DocCaptureTracker(
    private val usageTracker: UsageTracker,
) : AssistedCameraCallbacks {

    override fun onCameraReady() {
        usageTracker.track(
            feature = Feature.DOC_UPLOAD,
            screen = Screen.CAMERA_PREVIEW,
            item = Item.CTA_SEC,
            action = Action.CLICK,
        )
    }

    override fun onCaptureRequested() {
        usageTracker.track(
            feature = Feature.DOC_UPLOAD,
            screen = Screen.CAMERA,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    override fun onCaptureCompleted() {
        usageTracker.track(
            feature = Feature.DOC_UPLOAD,
            screen = Screen.CAMERA,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }

    /**
     * Same item and action as onCaptureCompleted; only the CAMERA_PREVIEW screen tells the two
     * apart.
     */
    override fun onCameraClosed() {
        usageTracker.track(
            feature = Feature.DOC_UPLOAD,
            screen = Screen.CAMERA_PREVIEW,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }
}
