/*
 * Hosts the face-match screen as a fragment that passes lifecycle, back-press and click input to
 * FaceMatchViewModel as UiEvents and draws the view model's LiveData state. The page is built from
 * the section, theme colour and sticky CTA states, with a Compose toolbar whose close action goes
 * through the navigation stream. The back callback starts disabled and backButtonState toggles it,
 * so system back reaches the view model only while that state is false. FLAG_SECURE is set when
 * the view is created and cleared when it is destroyed.
 */
package com.soldania.feature.facematch

import app.extensions.setStatusBarColor2
import app.extensions.lazyNone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.resources.misc.ColorResIds
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.facematch.android.dialog.FaceMatchTooOldDialog
import com.soldania.uikit.model.ThemeColor
import dagger.hilt.android.AndroidEntryPoint
import app.showcase.events.UiEvent
import app.extensions.createBackAction
import app.facematch.FaceMatchResIds
import app.facematch.FaceMatchStringIds
import app.facematch.FaceMatchViewModel
import icons.IconFamily
import javax.inject.Inject
import page.createPage
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import androidx.lifecycle.LiveData
import java.util.Optional
import app.ui.compose.Toolbar
import vectors.getCloseIcon

@AndroidEntryPoint
class FaceMatchFragment : FaceMatchFragmentBase(),
    RowItem.RowEventDispatcher,
    FaceMatchTooOldDialog.TooOldListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: FaceMatchViewModel by viewModels()

    private val backButtonState get() = viewModel.backButtonState

    /**
     * Built lazily on first use, either when it is registered in onViewCreated or when the toolbar
     * reads it, and disabled until backButtonState first emits.
     */
    private val backPressedCallback by lazyNone {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                dispatcher.onNext(UiEvent.BackClickEvent.INSTANCE)
            }
        }
    }

    private val dispatcher get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Block screenshots and screen recording while this screen is shown
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        return createPage(
            sectionsState = viewModel.sectionsState,
            themeColorState = viewModel.themeColorState,
            stickyCtaState = viewModel.stickyCtaState,
            toolbarId = FaceMatchStringIds.toolbar_id,
            content = { renderContent() }
        )
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        super.onDestroyView()
    }

    /**
     * The screen is reported hidden before super.onPause, and onResume reports it shown after
     * super.onResume, so the view model gets matching hidden and shown events.
     */
    override fun onPause() {
        dispatcher.post(UiEvent.ScreenDisplayStateChangeEvent(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dispatcher.post(UiEvent.ScreenDisplayStateChangeEvent(true))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again when it is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        backButtonState.observe(viewLifecycleOwner) {
            // The value is inverted: true disables the callback and leaves back presses to other
            // handlers, while false makes back send BackClickEvent.
            backPressedCallback.isEnabled = !it
        }
        viewModel.themeColorState.observe(viewLifecycleOwner, ::applyThemeColor)

    }

    /**
     * pageState is used as LiveData<Optional<RowItem>>, and the generic type is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderContent() {
        Toolbar(
            title = "",
            navigationIcon = getCloseIcon(IconFamily),
            onNavigationClick = navigationStream.createBackAction(backPressedCallback),
            leadingLiveData = viewModel.pageState as LiveData<Optional<RowItem>>
        )
    }

    private fun applyThemeColor(theme: ThemeColor?) {
        // Maps a theme to a colour resource, for example GREEN to ColorResIds.green, which
        // ContextCompat then resolves. A null or unlisted theme maps to null and leaves the status
        // bar unchanged.
        val statusBarColorRes = when (theme) {
            ThemeColor.RED -> ColorResIds.red
            ThemeColor.GREEN -> ColorResIds.green
            ThemeColor.WHITE -> ColorResIds.white
            else -> null
        }
        statusBarColorRes?.let { resId ->
            activity?.setStatusBarColor2(
                color = ContextCompat.getColor(requireContext(), resId),
            )
        }
    }

    /**
     * Called by FaceMatchTooOldDialog through TooOldListener.
     */
    override fun onTooOld() {
        dispatcher.onNext(UiEvent.CloseTooOldDialogEvent.INSTANCE)
    }

    override fun onClick(item: RowItem) {
        // An item that is not a StickyCtaCell gives a null resId and falls to else, and an
        // unmatched id returns without posting any event.
        val event = when ((item as? StickyCtaCell)?.resId) {
            FaceMatchResIds.sendCommentBtn -> UiEvent.SendCommentClickEvent.INSTANCE
            FaceMatchResIds.sendNotifyBtn -> UiEvent.RelaunchClickEvent.INSTANCE
            else -> null
        } ?: return
        dispatcher.post(event)
    }
}
