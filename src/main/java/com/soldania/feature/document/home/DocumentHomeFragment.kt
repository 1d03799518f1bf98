package com.soldania.feature.document.home

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import event.DocumentHomeEvent
import app.extensions.emitBackEvent
import icons.HelpIconButton
import app.ids.MireLiaConstants
import ids.LayoutIds
import javax.inject.Inject
import page.contentView
import app.ui.row.RowItem
import strings.StringRes
import app.document.inject.DocumentHomeViewModel

@AndroidEntryPoint
class DocumentHomeFragment : Fragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Reads the view model on every access, so use it only once the fragment is attached.
     */
    private val stateStore get() = viewModel.getUiEventStream()

    private val viewModel: DocumentHomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return contentView(
            title = getString(StringRes.documentHomeTitle),
            uiEventStream = viewModel.getLazyLiveData(),
            navigationIcon = navigationStream.createBackAction(),
            contentBuilder = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
            layoutRes = LayoutIds.documentHome,
        )
    }

    override fun onPause() {
        // Posted before super.onPause and after super.onResume, so the view model sees visible
        // only while resumed.
        stateStore.onNext(DocumentHomeEvent.Visibility(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        stateStore.onNext(DocumentHomeEvent.Visibility(true))
    }

    override fun onClick(item: RowItem) {
        // Rows are matched by indent against the capture constants; any other row posts nothing.
        val event = when (item.indent) {
            MireLiaConstants.firstCell -> DocumentHomeEvent.First
            MireLiaConstants.secondCell -> DocumentHomeEvent.Second
            MireLiaConstants.thirdCell -> DocumentHomeEvent.Third
            else -> null
        }
        event?.let { stateStore.onNext(it) }
    }
}
