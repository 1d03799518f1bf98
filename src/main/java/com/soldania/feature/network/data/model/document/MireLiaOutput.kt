package com.soldania.feature.network.data.model.document

import Wq.a_2
import Wq.b_2
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@b_2(generateAdapter = true)
data class MireLiaOutput(
    @a_2(name = "flowList") val flowList: List<MireLiaFlowOutput> = emptyList()
): IziCoreNetworkObject(), Parcelable
