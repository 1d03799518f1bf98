package com.soldania.feature.network.data.model.worker.profile

import Wq.a_2
import Wq.b_2
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The JSON adapter requires isLocked and email to be present and non-null. blocInfo and both lists
 * may be omitted and take their defaults, and other nullable fields become null when absent.
 */
@Parcelize
@b_2(generateAdapter = true)
data class WorkerContactOutput(
    @a_2(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
    @a_2(name = "isLocked") val isLocked: Boolean,
    @a_2(name = "gender") val gender: Int?,
    @a_2(name = "firstname") val firstname: String?,
    @a_2(name = "lastname") val lastname: String?,
    @a_2(name = "dob") val dob: Date?,
    @a_2(name = "nationality") val nationality: String?,
    @a_2(name = "email") val email: String,
    @a_2(name = "phone") val phone: String?,
    @a_2(name = "availableAddressCategories") val availableAddressCategories: List<String> = emptyList(),
    @a_2(name = "addresses") val addresses: List<WorkerAddressOutput> = emptyList()
) : IziCoreNetworkObject() , Parcelable
