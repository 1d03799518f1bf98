package events

import android.content.Intent
import app.jalvevex.events.ActivityResultEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RequestPermissionResultEvent

/**
 * Forwards an activity's results to the app event relay, where the screens that asked for them
 * listen.
 */
object EventRelayResults {

    fun dispatchActivityResult(relay: EventRelay, requestCode: Int, resultCode: Int, data: Intent?) {
        relay.onNext(ActivityResultEvent(requestCode, resultCode, data))
    }

    fun dispatchPermissionsResult(
        relay: EventRelay,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        relay.onNext(RequestPermissionResultEvent(requestCode, permissions.toList(), grantResults.toList()))
    }
}

/** Posts an activity result on the relay. */
fun EventRelay.sendActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
    EventRelayResults.dispatchActivityResult(this, requestCode, resultCode, data)

/** Posts a permission request result on the relay. */
fun EventRelay.sendPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
    onNext(RequestPermissionResultEvent(requestCode, permissions.toList(), grantResults.toList()))
