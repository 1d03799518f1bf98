/*
 * Shows a fixed layout when a preview cannot be displayed; the view is inflated through data
 * binding, and the binding is held by a view-lifecycle delegate.
 */
package app.hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.fragment.viewBinding
import com.soldania.core.R
import app.binding.ImageTextBinding

class PreviewUnavailableFragment : HiltBaseFragment() {

    private var binding: ImageTextBinding by viewBinding()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val wrappedContext = inflater.cloneInContext(context)
        binding = DataBindingUtil.inflate(wrappedContext, R.layout.fragment_preview_unavailable, container, false)
        // Binding expressions are tied to the view's lifecycle rather than the fragment's, so
        // their observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }
}
