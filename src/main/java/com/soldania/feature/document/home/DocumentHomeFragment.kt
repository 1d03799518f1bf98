/*
 * Hosts the document home screen: it shows the view model's sections in a titled toolbar page,
 * tells the view model whether the screen is active, and turns taps on known rows into selection
 * events. Toolbar navigation goes through the injected navigation stream.
 */
package com.soldania.feature.document.home

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import event.DocumentHomeEvent
import app.extensions.emitBackEvent
import deleteicon.HelpIconButton
import app.ids.DocCaptureConstants
import javax.inject.Inject
import app.resources3.createTitledToolbarPage
import rowcell.CellModel
import app.ui.row.RowItem
import strings.StringRes
import app.document.inject.DocumentHomeViewModel

@AndroidEntryPoint
class DocumentHomeFragment : DocumentHomeFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Read through the getter on each access, so it always reaches the view model held by the
     * delegate below.
     */
    private val stateStore get() = viewModel.uiEvents

    private val viewModel: DocumentHomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createTitledToolbarPage(
            title = getString(StringRes.documentHomeTitle),
            content = viewModel.sectionsLiveData,
            onNavigateUp = navigationStream.createBackAction(),
            actions = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
        )
    }

    /**
     * Disabled is sent before the superclass pause and enabled only after resume, so the view
     * model sees the screen as enabled only while it is resumed.
     */
    override fun onPause() {
        stateStore.onNext(DocumentHomeEvent.Enabled(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        stateStore.onNext(DocumentHomeEvent.Enabled(true))
    }

    override fun onClick(item: RowItem) {
        // Rows are matched by their id against the row ids; any other row posts nothing.
        val event = when ((item as? CellModel)?.resId) {
            DocCaptureConstants.degreeRowId -> DocumentHomeEvent.DegreeSelected
            DocCaptureConstants.drivingLicenseRowId -> DocumentHomeEvent.DrivingLicenseSelected
            DocCaptureConstants.personalDocumentRowId -> DocumentHomeEvent.PersonalDocumentSelected
            else -> null
        }
        event?.let { stateStore.postEvent(it) }
    }
}
