/*
 * Supplies the rows of the direct support sheet. Overriding newSection makes the base factory
 * create ContactPageScope sections, which is what lets build cast its receiver and call the add
 * methods. Each add method builds one cell with the scope's defaultInfo, hands it to addCell and
 * returns it. The phone and email rows carry the view ids that the sheet's click handler switches
 * on.
 */
package com.soldania.feature.chatbot

import app.cell3.StemCellFactory
import rowcell.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.res.drawables.DrawableResources
import app.ids2.ViewIds
import app.ui.row.TitleCell
import strings.StringRes

class ChatContactPageBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /**
     * build casts its receiver to ContactPageScope, so this override has to keep returning that
     * type.
     */
    protected override fun newSection(size: Int, infoLevel: Int): ContactPageScope {
        return ContactPageScope(size, infoLevel)
    }

    /** Builds the sheet's rows in one [ContactPageScope]. */
    fun build(builder: ContactPageScope.() -> Unit) = buildCells { (this as ContactPageScope).builder() }

    inner class ContactPageScope(size: Int, infoLevel: Int) : CellBuilder(size, true, infoLevel) {

        fun addTitleCell(): TitleCell {
            // Title and description are fixed strings from resources; nothing from DirectSupport
            // goes into this cell.
            val cell = TitleStemCell(
                title = textSource.getString(StringRes.directSupportTitle),
                description = textSource.getString(StringRes.directSupportSubtitle),
                accessibilityInfo = defaultInfo
            )
            addCell(cell)
            return cell
        }

        fun addPhoneCell(phone: String): CellModel {
            // The raw phone string is shown as the label, and resId directSupportPhone is the
            // value the dialog's onClick matches; with any other id a tap would only dismiss the
            // sheet.
            val cell = RowBasicStemCell(
                label = phone,
                pictoIcon = ImageData.fromResourceId(DrawableResources.phoneIcon),
                resId = ViewIds.directSupportPhone,
                actionIcon = ImageData.fromResourceId(DrawableResources.actionIcon),
                accessibilityInfo = defaultInfo
            )
            addCell(cell)
            return cell
        }

        fun addEmailCell(email: String): CellModel {
            // Same layout as the phone row; resId directSupportEmail routes a tap to the email
            // intent.
            val cell = RowBasicStemCell(
                label = email,
                pictoIcon = ImageData.fromResourceId(DrawableResources.emailIcon),
                resId = ViewIds.directSupportEmail,
                actionIcon = ImageData.fromResourceId(DrawableResources.actionIcon),
                accessibilityInfo = defaultInfo
            )
            addCell(cell)
            return cell
        }
    }
}
