/*
 * Resolves the device's city once per subscription, on the io scheduler. It checks the
 * coarse-location permission and that location is on, takes the first last-known position of any
 * enabled provider, and names it with the locality of the geocoder's first address. Each failure
 * is thrown inside the callable and so arrives as onError with its own exception.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.soldania.core.data.exception.LocationNotEnabledException
import com.soldania.core.data.exception.LocationNotFoundException
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.data.model.City
import com.soldania.core.data.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The city the device is in (an autocomplete's "use my location"): the last position that the
 * device's location service knows, named by the platform geocoder.
 */
class GetCityUseCase(private val context: Context) {

    @Suppress("DEPRECATION", "MissingPermission")
    fun execute(): Observable<City> = Observable.fromCallable {
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            throw PermissionNotGrantedException(arrayOf(permission))
        val manager = context.getSystemService(LocationManager::class.java) ?: throw LocationNotEnabledException()
        if (!LocationManagerCompat.isLocationEnabled(manager)) throw LocationNotEnabledException()
        // Providers are tried in the order getProviders returns them. If none has a last position,
        // the result is LocationNotFoundException.
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            ?: throw LocationNotFoundException()
        // A null or empty address list, or an address without a locality, also ends in
        // LocationNotFoundException.
        val name = Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.locality ?: throw LocationNotFoundException()
        City(name, LatLng(location.latitude, location.longitude))
    }.subscribeOn(Schedulers.io())
}
