package questionaction

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resources3.createTitledToolbarPage
import com.soldania.uikit.model.cell.stem.TitleStemCell
import contact.FaceMatchContactRows

/**
 * The face match's contact page: a toolbar page ([toolbar] is its back action) whose first row
 * shows [titleStream]'s title over [subtitleStream]'s text, followed by [rows].
 */
fun Fragment.renderContactPage(
    title: String,
    toolbar: () -> Unit,
    titleStream: LiveData<String>,
    subtitleStream: LiveData<String>,
    rows: FaceMatchContactRows,
): View {
    val fixedRows = rows.build(requireContext())
    val content = MediatorLiveData<List<Any>>()
    fun update() {
        content.value = listOf<Any>(TitleStemCell(title = titleStream.value.orEmpty(), description = subtitleStream.value)) + fixedRows
    }
    content.addSource(titleStream) { update() }
    content.addSource(subtitleStream) { update() }
    return createTitledToolbarPage(title = title, onNavigateUp = toolbar, content = content)
}
