/*
 * Defines a row item contract that combines image, badge, link and hint roles with a subtitle and
 * a nullable divider placement.
 */
package com.soldania.uikit.model.cell.card

import app.ui.model.BadgedItem
import app.ui.model.HintHolder
import app.ui.model.ImageHolder
import app.ui.model.LinkedItem
import app.ui.row.RowItem

interface ContractCardCell : RowItem, ImageHolder, BadgedItem, LinkedItem, HintHolder {

    val subtitle: CharSequence
    val dividerType: DividerType?

    enum class DividerType{
        TOP, MIDDLE, BOTTOM, NONE
    }
}
