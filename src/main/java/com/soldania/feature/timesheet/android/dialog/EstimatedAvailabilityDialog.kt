/*
 * Shows a sheet dialog with a title, a description and a date taken from its fragment arguments.
 * newInstance stores the three values under private keys. The delegated properties read them back
 * by the same keys, and onCreateView inflates a themed data-binding layout and gives it the
 * values. If all three are null or blank, no view is created.
 */
package com.soldania.feature.timesheet.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding2.ProductDetailBinding as FragmentTimesheetEstimatedAvailabilityDialogBinding
import delegates.autoCleared
import app.extensions.lazyNone
import app.prefs5.DataBindingLayoutIds
import resources.ThemeRes
import hilt.fragment.SheetDialogBase

class EstimatedAvailabilityDialog : SheetDialogBase() {
    private var binding: FragmentTimesheetEstimatedAvailabilityDialogBinding by autoCleared()

    /**
     * A missing key or unset arguments yields null here.
     */
    private val titleText by lazyNone { arguments?.getCharSequence(TITLE_KEY) }
    private val descriptionText by lazyNone {
        arguments?.getCharSequence(DESCRIPTION_KEY)
    }
    private val dateText by lazyNone {
        arguments?.getCharSequence(DATE_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is skipped only when all three are null or blank. For example, a null title, an
        // empty description and a date of " " make this return null, so nothing is inflated.
        if (titleText.isNullOrBlank() && descriptionText.isNullOrBlank() && dateText.isNullOrBlank()) {
            return null
        }

        val contextThemeWrapper = ContextThemeWrapper(context, ThemeRes.theme_estimated_availability_dialog)

        // The cloned inflater carries the dialog theme into the layout. attachToRoot is false
        // because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            DataBindingLayoutIds.fragment_timesheet_estimated_availability_dialog,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.body = descriptionText
        binding.title = titleText
        binding.subtitle = dateText
        return binding.root
    }

    companion object {

        /**
         * Only the date must be non-null. A null title or description is stored as a null entry
         * and read back as null.
         */
        fun newInstance(
            title: CharSequence?,
            description: CharSequence?,
            estimatedDate: CharSequence
        ): EstimatedAvailabilityDialog {
            return EstimatedAvailabilityDialog().apply {
                arguments = bundleOf(
                    TITLE_KEY to title,
                    DESCRIPTION_KEY to description,
                    DATE_KEY to estimatedDate
                )
            }
        }

        /**
         * These keys must match between newInstance and the readers above.
         */
        private const val TITLE_KEY = "title"
        private const val DESCRIPTION_KEY = "description"
        private const val DATE_KEY = "date"
    }
}
