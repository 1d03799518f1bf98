package app.jalvevex

import format.LoggedMapper
import com.soldania.core.data.model.cv.JalveVexStatus
import com.soldania.feature.network.data.model.cv.JalveVexStateOutput

class JalveVexStatusMapper : LoggedMapper<JalveVexStateOutput, JalveVexStatus> {
    override fun format(t: JalveVexStateOutput): JalveVexStatus {
        // valueOf throws IllegalArgumentException unless status exactly matches a constant name.
        return JalveVexStatus.valueOf(t.status)
    }
}
