package app.ui.fragment

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's screens. It is a DialogFragment so that one class serves both ways its
 * subclasses are used: placed in a navigation container it shows its view inline (a container id
 * turns showsDialog off), and shown through show(FragmentManager, tag) it opens as a dialog
 * (ShowcaseDialogFragment, CookiePolicyDialog).
 */
abstract class BaseFragment : DialogFragment()
