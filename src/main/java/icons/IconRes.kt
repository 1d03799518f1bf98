package icons

import com.soldania.R

/** The help center's contact method icons. */
object IconRes {
    val message: Int = R.drawable.ic_message
    val call: Int = R.drawable.ic_call
    val callback: Int = R.drawable.ic_callback
    val chat: Int = R.drawable.ic_chat
}
