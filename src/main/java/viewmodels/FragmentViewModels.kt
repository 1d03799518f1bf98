/*
 * Gets the security training quiz view model from a fragment's view model store, and the factory
 * creates it when the store has none.
 */
package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import alridor.SecurityTrainingQuizViewModel

internal abstract class FragmentViewModels {

    companion object {

        fun obtainViewModel(
            factory: ViewModelProvider.Factory,
            fragment: Fragment
        ): SecurityTrainingQuizViewModel {
            // Because the fragment's own store is used, repeated calls for the same fragment
            // return the same instance.
            return ViewModelProvider(
                fragment.viewModelStore,
                factory
            ).get(SecurityTrainingQuizViewModel::class.java)
        }
    }
}
