/*
 * Renders a toolbar page over the view model's page-state rows and turns user input into
 * PersonalDocumentEvent values pushed on the view model's uiEventStream. A back callback is
 * registered in onCreate and enabled from onViewCreated whenever isSectionPresentLive is true;
 * while enabled, it sends CloseSection instead of letting back leave the screen, and the toolbar's
 * navigation action uses the same callback. The toolbar title follows sectionName and falls back
 * to the page title whenever that name is empty, including before the first value arrives.
 */
package com.soldania.feature.document.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.extensions.createBackAction
import app.extensions.lazyNone
import app.layouts.ViewIds
import app.obvedor.PersonalDocumentViewModel
import app.obvedor.events.PersonalDocumentEvent
import app.res.strings.StringRes
import app.resources3.createToolbarPage
import app.ui.compose.Toolbar
import app.ui.row.RowItem
import com.soldania.core.data.model.document.personal.PersonalDocument
import com.soldania.core.data.model.document.personal.PersonalDocumentPageSection
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.android.dialog.OpenOrUpdateDocumentDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The personal documents (route document/personal: the documents home's personal-documents row,
 * a mission's identity check): the worker's documents by section, a grouped section opened on its
 * own, and the toolbar's "add a document", which opens the type picker.
 */
@AndroidEntryPoint
class PersonalDocumentFragment : PersonalDocumentFragmentBase(), RowItem.RowEventDispatcher,
    OpenOrUpdateDocumentDialog.OpenOrUpdateDocumentDialogListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: PersonalDocumentViewModel by viewModels()

    private val events get() = viewModel.uiEventStream

    // While a section is shown, back (the system's or the toolbar's) shows the whole page again.
    private val closeSection by lazyNone {
        // Created disabled, so back leaves the screen as usual until a section is present.
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = events.onNext(PersonalDocumentEvent.CloseSection)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as its lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed; only its enabled state changes afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(this, closeSection)
    }

    /**
     * The unchecked cast lets createToolbarPage take pageState as rows of any type; element types
     * are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createToolbarPage(
            toolbar = {
                val sectionName by viewModel.sectionName.observeAsState("")
                Toolbar(
                    title = sectionName.ifEmpty { getString(strings.StringRes.personalDocumentTitle) },
                    onNavigationClick = navigationStream.createBackAction(closeSection),
                    trailingContent = {
                        TextButton(onClick = { events.onNext(PersonalDocumentEvent.Submit) }) {
                            Text(getString(StringRes.personalDocumentsAdd))
                        }
                    },
                )
            },
            content = viewModel.pageState as LiveData<List<Any>>,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback's enabled state follows the view model only
        // while a view exists.
        viewModel.isSectionPresentLive.observe(viewLifecycleOwner) { closeSection.isEnabled = it }
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        when {
            // The retry row is matched by its indent id before the payload is inspected. A row
            // that is not the retry row and whose payload is neither a PersonalDocument nor a
            // section gives null, so nothing is sent.
            item.indent == ViewIds.retryLoad -> PersonalDocumentEvent.Retry
            payload is PersonalDocument -> PersonalDocumentEvent.Action(payload)
            payload is PersonalDocumentPageSection -> PersonalDocumentEvent.SectionTap(payload)
            else -> null
        }?.let(events::onNext)
    }

    /**
     * Both dialog callbacks send events with no payload, so the document they act on is not passed
     * from here.
     */
    override fun onOpenDocument() = events.onNext(PersonalDocumentEvent.Delete)

    override fun onUpdateDocument() = events.onNext(PersonalDocumentEvent.ShareRequest)
}
