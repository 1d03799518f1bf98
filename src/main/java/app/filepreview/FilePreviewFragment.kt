/*
 * Hosts a child fragment that previews one file: a PDF viewer, an image viewer, or a placeholder
 * when there is no file. The file comes in one of two ways: a caller invokes showFile directly, or
 * it is read from the "file" argument once the view exists. currentFile records the last file
 * shown, so the argument is used only if no file has been shown earlier.
 */
package app.filepreview

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.imagepreview.ImagePreviewFragment
import app.injection.PdfPreviewFragment
import delegates.autoCleared
import logging.Logger2 as Logger
import app.hilt.fragment.PreviewUnavailableFragment
import com.soldania.core.R
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.databinding.FragmentFilePreviewBinding

class FilePreviewFragment : BaseInjectedFragment() {

    private var binding: FragmentFilePreviewBinding by autoCleared()
    private var currentFile: FileData? = null

    fun showFile(file: FileData?, useWrapContent: Boolean = false) {
        currentFile = file
        Logger.debug("Showing file $file")
        childFragmentManager.beginTransaction().run {
            // Each call replaces the content of the same container, so the previous preview is
            // discarded.
            replace(
                R.id.viewDivider,
                when {
                    file == null -> PreviewUnavailableFragment()
                    file.isPdf -> PdfPreviewFragment.newInstance(file)
                    else -> ImagePreviewFragment.newInstance(ImageData.fromFile(file), useWrapContent)
                }
            )
            commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_preview, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val file = arguments?.run {
            // The typed getParcelable exists from API 33 on. Older versions use the deprecated
            // call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("file", FileData::class.java)
            } else {
                @Suppress("DEPRECATION") getParcelable("file") as? FileData
            }
        }
        if (currentFile == null && file != null) {
            showFile(file)
        }
    }
}
