package com.soldania.feature.auth.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.welcome.events.OpenLocalePicker
import app.welcome.events.OpenLogin
import app.welcome.events.ShowHelp
import app.welcome.events.SignUpEvent
import app.resources3.createToolbarPage
import app.auth.inject.ViewIds
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.ui.row.TitleCell
import app.ui.row.WelcomeCell
import app.welcome.WelcomeViewModel
import app.ui.compose.Toolbar

class WelcomePageFragment : Hilt_WelcomePageFragment(), RowItem.RowEventDispatcher {

    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * Navigation events go to the view model's uiEvents instead of being handled in the fragment.
     */
    private fun getEventStream() = viewModel.uiEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        // The toolbar holds the language row (leading) and the log-in CTA (trailing); the page
        // holds the welcome animation with its sign-up CTA.
        createToolbarPage(
            toolbar = {
                Toolbar(
                    title = "",
                    leadingLiveData = viewModel.localeLiveData,
                    navigationIcon = null,
                    // Without a listener the toolbar shows neither row.
                    cellListener = this,
                    trailingLiveData = viewModel.ctaLiveData,
                )
            },
            content = viewModel.pagesLiveData,
        )

    override fun onClick(item: RowItem) {
        // Rows are matched by their resId against ViewIds; only the sign-up, login and language rows
        // emit a navigation event, and a click on any other row does nothing.
        when (resIdOf(item)) {
            ViewIds.textSignup -> {
                SignUpEvent
            }
            ViewIds.textLogin -> {
                OpenLogin
            }
            ViewIds.language -> {
                OpenLocalePicker
            }
            else -> {
                null
            }
        }?.let {
            getEventStream().emit(it)
        }
    }

    override fun onIconEvent(event: RowItem.RowEvent.IconEvent, item: RowItem) {
        // Only a leading-icon tap on the row whose indent is ViewIds.leadingIcon opens help; every
        // other icon event is ignored.
        when (event) {
            is RowItem.RowEvent.IconEvent.LeadingIcon -> {
                if (resIdOf(item) == ViewIds.leadingIcon) {
                    ShowHelp
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }?.let {
            getEventStream().emit(it)
        }
    }

    /** The id the welcome page's cells are built with (RowItem.indent is always 0 for them). */
    private fun resIdOf(item: RowItem): Int? =
        when (item) {
            is WelcomeCell -> item.resId
            is CtaCell -> item.resId
            is TitleCell -> item.resId
            else -> null
        }
}
