package app.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the screens whose onCreateView returns a Compose page.
 */
abstract class BaseComposeFragment : Fragment()
