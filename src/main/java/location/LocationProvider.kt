package location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.soldania.location.service.RxLocationAttributes
import locationservice.AvailableServiceResolver
import wr.q
import wr.r_2

/**
 * Picks the location backend from the resolved availability service and serves each request
 * through that backend's client.
 */
internal class LocationProvider(private val context: Context) : LocationSource {

    /**
     * Resolved on first use and kept for this instance's lifetime, so a later change in installed
     * services is not picked up.
     */
    private val availabilityService by lazy { createAvailabilityService() }
    /**
     * Lazy, so only the client of the backend that is actually chosen is ever created.
     */
    private val gmsClient: l6.b_2 by lazy { createGmsClient() }

    // Emits the last known location, or falls back to requesting a fresh update.
    private fun requestGmsLastLocation(request: RxLocationAttributes, emitter: r_2<Location>) {
        try {
            gmsClient.h()
                    .g { location ->
                        if (emitter.isDisposed.not() && location != null)
                            emitter.onSuccess(location)
                        else
                            startGmsLocationUpdates(emitter, request)
                    }.e {
                        startGmsLocationUpdates(emitter, request)
                    }
        } catch (e: Exception) {
            // Exceptions thrown while setting up the request go to the emitter rather than to the
            // caller.
            emitter.a(e)
        }
    }

    private val fusedClient: com.huawei.hms.location.FusedLocationProviderClient by lazy { createFusedClient() }

    // Emits the last known location, or falls back to requesting a fresh update.
    private fun requestHuaweiLastLocation(request: RxLocationAttributes, emitter: r_2<Location>) {
        try {
            fusedClient.lastLocation
                    .c { location ->
                        if (emitter.isDisposed.not() && location != null)
                            emitter.onSuccess(location)
                        else
                            startHuaweiLocationUpdates(emitter, request)
                    }.b {
                        startHuaweiLocationUpdates(emitter, request)
                    }
        } catch (e: Exception) {
            emitter.a(e)
        }
    }

    private fun createGmsClient(): l6.b_2 {
        return com.google.android.gms.location.LocationServices.a(context)
    }

    private fun createFusedClient(): com.huawei.hms.location.FusedLocationProviderClient {
        return com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context)
    }

    private fun createAvailabilityService(): com.soldania.location.service.RxLocationAvailableService {
        return AvailableServiceResolver.resolve(context)
    }

    private fun subscribeLocation(request: RxLocationAttributes, emitter: r_2<Location>) {
        // Every enum value is handled; NONE never touches either client.
        when (availabilityService) {
            com.soldania.location.service.RxLocationAvailableService.GMS -> {
                requestGmsLastLocation(request, emitter)
            }

            com.soldania.location.service.RxLocationAvailableService.HMS -> {
                requestHuaweiLastLocation(request, emitter)
            }

            com.soldania.location.service.RxLocationAvailableService.NONE -> {
                emitter.a(IllegalStateException("No Mobile Service available"))
            }
        }
    }

    override fun observeLocation(request: RxLocationAttributes): q<Location> {
        return q.c { emitter ->
            subscribeLocation(request, emitter)
        }
    }

    // Reports a failed location request task to the emitter.
    private fun r_2<Location>.onTaskResult(task: r6.j_2<*>) =
            when {
                // Nothing is sent when the first check passes and the task holds no exception.
                // Otherwise the task's exception is sent, or a generic IllegalStateException when
                // it has none.
                task.o() && task.j() == null -> Unit
                else -> a(task.j() ?: IllegalStateException("Can't get location from FusedLocationProviderClient"))
            }

    private fun r_2<Location>.onTaskResult(task: W7.f_2<*>) =
            when {
                task.g() && task.d() == null -> Unit
                else -> a(task.d() ?: IllegalStateException("Can't get location from FusedLocationProviderClient"))
            }

    private fun startGmsLocationUpdates(emitter: r_2<Location>, request: RxLocationAttributes) {
        val gmsLocationCallback = object : l6.d_2() {
            override fun b(result: com.google.android.gms.location.LocationResult) {
                val location = result.i()
                if (emitter.isDisposed.not() && location != null) {
                    emitter.onSuccess(location)
                }
                gmsClient.j(this)
            }
        }

        gmsClient.d(request.toGms(), gmsLocationCallback, Looper.getMainLooper())
                .e { error -> emitter.a(error) }
                .c { task -> emitter.onTaskResult(task) }

        emitter.b {
            gmsClient.j(gmsLocationCallback)
        }
    }

    private fun startHuaweiLocationUpdates(emitter: r_2<Location>, request: RxLocationAttributes) {
        val locationCallback = object : com.huawei.hms.location.LocationCallback() {
            override fun onLocationResult(result: com.huawei.hms.location.LocationResult) {
                val location = result.lastLocation
                // Checked so nothing is emitted into an emitter that is already disposed.
                if (emitter.isDisposed.not() && location != null) {
                    emitter.onSuccess(location)
                }
                // The callback unregisters itself after its first result, so it delivers at most
                // one location.
                fusedClient.removeLocationUpdates(this)
            }
        }

        // With the main looper passed here, onLocationResult runs on the main thread.
        fusedClient.requestLocationUpdates(request.toHuawei(), locationCallback, Looper.getMainLooper())
                .b { error -> emitter.a(error) }
                .a { task -> emitter.onTaskResult(task) }

        emitter.b {
            fusedClient.removeLocationUpdates(locationCallback)
        }

    }

    /**
     * This copies each attribute field onto the request, so a field added to RxLocationAttributes
     * must be mapped here and in toGms.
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
     * This maps the same fields as toHuawei, so keep both mappings in step.
     */
    private fun RxLocationAttributes.toGms() = com.google.android.gms.location.LocationRequest.a_2(interval)
            .j(priority)
            .i(fastestInterval)
            .b(expirationTime)
            .g(numUpdates)
            .h(smallestDisplacement)
            .f(maxWaitTime)
            .a()

}
