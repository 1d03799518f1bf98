package app.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the screens that inflate a data-binding layout in onCreateView.
 */
abstract class BaseBindingFragment : Fragment()
