/*
 * Provides a one-shot device location as an RxJava Single, served by either Google or Huawei
 * mobile services depending on what the device offers. Each subscription checks the resolved
 * service and asks that service's fused client for its last known location. When that lookup
 * yields null, finds the emitter disposed or fails, it registers for live updates and emits the
 * first non-null result. The two service branches mirror each other: the same RxLocationAttributes
 * are translated into each service's own request type, and task results feed back into the same
 * emitter. Disposing the Single unregisters any pending update callback.
 */
package location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.soldania.location.service.RxLocationAttributes
import locationservice.AvailableServiceResolver
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

internal class LocationProvider(private val context: Context) : LocationSource {

    /**
     * Resolved on first subscription and then kept for the provider's lifetime, so a later change
     * in service availability is not seen.
     */
    private val availabilityService by lazy { createAvailabilityService() }
    /**
     * Lazy so that the GMS client is only created when the GMS branch runs; the HMS client below
     * follows the same pattern.
     */
    private val gmsClient: FusedLocationProviderClient by lazy { createGmsClient() }

    // Emits the last known location, or falls back to requesting a fresh update.
    private fun requestGmsLastLocation(request: RxLocationAttributes, emitter: SingleEmitter<Location>) {
        try {
            gmsClient.lastLocation
                    .addOnSuccessListener { location ->
                        if (emitter.isDisposed.not() && location != null)
                            emitter.onSuccess(location)
                        else
                            startGmsLocationUpdates(emitter, request)
                    }.addOnFailureListener {
                        startGmsLocationUpdates(emitter, request)
                    }
        } catch (e: Exception) {
            // Exceptions thrown synchronously while starting the lookup are delivered as the
            // Single's error instead of escaping from this method.
            emitter.onError(e)
        }
    }

    private val fusedClient: com.huawei.hms.location.FusedLocationProviderClient by lazy { createFusedClient() }

