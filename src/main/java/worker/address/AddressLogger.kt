package worker.address

import com.soldania.core.data.model.worker.profile.WorkerAddress
import jw.a_2
import app.functional.e_2

object AddressLogger : e_2<WorkerAddress> {

    override fun accept(address: WorkerAddress) {
        // The whole address object is formatted into the message through %s.
        a_2.a.i("Extracted address %s", address)
    }
}
