package viewbinding

import androidx.fragment.app.Fragment
import app.fragment.viewBinding

/** The fragment's binding, set in onCreateView and dropped with its view. */
fun <T : Any> Fragment.fragmentViewBinding() = viewBinding<T>()
