package com.soldania.uikit.model.cell.textfield

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Line limits of a text field cell (mapped to Compose's TextFieldLineLimits).
 */
sealed interface TextFieldLineLimitsOption : Parcelable {

    @Parcelize
    data object SingleLine : TextFieldLineLimitsOption

    /** Grows from [minHeightInLines] up to [maxHeightInLines] lines, then scrolls. */
    @Parcelize
    data class MultiLine(val minHeightInLines: Int, val maxHeightInLines: Int) : TextFieldLineLimitsOption
}
