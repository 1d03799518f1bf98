/*
 * Builds the contact page view from a fixed set of rows and the view model's title and subtitle
 * streams, and forwards row events into the view model's event relay. Clicks on the select row
 * emit a SelectAction through onNext. Text changes on the text row post a TextAction through post.
 * The navigation stream must be injected before onCreateView runs, because the toolbar config is
 * read from it.
 */
package com.soldania.feature.facematch.contact

import action.ContactAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import contact.FaceMatchContactRows
import app.facematch.FaceMatchResIds
import app.jalvevex.events.EventRelay
import extensions.titleConfig
import javax.inject.Inject
import app.ui.row.CtaCell
import app.ui.row.RowItem
import questionaction.renderContactPage
import app.facematch.injection.FaceMatchContactViewModel

public class FaceMatchContactFragment : FaceMatchContactFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    public lateinit var navigationStream: NavigationStream

    private val viewModel: FaceMatchContactViewModel by viewModels()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = renderContactPage(
        title = "",
        toolbar = navigationStream.titleConfig(),
        titleStream = viewModel.titleLiveData,
        subtitleStream = viewModel.subtitleLiveData,
        rows = FaceMatchContactRows,
    )

    override fun onClick(
        item: RowItem,
    ) {
        // A CtaCell is matched by its resId and any other row by its indent. For example, a
        // CtaCell whose resId equals selectRow emits, but a plain row whose indent differs does
        // not.
        ContactAction.SelectAction.takeIf { ((item as? CtaCell)?.resId ?: item.indent) == FaceMatchResIds.selectRow }?.let { getSelectionState().onNext(it) }
    }

    override fun onAfterTextChanged(
        item: RowItem,
        text: String,
    ) {
        // Only the indent is compared here, even for a CtaCell, so text from any other row is
        // ignored.
        ContactAction.TextAction(text).takeIf { item.indent == FaceMatchResIds.textRow }?.let { getSelectionState().post(it) }
    }

    private fun getSelectionState(): EventRelay = viewModel.uiEventStream

}
