package com.soldania.feature.network.data.model.document

import Wq.a_2
import Wq.b_2
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@b_2(generateAdapter = true)
data class MireLiaShowcaseConfigOutput(
    @a_2(name = "illustrationKey") val illustrationKey: String? = null,
    @a_2(name = "title") val title: String,
    @a_2(name = "instructions") val instructions: MireLiaInstructionOutput,
    @a_2(name = "cta") val cta: String,
    @a_2(name = "dismissCta") val dismissCta: String? = null,
    @a_2(name = "confirmBottomSheet") val confirmBottomSheet: MireLiaShowcaseConfirmBottomSheetOutput? = null
): IziCoreNetworkObject(), Parcelable
