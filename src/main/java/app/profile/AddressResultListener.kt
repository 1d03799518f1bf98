/*
 * Registers a fragment result listener for the "address" key and passes the callback the
 * WorkerAddress stored under that same key, or null when it is missing; any exception is logged,
 * not rethrown.
 */
package app.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.soldania.core.data.model.worker.profile.WorkerAddress
import timber.log.Timber

class AddressResultListener {
	fun listenForAddress(fragment: Fragment, action: (WorkerAddress?) -> Unit) =
		fragment.setFragmentResultListener("address") { _, result: Bundle ->
			runCatching {
				action(
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						result.getParcelable(
							"address",
							WorkerAddress::class.java
						)
					} else {
						@Suppress("DEPRECATION")
						result.getParcelable<Parcelable>("address") as? WorkerAddress
					}
				)
			}.onFailure { Timber.e(it, "Unable to deliver address result") }
		}
}
