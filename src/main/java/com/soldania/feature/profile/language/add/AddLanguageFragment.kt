/*
 * Hosts the add/edit language screen. Clicks on row cells, results from the language, level and
 * delete-confirm dialogs, and taps on the top-bar delete icon are each turned into a UiEvent. Each
 * event is pushed into the view model's event stream. The page itself is built in onCreateView
 * from the view model's section and sticky-CTA LiveData, so screen state lives in the view model
 * and the fragment only forwards input.
 */
package com.soldania.feature.profile.language.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.cv.language.Language
import com.soldania.core.data.model.cv.language.LanguageLevel
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.profile.language.add.android.dialog.LanguageDeleteConfirmDialog
import com.soldania.feature.profile.language.add.android.dialog.PickLanguageDialog
import com.soldania.feature.profile.language.add.android.dialog.PickLanguageLevelDialog
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.IconButtonDelete as DeleteIconButton
import event.LanguagePicked
import event.LevelPicked
import app.event.UiEvent
import app.jalvevex.events.EventRelay
import app.extensions.createBackAction
import javax.inject.Inject
import app.layouts.ViewIds
import app.resources3.createStickyCtaPage as contentViewWithStickyAnimatedCta
import app.profile.CellStyles
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell

/**
 * Implementing the three dialog listener interfaces lets those dialogs report their results back
 * to this fragment, which relays them as events.
 */
@AndroidEntryPoint(Fragment::class)
internal class AddLanguageFragment : Hilt_AddLanguageFragment(),
    RowItem.RowEventDispatcher,
    PickLanguageDialog.LanguagePickListener,
    PickLanguageLevelDialog.LevelPickListener,
    LanguageDeleteConfirmDialog.ConfirmListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: AddLanguageViewModel by viewModels()

    /**
     * A getter rather than a stored field, so each access reads the stream from the
     * fragment-scoped view model that viewModels() creates lazily.
     */
    private val eventDispatcher: EventRelay get() = viewModel.uiEventStream

    override fun onLanguagePicked(language: Language) {
        eventDispatcher.post(LanguagePicked(language))
    }

    override fun onLevelPicked(languageLevel: LanguageLevel) {
        eventDispatcher.post(LevelPicked(languageLevel))
    }

    override fun onConfirm() {
        // Sent with onNext, as the delete click is, while picks and cell clicks go through post.
        eventDispatcher.onNext(UiEvent.DeleteConfirmClick.instance)
    }

    override fun onClick(item: RowItem) {
        // Maps the clicked cell to its UI event; other cells are ignored
        val event = when ((item as? StickyCtaCell)?.resId ?: (item as? TextFieldDropdownStemCell)?.resId) {
            ViewIds.topBarAction -> UiEvent.TopBarActionClick.instance
            CellStyles.levelDropdown -> UiEvent.LevelDropdownClick.instance
            CellStyles.proficiencyDropdown -> UiEvent.ProficiencyDropdownClick.instance
            CellStyles.saveCta -> UiEvent.CtaClick.instance
            else -> null
        }
        // Unmatched ids leave event null, so nothing is posted for them.
        if (event != null) {
            eventDispatcher.post(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Up navigation is delegated to the injected navigationStream, which has to be injected
        // before the view is created.
        val callback = navigationStream.createBackAction()
        val ctaState = viewModel.stickyCtaLiveData
        val sections = viewModel.sectionsLiveData
        // The page receives the LiveData objects themselves rather than current values, so the
        // sections and sticky CTA follow whatever the view model emits.
        return contentViewWithStickyAnimatedCta(
            title = "",
            onNavigateUp = callback,
            actions = {
                if (viewModel.isEditing) {
                    // The delete icon is added only while viewModel.isEditing is true, and its
                    // click goes through onDeleteClick.
                    DeleteIconButton(onClick = { onDeleteClick() })
                }
            },
            content = sections,
            stickyCtaCell = ctaState,
        )
    }

    private fun onDeleteClick() {
        eventDispatcher.onNext(UiEvent.DeleteClick.instance)
    }

}
