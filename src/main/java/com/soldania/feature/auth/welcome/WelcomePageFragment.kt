package com.soldania.feature.auth.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import compose.rememberBooleanState
import navigation.OpenLogin
import navigation.OpenSignUp
import navigation.ShowHelp
import pages.createToolbarPage
import app.auth.inject.StringIds
import app.auth.inject.ViewIds
import app.ui.row.RowItem
import app.welcome.WelcomeViewModel
import app.ui.compose.Toolbar

class WelcomePageFragment : HiltWelcomePageFragment(), RowItem.RowEventDispatcher {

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
        createToolbarPage(
            content = {
                Toolbar(
                    title = "",
                    pages = viewModel.pagesLiveData,
                    ctaState = viewModel.ctaLiveData,
                    navigationIcon = null,
                    visible = rememberBooleanState(true),
                )
            },
            toolbarState = viewModel.toolbarLiveData,
            showToolbar = true,
            titleRes = StringIds.welcomeTitle,
        )

    override fun onClick(item: RowItem) {
        // Rows are matched by indent against ViewIds; only the sign-up and login rows emit a
        // navigation event, and a click on any other row does nothing.
        when (item.indent) {
            ViewIds.textSignup -> {
                OpenSignUp
            }
            ViewIds.textLogin -> {
                OpenLogin
            }
            else -> {
                null
            }
        }?.let {
            getEventStream().emit(it)
        }
    }

    override fun onIconEvent(event: RowItem.Event.IconEvent, item: RowItem) {
        // Only a leading-icon tap on the row whose indent is ViewIds.leadingIcon opens help; every
        // other icon event is ignored.
        when (event) {
            is RowItem.Event.IconEvent.LeadingIconEvent -> {
                if (item.indent == ViewIds.leadingIcon) {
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
}
