package com.soldania.feature.norvolor.rqth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import mireLia.RowIndent
import mireLia.ScreenResources
import extensions.createTutorialTitle
import app.extensions.emitBackEvent
import javax.inject.Inject
import app.norrerex.NorvoLorViewModel
import resources.contentViewWithStickyAnimatedCta
import app.ui.row.RowItem
import questionaction.QuestionAction

/**
 * Clicks and toggles from the rows reach this fragment through RowItem.RowEventDispatcher and are
 * turned into QuestionAction events here.
 */
class NorvoLorRQTHFragment : HiltNorvoLorRqthFragment(), RowItem.RowEventDispatcher {
    private val viewModel by viewModels<NorvoLorViewModel>()
    /**
     * The getter defers the ViewModel lookup until the first emit. A plain initializer would
     * resolve the lazy viewModels delegate at construction, before the fragment is attached.
     */
    private val dispatcher get() = viewModel.uiEventStream

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return contentViewWithStickyAnimatedCta(
            title = "",
            leading = createTutorialTitle(navigationStream),
            stateFlow = viewModel.state,
            blockFlow = viewModel.cellLive,
            topBar = {
                HelpIconButton(onClick = {
                    navigationStream.emitBackEvent()
                })
            },
            stickyCta = ScreenResources.stickyCta
        )
    }

    override fun onClick(item: RowItem) {
        // Only the CTA row produces an event. Clicks on any other row, or a null row, are dropped.
        fun RowItem?.toEvent(): QuestionAction? = when (this?.indent) {
            RowIndent.cta -> QuestionAction.CtaClick
            else -> null
        }

        item.toEvent()?.let(dispatcher::onNext)
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        // The answer is taken from the toggled cell, not from the toggle state.
        fun RowItem?.toEvent(): QuestionAction? = when (this?.indent) {
            RowIndent.answerYes -> QuestionAction.AnswerPick(true)
            RowIndent.answerNo -> QuestionAction.AnswerPick(false)
            else -> null
        }

        // isToggled is ignored, so switching a Yes row off still emits AnswerPick(true). Rows
        // other than Yes and No emit nothing.
        item.toEvent()?.let(dispatcher::onNext)
    }
}
