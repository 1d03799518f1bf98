/*
 * Builds the cells of a GDPR consent section: a title holding a notice with a privacy link, an
 * accept/decline button pair, and one row per consent category, shown either as a fixed mandatory
 * row or as a switch. newSection hands out a fresh ConsentSection builder. Each create method
 * builds its cell and registers it with addCell, so cells are added in the order the caller
 * invokes the methods. The row methods share idAndTitleFor, which gives each category its view id
 * and title.
 */
package com.soldania.feature.cookieprefs

import kotlinx.collections.immutable.immutableListOf
import com.soldania.R.string as StringRes
import app.ids2.ViewIds
import app.cell3.StemCellFactory
import dagger.Lazy
import com.soldania.core.data.model.GdprConsentType
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowSwitchStemCell
import row.CtaWithSecondaryCtaCell as CtaCell
import app.ui.row.TitleCell
import rowcell.CellModel
import rowcell.RowCell
import obdera.TitleBigStemCell
import app.bravolor.cell.CookiePreferencesModelCell
import app.row.cell.RowSwitchLargeStemCell as RowSwitchLargeStemCellWrapper

/**
 * config is a dagger Lazy, so it is resolved only when a title cell calls get(), and later calls
 * reuse the same instance.
 */
internal class CookiePrefsSection(
  dependencies: StemCellFactory.Dependencies,
  private val config: Lazy<SoldaniaConfig>
) : StemCellFactory(dependencies) {

  override fun newSection(baseId: Int, sectionIndex: Int): ConsentSection {
    return ConsentSection(baseId, sectionIndex)
  }

  inner class ConsentSection(baseId: Int, sectionIndex: Int) : StemCellFactory.CellBuilder(baseId, true, sectionIndex) {

    fun createTitleCell(): TitleCell {
      val annotatedText = textSource.getString(StringRes.gdpr_consent_contact_purpose)
      // The contact-purpose string is both inserted into the formatted notice and used as the
      // single link label, paired with the single privacy link from config. The title itself is
      // left empty.
      return TitleBigStemCell(
          TitleStemCell(
              title = "",
              description = textSource.getFormattedString(StringRes.gdpr_consent_notice, annotatedText),
              descriptionLinks = LabelLinks(
                  immutableListOf(annotatedText),
                  immutableListOf(config.get().links.privacy)
              ),
              accessibilityInfo = defaultInfo
          )
      ).apply { addCell(this) }
    }

    fun createCtaCell(allAccepted: Boolean, isPending: Boolean): CtaCell {
      // isEnabled takes allAccepted directly and isInProgress takes isPending. Both buttons share
      // viewContainer as their id.
      return CtaWithSecondaryCtaStemCell(
          cta = textSource.getString(StringRes.gdpr_consent_essentials_accept),
          secondaryCta = textSource.getString(StringRes.gdpr_consent_essentials_decline),
          isInProgress = isPending,
          isEnabled = allAccepted,
          resId = ViewIds.viewContainer,
          accessibilityInfo = defaultInfo,
      ).apply { addCell(this) }
    }

    fun createRowBasicCell(type: GdprConsentType): CellModel {
      val (viewId, titleRes) = idAndTitleFor(type)
      // This row has no switch. Its status is the mandatory string in upper case. The
      // accessibility cell entry pairs the default label with the enum name, for example
      // listOf("ESSENTIALS").
      return CookiePreferencesModelCell(
          RowBasicStemCell(
              label = textSource.getString(titleRes),
              status = textSource.getString(StringRes.gdpr_consent_mandatory).uppercase(),
              pictoIcon = placeholderImage,
              resId = viewId,
              accessibilityInfo = defaultInfo.copy(
                  cell = defaultInfo.label to listOf(type.name)
              )
          )
      ).apply { addCell(this) }
    }

    fun createRowSwitchCell(checked: Boolean, type: GdprConsentType): RowCell {
      val (viewId, titleRes) = idAndTitleFor(type)
      // Same id, title and accessibility cell entry as the basic row, plus the checked state. The
      // control entry pairs the switch label with null.
      return RowSwitchLargeStemCellWrapper(
          RowSwitchStemCell(
              label = textSource.getString(titleRes),
              isChecked = checked,
              pictoIcon = placeholderImage,
              resId = viewId,
              accessibilityInfo = defaultInfo.copy(
                  cell = defaultInfo.label to listOf(type.name),
                  control = defaultInfo.switch to null
              )
          )
      ).apply { addCell(this) }
    }

    // View id and title string of a consent category
    private fun idAndTitleFor(type: GdprConsentType): Pair<Int, Int> {
      // The when has no else branch, so a new GdprConsentType will not compile until it is mapped
      // here. The four view ids differ, for example FUNCTIONAL gives viewSearchBar with the
      // functional title.
      return when (type) {
        GdprConsentType.ESSENTIALS -> ViewIds.viewToolbar to StringRes.gdpr_consent_type_essentials
        GdprConsentType.FUNCTIONAL -> ViewIds.viewSearchBar to StringRes.gdpr_consent_type_functional
        GdprConsentType.ADVERTISING -> ViewIds.viewStatus to StringRes.gdpr_consent_type_advertising
        GdprConsentType.MARKETING_AND_ANALYTICS -> ViewIds.viewEmptyState to StringRes.gdpr_consent_type_marketing
      }
    }
  }
}
