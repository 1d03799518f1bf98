package com.soldania.feature.network.data.model.worker.profile

import Wq.a_2
import Wq.b_2
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * All three fields are non-null and have no defaults, so every instance carries a first name, last
 * name and phone.
 */
@Parcelize
@b_2(generateAdapter = true)
data class WorkerEmergencyContactOutput(
    @a_2(name = "firstname") val firstname: String,
    @a_2(name = "lastname") val lastname: String,
    @a_2(name = "phone") val phone: String
) : IziCoreNetworkObject() , Parcelable
