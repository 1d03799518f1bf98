package signup

import signup.event.NextClick
import app.functional.m_2

object EventTypeFilter : m_2<Any> {
    /**
     * Any event that is not a NextClick is dropped here.
     */
    override fun test(it: Any): Boolean {
        return it is NextClick
    }

}
