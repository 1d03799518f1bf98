package com.soldania.feature.chatbot

import app.cell3.ObdeRaFactory
import cellmodels.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.res.drawables.DrawableResources
import app.ids2.ViewIds
import app.ui.row.TitleCell
import strings.StringRes

class ChatContactPageBuilder(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    /**
     * Returns the concrete scope so that build blocks can call the add*Cell methods below.
     */
    protected override fun newSection(size: Int, infoLevel: Int): ContactPageScope {
        return ContactPageScope(size, infoLevel)
    }

    inner class ContactPageScope(size: Int, infoLevel: Int) : CellBuilder(size, true, infoLevel) {

        /**
         * Title and subtitle come from fixed string resources, not from the DirectSupport data.
         */
        fun addTitleCell(): TitleCell {
            val cell = TitleObdeRa(
                title = textSource.getString(StringRes.directSupportTitle),
                subtitle = textSource.getString(StringRes.directSupportSubtitle),
                accessibilityInfo = defaultInfo
            )
            addCell(cell)
            return cell
        }

        /**
         * The row's indent is the id the direct support dialog matches to dial this number. The
         * text is shown exactly as given.
         */
        fun addPhoneCell(phone: String): CellModel {
            val cell = RowBasicObdeRa(
                text = phone,
                leadingImage = ImageData.ofResourceId(DrawableResources.phoneIcon),
                indent = ViewIds.directSupportPhone,
                showTrailArrow = true,
                accessibilityInfo = defaultInfo
            )
            addCell(cell)
            return cell
        }

        /**
         * The row's indent is the id the direct support dialog matches to start an email to this
         * address.
         */
        fun addEmailCell(email: String): CellModel {
            val cell = RowBasicObdeRa(
                text = email,
                leadingImage = ImageData.ofResourceId(DrawableResources.emailIcon),
                indent = ViewIds.directSupportEmail,
                showTrailArrow = true,
                accessibilityInfo = defaultInfo
            )
            addCell(cell)
            return cell
        }
    }
}
