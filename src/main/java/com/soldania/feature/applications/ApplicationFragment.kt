package com.soldania.feature.applications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import buttons.HelpIconButton
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.navigation.NavigationStream
import common.ToolbarNavigationIconOf
import common.navigateUp
import events.ApplicationEvent
import ids.CellIds
import javax.inject.Inject
import keys.ApplicationCells
import keys.ApplicationTabs
import pages.createPage
import res.StringRes
import app.ui.row.RowItem
import app.ui.compose.Toolbar

class ApplicationFragment : ApplicationFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: ApplicationViewModel by viewModels()

    private val actionStream get() = viewModel.uiEventStream

    /**
     * The page's back callback posts ActionClick to the view model instead of navigating itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createPage(
        toolbar = { createContent() },
        page = viewModel.pageLiveData,
        onBack = { onActionClick() },
        pageStream = viewModel.pageStream,
        screen = ApplicationTabs.screen
    )

    @Composable
    private fun createContent() = Toolbar(
        title = getString(StringRes.applicationsTitle),
        navigationIcon = navigationStream.ToolbarNavigationIconOf(),
        toolbar = { createToolbar() }
    )

    @Composable
    private fun createToolbar() {
        // The help button's onBack is wired to navigateUp on the shared navigation stream.
        HelpIconButton(onBack = { navigateBack() })
    }

    private fun navigateBack() {
        navigationStream.navigateUp()
    }

    private fun onActionClick() {
        actionStream.onNext(ApplicationEvent.ActionClick)
    }

    override fun onPageSelected(item: RowItem, index: Int) {
        // Only the segmented control's indent is handled. Page changes from any other row are
        // ignored.
        when (item.indent) {
            ApplicationCells.segmentedControl -> actionStream.onNext(ApplicationEvent.PageSelected(index))
        }
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The indent checks run before the payload check, so a primary or secondary action row
        // still posts its action event even if it carries a JobOffer payload.
        val event = when {
            item.indent == CellIds.primaryAction -> ApplicationEvent.PrimaryActionClick
            item.indent == CellIds.secondaryAction -> ApplicationEvent.SecondaryActionClick
            payload is JobOffer -> ApplicationEvent.JobOfferClick(payload)
            else -> null
        }
        // Rows that match no branch post nothing.
        event?.let { actionStream.onNext(it) }
    }

    override fun onPause() {
        // Hidden is posted before super.onPause, and visible after super.onResume. The view model
        // therefore only sees visible while the fragment is resumed.
        actionStream.onNext(ApplicationEvent.VisibilityChanged(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionStream.onNext(ApplicationEvent.VisibilityChanged(true))
    }
}
