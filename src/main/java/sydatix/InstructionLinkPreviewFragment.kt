/*
 * Shows an instruction's web page in a WebView and lets the user acknowledge it. Button clicks,
 * the acknowledge dialog's callback and the WebView client's page events all go into the view
 * model's one event relay. The view model supplies the URL, the title and a progress LiveData
 * through data binding. The page itself is loaded in onViewCreated, after the view is built and
 * bound.
 */
package sydatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import delegates.autoCleared
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import com.soldania.feature.mission.R
import com.soldania.core.navigation.NavigationStream
import app.databinding.WebPageBinding as FragmentInstructionLinkPreviewBinding
import com.soldania.feature.mission.instruction.android.dialog.ConfirmInstructionAcknowledgeDialog
import dagger.hilt.android.AndroidEntryPoint
import instructionevents.LinkPreviewUiEvent
import javax.inject.Inject

@AndroidEntryPoint
class InstructionLinkPreviewFragment : HiltFragment(), ConfirmInstructionAcknowledgeDialog.AcknowledgeListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<InstructionLinkPreviewViewModel>()

    private var binding: FragmentInstructionLinkPreviewBinding by autoCleared()

    private val uiEventStream get() = viewModel.uiEventStream

    /**
     * Called through ConfirmInstructionAcknowledgeDialog.AcknowledgeListener. The
     * AcknowledgeConfirmed event is throttled by the view model and then leads to the
     * acknowledgement call.
     */
    override fun onAcknowledged() {
        uiEventStream.emit(LinkPreviewUiEvent.AcknowledgeConfirmed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instruction_link_preview, container, false)
        // The view's lifecycle owner makes LiveData bindings such as urlLiveData update only while
        // this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        with(binding.webView) {
            with(settings) {
                // JavaScript must be enabled because PreviewWebViewClient runs a script through
                // evaluateJavascript after a page finishes quickly.
                javaScriptEnabled = true
                domStorageEnabled = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
            // The client emits ProgressChanged(0) on page start and ProgressChanged(100) on
            // finish, which drive the view model's progress stream.
            webViewClient = PreviewWebViewClient(uiEventStream)
            webChromeClient = WebChromeClient()
        }

        binding.button.setOnClickListener {
            uiEventStream.emit(LinkPreviewUiEvent.AcknowledgeClicked)
        }

        // Applies the view model values right away, so the view is returned with its bound state
        // already set.
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding.webView) {
            // post delays loadUrl to a later main-thread pass, after onViewCreated has returned.
            post {
                loadUrl(viewModel.url)
            }
        }
    }
}
