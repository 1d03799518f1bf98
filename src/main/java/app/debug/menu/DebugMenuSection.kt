/*
 * Builds settings rows as cells through StemCellFactory. build runs a builder against the section,
 * and newSection always creates that section as a DebugMenuItems, so the cast in build holds. Each
 * row helper turns a label, a view id and an optional value into a RowBasicLargeStemCell, adds it
 * to the current section with addCell and returns it. Because of that, the order of calls in the
 * builder is the order of the rows. The titled section helpers put rows under a header read from
 * string resources, with the default section type.
 */
package app.debug.menu

import app.cell3.StemCellFactory
import app.ids2.ViewIds
import app.row.cell.RowBasicLargeStemCell
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.R
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import datasource.WorkerDataSource

/**
 * Builds the settings home's rows: personal data, legal information, country and language,
 * support, the account's log-out and delete rows, and, outside release builds, the debug rows
 * whose values a click copies.
 */
class DebugMenuSection(
    dependencies: Dependencies,
    private val workerDataSource: WorkerDataSource,
    private val versionName: String,
    private val versionCode: Long,
    private val buildType: String,
) : StemCellFactory(dependencies) {

    fun build(builder: DebugMenuItems.() -> Unit): List<Any> = buildCells { (this as DebugMenuItems).builder() }

    override fun newSection(baseId: Int, sectionIndex: Int) = DebugMenuItems(baseId, sectionIndex)

    inner class DebugMenuItems(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        fun personalDataSection(builder: DebugMenuItems.() -> Unit) = titledSection(R.string.settings_personal_data, builder)

        fun legalInformationsSection(builder: DebugMenuItems.() -> Unit) = titledSection(R.string.settings_legal_information, builder)

        fun countryLanguageSection(builder: DebugMenuItems.() -> Unit) = titledSection(R.string.settings_country_language, builder)

        fun supportSection(builder: DebugMenuItems.() -> Unit) = titledSection(R.string.settings_support, builder)

        fun section(header: TitleCell?, sectionType: SectionType, builder: DebugMenuItems.() -> Unit) =
            buildSection(titleCell = header, sectionType = sectionType) { (this as DebugMenuItems).builder() }

        fun labeledDivider(label: String): TitleCell = sectionTitleCell(label)

        private fun titledSection(title: Int, builder: DebugMenuItems.() -> Unit) =
            section(sectionTitleCell(textSource.getString(title)), SectionType.DEFAULT, builder)

        // The value becomes the sublabel, and every row carries the same rowInfo accessibility
        // info.
        private fun row(label: CharSequence, id: Int, value: CharSequence? = null): RowItem =
            RowBasicLargeStemCell(RowBasicStemCell(label = label, sublabel = value, resId = id, accessibilityInfo = rowInfo))
                .also { addCell(it) }

        // Resolves the string resource first, then defers to the CharSequence overload.
        private fun row(label: Int, id: Int, value: CharSequence? = null) = row(textSource.getString(label), id, value)

        fun createFifthIconRow() = row(R.string.settings_cookies, ViewIds.cookiesPolicy)

        fun createFourthIconRow() = row(R.string.settings_legal_mentions, ViewIds.legalMentions)

        fun createSecondIconRow() = row(R.string.settings_cgu, ViewIds.cgu)

        fun createThirdIconRow() = row(R.string.settings_privacy_policy, ViewIds.privacyPolicy)

        fun createLocaleRow() = row(R.string.settings_country_language, ViewIds.locale)

        fun createFirstIconRow() = row(R.string.settings_faq, ViewIds.faq)

        // Shows versionName as the value, which is an empty string when the package lookup found
        // no name.
        fun createLinkRow() = row(R.string.settings_app_version, ViewIds.appVersion, versionName)

        /** The account's actions: log out, then delete the account. */
        fun createCtaRow() {
            // Log out is added before delete account, so it comes first in the section.
            row(R.string.settings_log_out, ViewIds.logOut)
            row(R.string.settings_delete_account, ViewIds.deleteAccount)
        }

        // Debug rows: their value is what a click copies.
        fun createUserIdRow() = row("User id", ViewIds.valueRow, workerDataSource.getWorker()?.id.orEmpty())

        // Without a worker, the row's value is an empty string rather than null.
        fun createUserNameRow() = row("User name", ViewIds.detailRow, workerDataSource.getWorker()?.fullName.orEmpty())

        fun createBuildTypeRow() = row("Build type", ViewIds.buildTypeRow, buildType)

        // The Long is shown in decimal, e.g. 4294967301 for version code major 1 and code 5.
        fun createVersionCodeRow() = row("Version code", ViewIds.versionCodeRow, versionCode.toString())
    }
}
