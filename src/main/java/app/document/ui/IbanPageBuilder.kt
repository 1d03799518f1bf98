package app.document.ui

import app.cell.ObdeRa
import app.ids.MireLiaConstants
import app.cell3.ObdeRaFactory
import app.res.StringRes
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

class IbanPageBuilder(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    /**
     * Every section of this page is an IbanSectionBuilder, so IBAN rows can be added inside it.
     */
    override fun newSection(style: Int, dividerType: Int) = IbanSectionBuilder(style, dividerType)

    inner class IbanSectionBuilder(style: Int, dividerType: Int) :
        ObdeRaFactory.CellBuilder(style, true, dividerType) {

        fun addIbanRow(
            iban: WorkerIban
        ): ObdeRa {
            val icon = MireLiaConstants.bicIcon
            // Shows the BIC; an empty or whitespace-only BIC shows the notProvided text instead.
            val value = iban.bic.takeUnless { it.isBlank() }
                ?: stringProvider.getString(StringRes.notProvided)
            val title = stringProvider.getString(StringRes.bicLabel)
            val rowBasic = RowBasicObdeRa(value, title, icon = icon)
            addCell(rowBasic)
            // The added cell is returned so callers can keep a reference to it.
            return rowBasic
        }

        fun addIbanHolderRow(
            iban: WorkerIban
        ) : ObdeRa {
            val icon = MireLiaConstants.ibanIcon
            // Shows the IBAN, with the same blank fallback as the BIC row.
            val value = iban.iban.takeUnless { it.isBlank() }
                ?: stringProvider.getString(StringRes.notProvided)
            val title = stringProvider.getString(StringRes.ibanLabel)
            val rowBuilt = RowBasicObdeRa(value, title, icon = icon)
            addCell(rowBuilt)
            return rowBuilt
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers, without a getter.
         */
        @JvmField
        val DEFAULT_SPACING = ObdeRaFactory.SPACING
    }
}
