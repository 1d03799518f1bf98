package app.resources3

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.ui.style.ViewStyle

/** A page of [stateUi]'s cells in the given [style]. */
@Suppress("UNCHECKED_CAST")
fun Fragment.createContentView(stateUi: LiveData<out List<Any>>, style: ViewStyle): View = when (style) {
    ViewStyle.REVIEW_APP -> createBottomSheetPage(content = stateUi as LiveData<List<Any>>)
}
