package theme

import adapter.LocalListItems
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.resources3.createComposePage
import com.soldania.R
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.FileData
import listitem.ActionItem
import listitem.ListItem
import listitem.TextFieldItem
import resources.IdRes

/** The message form's rows: the message field, the row that adds a document and the send button. */
private val formRows = listOf(
    TextFieldItem(id = IdRes.message, titleRes = R.string.contact_message_field_title),
    ActionItem(titleRes = R.string.contact_message_add_file, id = IdRes.addDocument),
    ActionItem(titleRes = R.string.contact_message_cta, id = IdRes.submit),
)

/**
 * The help center's message page in the app theme: [content] over the form's rows, a toast for each
 * [toastMessage], and while documents are picked, a bottom sheet titled
 * [attachDocumentMethodBottomSheetTitle] that lists [selectedDocuments] (a tap on one goes to the
 * fragment's [ListItem.ListItemListener]) and offers to attach another, send, or retry a failed send
 * (the fragment's [PickDocumentMethodDialog.Listener]).
 */
fun Fragment.withAppTheme(
    content: @Composable () -> Unit,
    selectedDocuments: LiveData<List<FileData>>,
    toastMessage: LiveData<String>,
    attachDocumentMethodBottomSheetTitle: String,
): View {
    toastMessage.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    val sheetListener = this as? PickDocumentMethodDialog.Listener
    val itemListener = this as? ListItem.ListItemListener
    return createComposePage(requireContext()) {
        val documents by selectedDocuments.observeAsState(emptyList())
        Box(Modifier.fillMaxSize()) {
            CompositionLocalProvider(LocalListItems provides formRows, content = content)
            if (documents.isNotEmpty()) {
                Surface(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), elevation = 8.dp) {
                    Column(Modifier.padding(16.dp)) {
                        Text(attachDocumentMethodBottomSheetTitle, style = MaterialTheme.typography.h6)
                        for (file in documents) {
                            Text(file.id, Modifier.fillMaxWidth().clickable {
                                itemListener?.onItemClick(ActionItem(title = file.id, data = file))
                            }.padding(vertical = 12.dp))
                        }
                        Row {
                            TextButton(onClick = { sheetListener?.onAttachClick() }) { Text(stringResource(R.string.contact_message_add_file)) }
                            TextButton(onClick = { sheetListener?.onRetryClick() }) { Text(stringResource(R.string.views_retry_cta_label)) }
                            TextButton(onClick = { sheetListener?.onSendClick() }) { Text(stringResource(R.string.contact_message_cta)) }
                        }
                    }
                }
            }
        }
    }
}
