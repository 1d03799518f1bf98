/*
 * Declares a use case that takes a chosen address with a checked flag, false by default, and
 * returns an Observable of navigation events.
 */
package worker.address2

import app.core.rx.UseCase
import com.soldania.core.navigation.NavigationEvent
import io.reactivex.rxjava3.core.Observable
import com.soldania.core.data.model.worker.profile.Address

interface AddressSelection: UseCase<AddressSelection.SelectedAddress, Observable<NavigationEvent>> {

    class SelectedAddress(
        val address: Address,
        val checked: Boolean = false
    )
}
