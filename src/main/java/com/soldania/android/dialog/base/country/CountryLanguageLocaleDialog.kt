/*
 * Lets the user pick a country and a language from dropdown rows and confirm each one, turning row
 * callbacks into locale events on the view model's uiEventStream. Cells are told apart only by the
 * resId they carry, read through resIdOf. So the dispatch in onDropdownSerializableSelected and
 * onClick works only for cells built with one of the matching ViewIds values. The country and
 * language confirm dialogs call back into this dialog, which then sends a LocaleCloseEvent whose
 * flag tells which change was confirmed.
 */
package com.soldania.android.dialog.base.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.feature.locale.ChangeCountryConfirmDialog
import com.soldania.feature.locale.ChangeLanguageConfirmDialog
import java.io.Serializable
import java.util.Locale
import ui.locale.CountryLocaleDialogBase
import localeevents.CountryConfirmedEvent
import localeevents.LanguageConfirmedEvent
import localeevents.LocaleCloseEvent
import localeevents.LocaleSelectedEvent
import localeresources.LocaleStrings
import pagerendering.renderPage
import app.ui.row.CtaCell
import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownWithListStemCell
import app.ids2.ViewIds

class CountryLanguageLocaleDialog: CountryLocaleDialogBase(), RowItem.RowEventDispatcher, ChangeCountryConfirmDialog.CountryConfirmListener, ChangeLanguageConfirmDialog.LanguageConfirmListener {

    private val viewModel: CountryLanguageLocaleDialogViewModel by viewModels()

    /**
     * A getter, so each send reads the stream from the view model again instead of holding a
     * reference.
     */
    private val eventSink get() = viewModel.uiEventStream

    /**
     * The close flag is false here and true only from onCountryChangeConfirmed.
     */
    override fun onLanguageChangeConfirmed() {
        eventSink.send(LocaleCloseEvent(false))
    }

    override fun onCountryChangeConfirmed() {
        eventSink.send(LocaleCloseEvent(true))
    }

    override fun onDropdownSerializableSelected(item: RowItem, value: Serializable) {
        // Only a Locale value from a cell with viewDetail or viewOption becomes an event. Both ids
        // build the same LocaleSelectedEvent, so the event does not say which dropdown it came
        // from. Any other value type or cell sends nothing.
        val event = when(value) {
            is Locale -> {
                when (resIdOf(item)) {
                    ViewIds.viewDetail -> LocaleSelectedEvent(value)
                    ViewIds.viewOption -> LocaleSelectedEvent(value)
                    else -> null
                }
            }
            else -> null
        }

        event?.let { eventSink.send(it) }
    }

    override fun onClick(item: RowItem) {
        // A cell that resIdOf does not recognise yields null and falls to else, so clicks outside
        // the two confirm buttons send nothing.
        val event = when(resIdOf(item)) {
            ViewIds.viewAction ->CountryConfirmedEvent
            ViewIds.viewSelector -> LanguageConfirmedEvent
            else -> null
        }

        event?.let { eventSink.send(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return renderPage(viewLiveData = viewModel.liveData, title = LocaleStrings.localeTitle)
    }

    /** The id the page's cells are built with (RowItem.indent is always 0 for them). */
    private fun resIdOf(item: RowItem): Int? =
        when (item) {
            is TextFieldDropdownWithListStemCell -> item.resId
            is TextFieldDropdownStemCell -> item.resId
            is CtaCell -> item.resId
            else -> null
        }
}
