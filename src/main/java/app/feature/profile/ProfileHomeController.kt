package app.feature.profile

import app.cell3.ObdeRaFactory
import collections.concat
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.Worker
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.res.drawables.DrawableResources
import items.ListItem
import lists.singleList
import model.CellModel
import referral.cell2.ReferralCellDelegate
import app.row.cell.RowBasicLargeObdeRaWrapper
import strings.StringRes
import app.profile.CellStyles
import obdera.TitleBigObdeRa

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
    override fun newBuilder(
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
        fun workerTitleRow(worker: Worker?): ListItem = TitleBigObdeRa(
            TitleObdeRa(
                title = worker?.fullName.orEmpty(),
                accessibilityInfo = defaultInfo,
            )
        ).also { addCell(it) }

        // The index becomes both the shown counter and an extra counter identifier, so an index of
        // 3 appends "3" to the default counter identifiers.
        fun experiencesRow(index: Int, isNextBold: Boolean): CellModel = RowBasicLargeObdeRaWrapper(
            RowBasicObdeRa(
                mainLabel = resourceProvider.getString(StringRes.EXPERIENCES),
                sublabel = resourceProvider.getString(StringRes.MANAGE_DETAILS),
                image = ImageData.fromDrawable(DrawableResources.experiences),
                accessibilityInfo = defaultInfo.copy(
                    identifiers = concat(defaultInfo.identifiers, singleList("EXPERIENCES")),
                    counterIdentifiers = concat(defaultInfo.counterInfo.identifiers, singleList(index.toString())),
                ),
                rowStyle = CellStyles.experiences,
                counter = index,
                boldLabel = isNextBold,
                isDivided = true,
            ),
        ).also { addCell(it) }

        // This row is wrapped in ReferralCellDelegate instead of the large-row wrapper that the
        // other rows use.
        fun referralRow(): CellModel = ReferralCellDelegate(
            RowBasicObdeRa(
                mainLabel = resourceProvider.getString(StringRes.REFERRAL_MAIN),
                sublabel = resourceProvider.getString(StringRes.REFERRAL_SUB),
                image = ImageData.fromDrawable(DrawableResources.referral),
                accessibilityInfo = defaultInfo.copy(
                    identifiers = concat(defaultInfo.identifiers, singleList("REFERRAL")),
                ),
                rowStyle = CellStyles.referral,
                isDivided = true,
            ),
        ).also { addCell(it) }

        // The counter is shown, but the counter identifiers stay at their defaults here, unlike
        // the experiences, documents and preferences rows.
        fun contactRow(index: Int): CellModel = RowBasicLargeObdeRaWrapper(
            RowBasicObdeRa(
                mainLabel = resourceProvider.getString(StringRes.CONTACT_MAIN),
                sublabel = resourceProvider.getString(StringRes.CONTACT_SUB),
                image = ImageData.fromDrawable(DrawableResources.contact),
                accessibilityInfo = defaultInfo.copy(
                    identifiers = concat(defaultInfo.identifiers, singleList("CONTACT")),
                ),
                rowStyle = CellStyles.contact,
                counter = index,
                isDivided = true,
            ),
        ).also { addCell(it) }

        fun documentsRow(index: Int): CellModel = RowBasicLargeObdeRaWrapper(
            RowBasicObdeRa(
                mainLabel = resourceProvider.getString(StringRes.DOCUMENTS_MAIN),
                sublabel = resourceProvider.getString(StringRes.DOCUMENTS_SUB),
                image = ImageData.fromDrawable(DrawableResources.documents),
                accessibilityInfo = defaultInfo.copy(
                    identifiers = concat(defaultInfo.identifiers, singleList("DOCUMENTS")),
                    counterIdentifiers = concat(defaultInfo.counterInfo.identifiers, singleList(index.toString())),
                ),
                rowStyle = CellStyles.documents,
                counter = index,
                isDivided = true,
            ),
        ).also { addCell(it) }

        // This row has no counter, so only the row tag is added to the identifiers.
        fun healthSecurityRow(): CellModel = RowBasicLargeObdeRaWrapper(
            RowBasicObdeRa(
                mainLabel = resourceProvider.getString(StringRes.HEALTH_SECURITY_MAIN),
                sublabel = resourceProvider.getString(StringRes.HEALTH_SECURITY_SUB),
                image = ImageData.fromDrawable(DrawableResources.healthSecurity),
                accessibilityInfo = defaultInfo.copy(
                    identifiers = concat(defaultInfo.identifiers, singleList("HEALTH_SECURITY")),
                ),
                rowStyle = CellStyles.healthSecurity,
                isDivided = true,
            ),
        ).also { addCell(it) }

        fun languagesRow(): CellModel = RowBasicLargeObdeRaWrapper(
            RowBasicObdeRa(
                mainLabel = resourceProvider.getString(StringRes.LANGUAGES_MAIN),
                sublabel = resourceProvider.getString(StringRes.LANGUAGES_SUB),
                image = ImageData.fromDrawable(DrawableResources.languages),
                accessibilityInfo = defaultInfo.copy(
                    identifiers = concat(defaultInfo.identifiers, singleList("LANGUAGES")),
                ),
                rowStyle = CellStyles.languages,
                isDivided = true,
            ),
        ).also { addCell(it) }

        fun preferencesRow(index: Int): CellModel = RowBasicLargeObdeRaWrapper(
            RowBasicObdeRa(
                mainLabel = resourceProvider.getString(StringRes.PREFERENCES_MAIN),
                sublabel = resourceProvider.getString(StringRes.PREFERENCES_SUB),
                image = ImageData.fromDrawable(DrawableResources.preferences),
                accessibilityInfo = defaultInfo.copy(
                    identifiers = concat(defaultInfo.identifiers, singleList("PREFERENCES")),
                    counterIdentifiers = concat(defaultInfo.counterInfo.identifiers, singleList(index.toString())),
                ),
                rowStyle = CellStyles.preferences,
                counter = index,
                isDivided = true,
            ),
        ).also { addCell(it) }
    }
}
