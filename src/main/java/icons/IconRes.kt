package icons

import com.soldania.R

/** The help center's contact method icons, and its screens' back arrow. */
object IconRes {
    val message: Int = R.drawable.ic_message
    val call: Int = R.drawable.ic_call
    val callback: Int = R.drawable.ic_callback
    val chat: Int = R.drawable.ic_chat
    val navigationIcon: Int = androidx.appcompat.R.drawable.abc_ic_ab_back_material
}
