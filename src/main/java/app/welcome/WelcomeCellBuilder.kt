/*
 * Builds the welcome screen's rows on top of StemCellFactory: newSection hands out the inner
 * CellBuilder, whose methods create the language title, the log-in CTA and the animated welcome
 * cell. Each of those methods adds its cell to the current section and also returns it. build
 * collects a whole page into a list, while buildRow makes one cell on a fresh section that is then
 * dropped.
 */
package app.welcome

import app.auth.inject.StringIds
import app.auth.inject.ViewIds
import app.cell3.StemCellFactory
import app.res.accessibility.AccessibilityStrings
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.ui.row.TitleCell
import app.ui.row.WelcomeCell
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.TitleLeadingIconConfig
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.WelcomePageStemCell
import java.util.Locale
import javax.inject.Inject

class WelcomeCellBuilder @Inject constructor(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * build casts its receiver to the inner CellBuilder, so any section that is not of that type
     * would make the cast throw ClassCastException.
     */
    override fun newSection(
        sectionType: Int,
        countryCode: Int,
    ): CellBuilder = CellBuilder(sectionType, countryCode)

    // The page's cells, built in one root section of this builder.
    fun build(builder: CellBuilder.() -> Unit): List<RowItem> =
        buildCells { (this as CellBuilder).builder() }

    // One cell, built on a throwaway section.
    fun <T : RowItem> buildRow(builder: CellBuilder.() -> T): T = newSection(-1, 0).builder()

    inner class CellBuilder(sectionId: Int, countryCode: Int) :
        StemCellFactory.CellBuilder(sectionId, true, countryCode) {

        // The icon is chosen by country only: any locale whose country is not France, Italy or the
        // US, including a bare language such as Locale("fr") with an empty country, gets the
        // default drawable.
        fun buildLanguageTitle(locale: Locale): TitleCell {
            val image = when (locale.country) {
                Locale.FRANCE.country -> DrawableResources.dsi_indicator_primary_side_background_2x
                Locale.ITALY.country -> DrawableResources.ic_blue_attendance
                Locale.US.country -> DrawableResources.ic_click_24
                else -> DrawableResources.dsi_indicator_primary_inset_background
            }

            // Title
            val text = locale.getDisplayLanguage(locale)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }

            // The text above names the language in its own language and title-cases only its first
            // letter, so Locale.FRANCE gives "Français".
            val iconConfig = TitleLeadingIconConfig(
                leadingIconRes = image,
            )

            // The spoken title pairs a string id with locale.toString(), such as "fr_FR";
            // everything else is copied from defaultInfo.
            val accessibility = defaultInfo.copy(
                picto = StringIds.select_language_picto_description,
                titleComposed = StringIds.language_locale_description to locale.toString(),
            )

            val cell = TitleStemCell(
                title = text,
                leadingIconConfig = iconConfig,
                accessibilityInfo = accessibility,
                resId = ViewIds.language,
            )

            // Adding and returning the same cell lets buildRow callers use it directly.
            addCell(cell)
            return cell
        }

        fun buildCtaCell(): CtaCell {
            // Its label and its accessibility text are both resolved here; it starts out not in
            // progress.
            return CtaStemCell(
                cta = textSource.getString(StringRes.log_in_ds),
                isInProgress = false,
                // A toolbar action, beside the language row: not a full-width CTA.
                isCtaFullWidth = false,
                ctaType = CtaType.SECONDARY,
                accessibilityInfo = defaultInfo.copy(cta = AccessibilityStrings.log_in_ds_accessibility),
                resId = ViewIds.login,
            ).also { addCell(it) }
        }

        // lottiePath goes straight into resPath, so it can be the empty string the view model
        // emits first. Only the second half of animationComposed is replaced; the first is kept
        // from defaultInfo.
        fun buildWelcomeCell(lottiePath: String): WelcomeCell {
            // The animation's description goes in the accessibility info; the CTA on the page
            // opens sign-up.
            return WelcomePageStemCell(
                resId = ViewIds.welcome,
                resPath = lottiePath,
                ctaText = textSource.getString(StringIds.signUpCta),
                accessibilityInfo = defaultInfo.copy(
                    animationComposed = defaultInfo.animationComposed.first to
                        textSource.getString(StringRes.lottie_welcome_header_description),
                ),
            ).also { addCell(it) }
        }
    }
}
