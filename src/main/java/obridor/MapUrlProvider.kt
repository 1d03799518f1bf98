/*
 * Builds a map URL from the selected address's formatted line and emits it as an open-URL
 * navigation event. When the selection is checked, mapUrlDirGenerator builds the URL; otherwise
 * mapUrlGenerator does.
 */
package obridor

import com.soldania.core.navigation.NavigationEvent
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import worker.address2.AddressSelection

class MapUrlProvider(
    private val mapUrlGenerator: LoggedMapper<String, String>,
    private val mapUrlDirGenerator: LoggedMapper<String, String>
) : AddressSelection {

    override fun invoke(param: AddressSelection.SelectedAddress): Observable<NavigationEvent> {
        val fullAddress = param.address.formatLine()

        val generatedAddress = if (param.checked) {
            mapUrlDirGenerator(fullAddress)
        } else {
            mapUrlGenerator(fullAddress)
        }

        val navigationEvent = NavigationEvent.openUrl(generatedAddress)

        // The observable emits this single event and then completes.
        return Observable.just(navigationEvent)
    }

}
