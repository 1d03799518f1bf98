/*
 * Builds the rows of a profile home screen as stem cell models. ProfileHomeController extends
 * StemCellFactory and, through newSection, hands out ProfileHomeBuilder instances. Every row
 * method on the builder constructs one model, registers it with addCell and also returns it, so
 * the order in which the caller invokes these methods sets the order of rows in the section.
 * Labels come from textSource, icons from DrawableResources and styles from CellStyles. Each row's
 * accessibility info is a copy of defaultInfo with its own list key and, for badged rows, the
 * badge count as text.
 */
package app.feature.profile

import app.cell3.StemCellFactory
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.Worker
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.ui.row.RowItem
import app.res.drawables.DrawableResources
import rowcell.CellModel
import app.row.cell.RowBasicLargeStemCell
import strings.StringRes
import app.profile.CellStyles
import obdera.TitleBigStemCell
import referral.cell2.ReferralCellDelegate

class ProfileHomeController(
    dependencies : StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /**
     * The header and footer spacers become the builder's vertSpacer and horizSpacer, which are
     * passed on to CellBuilder with true between them.
     */
    override fun newSection(
        headerSpacer: Int,
        footerSpacer: Int
    ) = ProfileHomeBuilder(headerSpacer, footerSpacer)

    /**
     * Declared inner, so each builder holds a reference to the ProfileHomeController that created
     * it.
     */
    @Suppress("detekt:LongMethod")
    inner class ProfileHomeBuilder(
        vertSpacer: Int,
        horizSpacer: Int
    ) : StemCellFactory.CellBuilder(vertSpacer, true, horizSpacer) {


        // A null worker or a null fullName gives an empty title instead of failing, because
        // orEmpty turns null into an empty string.
        fun workerTitleRow(worker: Worker?): RowItem = TitleBigStemCell(
            TitleStemCell(
                title = worker?.fullName.orEmpty(),
                accessibilityInfo = defaultInfo,
            )
        ).also { addCell(it) }

        // index sets the icon badge and, turned into text, the badge's accessibility value. For
        // index 3 the badge shows 3 and badgeComposed becomes defaultInfo's badge key paired with
        // listOf("3"). isNextBold only feeds hasBreadCrumbs, which no other row in this builder
        // sets.
        fun experiencesRow(index: Int, isNextBold: Boolean): CellModel = RowBasicLargeStemCell(
            RowBasicStemCell(
                label = textSource.getString(StringRes.EXPERIENCES),
                sublabel = textSource.getString(StringRes.MANAGE_DETAILS),
                pictoIcon = ImageData.fromResourceId(DrawableResources.experiences),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf("EXPERIENCES"),
                    badgeComposed = defaultInfo.badgeComposed.first to listOf(index.toString()),
                ),
                resId = CellStyles.experiences,
                pictoBadge = index,
                hasBreadCrumbs = isNextBold,
            ),
        ).also { addCell(it) }

        // Shown only when the referral feature is on (see WorkerProfileViewModel).
        fun referralRow(): CellModel = ReferralCellDelegate(
            RowBasicStemCell(
                label = textSource.getString(StringRes.REFERRAL_MAIN),
                sublabel = textSource.getString(StringRes.REFERRAL_SUB),
                pictoIcon = ImageData.fromResourceId(DrawableResources.referral),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf("REFERRAL"),
                ),
                resId = CellStyles.referral,
            ),
        ).also { addCell(it) }

        // This row sets pictoBadge from index but keeps defaultInfo's badgeComposed, so, unlike
        // the experiences, documents and preferences rows, the count is not added to the
        // accessibility info.
        fun contactRow(index: Int): CellModel = RowBasicLargeStemCell(
            RowBasicStemCell(
                label = textSource.getString(StringRes.CONTACT_MAIN),
                sublabel = textSource.getString(StringRes.CONTACT_SUB),
                pictoIcon = ImageData.fromResourceId(DrawableResources.contact),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf("CONTACT"),
                ),
                resId = CellStyles.coordinates,
                pictoBadge = index,
            ),
        ).also { addCell(it) }

        // Uses the same badge handling as experiencesRow: for index 2 the icon badge shows 2 and
        // badgeComposed carries listOf("2").
        fun documentsRow(index: Int): CellModel = RowBasicLargeStemCell(
            RowBasicStemCell(
                label = textSource.getString(StringRes.DOCUMENTS_MAIN),
                sublabel = textSource.getString(StringRes.DOCUMENTS_SUB),
                pictoIcon = ImageData.fromResourceId(DrawableResources.documents),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf("DOCUMENTS"),
                    badgeComposed = defaultInfo.badgeComposed.first to listOf(index.toString()),
                ),
                resId = CellStyles.documents,
                pictoBadge = index,
            ),
        ).also { addCell(it) }

        // Rows that take no index, such as this one and languagesRow, set no pictoBadge and leave
        // badgeComposed as it is in defaultInfo.
        fun healthSecurityRow(): CellModel = RowBasicLargeStemCell(
            RowBasicStemCell(
                label = textSource.getString(StringRes.HEALTH_SECURITY_MAIN),
                sublabel = textSource.getString(StringRes.HEALTH_SECURITY_SUB),
                pictoIcon = ImageData.fromResourceId(DrawableResources.healthSecurity),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf("HEALTH_SECURITY"),
                ),
                resId = CellStyles.health,
            ),
        ).also { addCell(it) }

        fun languagesRow(): CellModel = RowBasicLargeStemCell(
            RowBasicStemCell(
                label = textSource.getString(StringRes.LANGUAGES_MAIN),
                sublabel = textSource.getString(StringRes.LANGUAGES_SUB),
                pictoIcon = ImageData.fromResourceId(DrawableResources.languages),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf("LANGUAGES"),
                ),
                resId = CellStyles.languages,
            ),
        ).also { addCell(it) }

        fun preferencesRow(index: Int): CellModel = RowBasicLargeStemCell(
            RowBasicStemCell(
                label = textSource.getString(StringRes.PREFERENCES_MAIN),
                sublabel = textSource.getString(StringRes.PREFERENCES_SUB),
                pictoIcon = ImageData.fromResourceId(DrawableResources.preferences),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf("PREFERENCES"),
                    badgeComposed = defaultInfo.badgeComposed.first to listOf(index.toString()),
                ),
                resId = CellStyles.preferences,
                pictoBadge = index,
            ),
        ).also { addCell(it) }
    }
}
