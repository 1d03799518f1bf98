package app.feature.profile

import app.cell3.ObdeRaFactory
import com.soldania.core.data.model.worker.Worker
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.ui.row.RowItem
import rowcell.CellModel
import app.row.cell.RowBasicLargeObdeRa
import strings.StringRes
import app.profile.CellStyles
import obdera.TitleBigObdeRa
import referral.cell2.ReferralCellDelegate

/**
 * Builds the profile home list from the shared stem-cell factory, which supplies its own builder.
 */
class ProfileHomeController(
    dependencies : ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    /**
     * The arguments are positional: headerSpacer becomes vertSpacer and footerSpacer becomes
     * horizSpacer in the builder.
     */
    override fun newSection(
        headerSpacer: Int,
        footerSpacer: Int
    ) = ProfileHomeBuilder(headerSpacer, footerSpacer)

    /**
     * Each row method creates its cell, appends it with addCell and returns it. The order of the
     * calls therefore sets the order of the list.
     */
    @Suppress("detekt:LongMethod")
    inner class ProfileHomeBuilder(
        vertSpacer: Int,
        horizSpacer: Int
    ) : ObdeRaFactory.CellBuilder(vertSpacer, true, horizSpacer) {


        // A null worker or a null name gives an empty title rather than failing.
        fun workerTitleRow(worker: Worker?): RowItem = TitleBigObdeRa(
            TitleObdeRa(
                title = worker?.fullName.orEmpty(),
                accessibilityInfo = rowInfo,
            )
        ).also { addCell(it) }

        // The index is the shown counter; the breadcrumbs mark the row while the tutorial runs.
        fun experiencesRow(index: Int, isNextBold: Boolean): CellModel = RowBasicLargeObdeRa(
            RowBasicObdeRa(
                label = textSource.getString(StringRes.EXPERIENCES),
                sublabel = textSource.getString(StringRes.MANAGE_DETAILS),
                accessibilityInfo = rowInfo,
                resId = CellStyles.experiences,
                pictoBadge = index,
                hasBreadCrumbs = isNextBold,
            ),
        ).also { addCell(it) }

        // Shown only when the referral feature is on (see WorkerProfileViewModel).
        fun referralRow(): CellModel = ReferralCellDelegate(
            RowBasicObdeRa(
                label = textSource.getString(StringRes.REFERRAL_MAIN),
                sublabel = textSource.getString(StringRes.REFERRAL_SUB),
                accessibilityInfo = rowInfo,
                resId = CellStyles.referral,
            ),
        ).also { addCell(it) }

        // The counter is the number of contact details still missing.
        fun contactRow(index: Int): CellModel = RowBasicLargeObdeRa(
            RowBasicObdeRa(
                label = textSource.getString(StringRes.CONTACT_MAIN),
                sublabel = textSource.getString(StringRes.CONTACT_SUB),
                accessibilityInfo = rowInfo,
                resId = CellStyles.coordinates,
                pictoBadge = index,
            ),
        ).also { addCell(it) }

        fun documentsRow(index: Int): CellModel = RowBasicLargeObdeRa(
            RowBasicObdeRa(
                label = textSource.getString(StringRes.DOCUMENTS_MAIN),
                sublabel = textSource.getString(StringRes.DOCUMENTS_SUB),
                accessibilityInfo = rowInfo,
                resId = CellStyles.documents,
                pictoBadge = index,
            ),
        ).also { addCell(it) }

        // This row has no counter.
        fun healthSecurityRow(): CellModel = RowBasicLargeObdeRa(
            RowBasicObdeRa(
                label = textSource.getString(StringRes.HEALTH_SECURITY_MAIN),
                sublabel = textSource.getString(StringRes.HEALTH_SECURITY_SUB),
                accessibilityInfo = rowInfo,
                resId = CellStyles.health,
            ),
        ).also { addCell(it) }

        fun languagesRow(): CellModel = RowBasicLargeObdeRa(
            RowBasicObdeRa(
                label = textSource.getString(StringRes.LANGUAGES_MAIN),
                sublabel = textSource.getString(StringRes.LANGUAGES_SUB),
                accessibilityInfo = rowInfo,
                resId = CellStyles.languages,
            ),
        ).also { addCell(it) }

        fun preferencesRow(index: Int): CellModel = RowBasicLargeObdeRa(
            RowBasicObdeRa(
                label = textSource.getString(StringRes.PREFERENCES_MAIN),
                sublabel = textSource.getString(StringRes.PREFERENCES_SUB),
                accessibilityInfo = rowInfo,
                resId = CellStyles.preferences,
                pictoBadge = index,
            ),
        ).also { addCell(it) }
    }
}