    // Emits the last known location, or falls back to requesting a fresh update.
    private fun requestHuaweiLastLocation(request: RxLocationAttributes, emitter: SingleEmitter<Location>) {
        try {
            fusedClient.lastLocation
                    .addOnSuccessListener { location ->
                        if (emitter.isDisposed.not() && location != null)
                            emitter.onSuccess(location)
                        else
                            startHuaweiLocationUpdates(emitter, request)
                    }.addOnFailureListener {
                        startHuaweiLocationUpdates(emitter, request)
                    }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    private fun createGmsClient(): FusedLocationProviderClient {
        return com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
    }

    private fun createFusedClient(): com.huawei.hms.location.FusedLocationProviderClient {
        return com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context)
    }

    private fun createAvailabilityService(): com.soldania.location.service.RxLocationAvailableService {
        return AvailableServiceResolver.resolve(context)
    }

    private fun subscribeLocation(request: RxLocationAttributes, emitter: SingleEmitter<Location>) {
        // NONE fails the Single immediately, and in that case neither fused client is ever
        // created.
        when (availabilityService) {
            com.soldania.location.service.RxLocationAvailableService.GMS -> {
                requestGmsLastLocation(request, emitter)
            }

            com.soldania.location.service.RxLocationAvailableService.HMS -> {
                requestHuaweiLastLocation(request, emitter)
            }

            com.soldania.location.service.RxLocationAvailableService.NONE -> {
                emitter.onError(IllegalStateException("No Mobile Service available"))
            }
        }
    }

    override fun observeLocation(request: RxLocationAttributes): Single<Location> {
        // Nothing runs until subscription, and each subscriber triggers its own separate lookup.
        return Single.create { emitter ->
            subscribeLocation(request, emitter)
        }
    }

    // Reports a failed location request task to the emitter.
    private fun SingleEmitter<Location>.onTaskResult(task: Task<*>) =
            when {
                // Nothing is sent when the first check passes and the task holds no exception.
                // Otherwise the task's exception, or a generic IllegalStateException when it has
                // none, is sent unless the failure listener has already ended the emitter.
                task.isSuccessful && task.exception == null -> Unit
                else -> tryOnError(task.exception ?: IllegalStateException("Can't get location from FusedLocationProviderClient"))
            }

    /**
     * HMS counterpart of the overload above, needed because Huawei tasks use their own Task type;
     * the same completion rule applies.
     */
    private fun SingleEmitter<Location>.onTaskResult(task: com.huawei.hmf.tasks.Task<*>) =
            when {
                task.isSuccessful && task.exception == null -> Unit
                else -> tryOnError(task.exception ?: IllegalStateException("Can't get location from FusedLocationProviderClient"))
            }

    private fun startGmsLocationUpdates(emitter: SingleEmitter<Location>, request: RxLocationAttributes) {
        val gmsLocationCallback = object : LocationCallback() {
            override fun onLocationResult(result: com.google.android.gms.location.LocationResult) {
                val location = result.lastLocation
                if (emitter.isDisposed.not() && location != null) {
                    emitter.onSuccess(location)
                }
                // The callback removes itself after its first result even when that result carried
                // no location, so only one update is handled per request.
                gmsClient.removeLocationUpdates(this)
            }
        }

        // Updates arrive on the main looper. A failed request is reported twice, first through the
        // failure listener and then through the complete listener; the latter uses tryOnError, so
        // the second report is dropped rather than raised as an undeliverable error.
        gmsClient.requestLocationUpdates(request.toGms(), gmsLocationCallback, Looper.getMainLooper())
                .addOnFailureListener { error -> emitter.onError(error) }
                .addOnCompleteListener { task -> emitter.onTaskResult(task) }

        // Disposing the Single before an update arrives unregisters the callback, so the client
        // stops delivering updates.
        emitter.setCancellable {
            gmsClient.removeLocationUpdates(gmsLocationCallback)
        }
    }

    private fun startHuaweiLocationUpdates(emitter: SingleEmitter<Location>, request: RxLocationAttributes) {
        val locationCallback = object : com.huawei.hms.location.LocationCallback() {
            override fun onLocationResult(result: com.huawei.hms.location.LocationResult) {
                val location = result.lastLocation
                if (emitter.isDisposed.not() && location != null) {
                    emitter.onSuccess(location)
                }
                fusedClient.removeLocationUpdates(this)
            }
        }

        // Same flow as the GMS variant, using the HMS client and its request type.
        fusedClient.requestLocationUpdates(request.toHuawei(), locationCallback, Looper.getMainLooper())
                .addOnFailureListener { error -> emitter.onError(error) }
                .addOnCompleteListener { task -> emitter.onTaskResult(task) }

        emitter.setCancellable {
            fusedClient.removeLocationUpdates(locationCallback)
        }

    }

    /**
     * Copies each attribute onto an HMS LocationRequest through its chained setters; for example,
     * expirationTime becomes the request's expiration duration.
     */
    private fun RxLocationAttributes.toHuawei() = com.huawei.hms.location.LocationRequest()
            .setInterval(interval)
            .setPriority(priority)
            .setFastestInterval(fastestInterval)
            .setExpirationDuration(expirationTime)
            .setNumUpdates(numUpdates)
            .setSmallestDisplacement(smallestDisplacement)
            .setMaxWaitTime(maxWaitTime)

    /**
     * Builds the GMS request with interval as the builder's base interval; fastestInterval becomes
     * the minimum update interval, expirationTime the total duration and numUpdates the maximum
     * update count.
     */
    private fun RxLocationAttributes.toGms() = com.google.android.gms.location.LocationRequest.Builder(interval)
            .setPriority(priority)
            .setMinUpdateIntervalMillis(fastestInterval)
            .setDurationMillis(expirationTime)
            .setMaxUpdates(numUpdates)
            .setMinUpdateDistanceMeters(smallestDisplacement)
            .setMaxUpdateDelayMillis(maxWaitTime)
            .build()

}
