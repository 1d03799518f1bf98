package buttonbinding

import com.google.android.material.button.MaterialButton

/**
 * The timesheet week's CTA state (ButtonToolbarBinding): selected while its request runs.
 */
object ButtonBindingAdapter {
    @JvmStatic
    fun bindState(button: MaterialButton, selected: Boolean?) {
        button.isSelected = selected == true
    }
}
