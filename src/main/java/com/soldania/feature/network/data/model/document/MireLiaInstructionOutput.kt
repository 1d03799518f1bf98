package com.soldania.feature.network.data.model.document

import Wq.a_2
import Wq.b_2
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@b_2(generateAdapter = true)
data class MireLiaInstructionOutput(
    @a_2(name = "description") val description: String,
    @a_2(name = "list") val list: List<String> = emptyList()
): IziCoreNetworkObject(), Parcelable
