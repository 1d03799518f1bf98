package pagerendering

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.resources3.createTitledToolbarPage

/**
 * A dialog's page: its cells under a toolbar that bears the title (a string resource) and closes
 * the dialog.
 */
@Suppress("UNCHECKED_CAST")
fun DialogFragment.renderPage(viewLiveData: LiveData<out List<Any>>, title: Int): View =
    createTitledToolbarPage(
        title = getString(title),
        onNavigateUp = { dismiss() },
        content = viewLiveData as LiveData<List<Any>>,
    )
