/*
 * Shows a bottom sheet with a title and a description taken from the arguments, plus an optional
 * content description on the root view. newInstance stores all three values, which are read lazily
 * when the view is created.
 */
package hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.extensions.lazyNone
import app.fragment.viewBinding
import app.ids2.LayoutIds
import app.binding.TitledScrollBinding

class TextSheet : SheetDialogBase() {

    private var binding: TitledScrollBinding by viewBinding()

    private val titleText by lazyNone { arguments?.getCharSequence("title") }
    private val descriptionText by lazyNone { arguments?.getCharSequence("description") }
    private val contentDesc by lazyNone { arguments?.getString("contentDesc") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The sheet is shown only when at least one text has non-blank content; a single missing
        // text is shown as an empty string.
        if (titleText.isNullOrBlank() && descriptionText.isNullOrBlank())
            return null

        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.layoutItemCard, container, false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setTitle(titleText ?: "")
        binding.setSubtitle(descriptionText ?: "")
        // A null contentDesc leaves the root without a content description.
        binding.root.contentDescription = contentDesc

        return binding.root
    }

    companion object {

        /**
         * Null arguments are stored as null and read back as missing.
         */
        fun newInstance(title: CharSequence?, description: CharSequence?, contentDesc: String?): TextSheet = TextSheet().apply {
            arguments = bundleOf(
                "title" to title,
                "description" to description,
                "contentDesc" to contentDesc
            )
        }
    }
}
