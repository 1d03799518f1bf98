package app.flows

import android.content.Context
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RequestPermissionResultEvent
import app.domain.params.PermissionResult
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import permission.hasPermissions
import wr.k_2
import wr.n_2

class PermissionRequestUseCase(
        private val context: Context,
        private val appEventStream: EventRelay,
        private val navigationStream: NavigationStream
) : PermissionResult {

    private fun requestPermission(param: PermissionResult.PermissionResultParams): n_2<Boolean> {
        // Permissions already held return true without posting any navigation event.
        if (context.hasPermissions(param.permissions)) return k_2.g0(true)

        navigationStream.postEvent(NavigationEvent.FACTORY.requestPermissions(param.permissions, param.requestCode))
        // Only a result with the same request code is used. A denial throws only when
        // param.isAllGranted is set. Otherwise false is emitted.
        return appEventStream.listenEvents()
                .U(PermissionResultFilter)
                .h0(PermissionResultMapper)
                .U0(1)
                .U { it.requestCode == param.requestCode }
                .h0(PermissionGrantMapper)
                .O { if (!it && param.isAllGranted) throw PermissionNotGrantedException(param.permissions) }
    }

    fun execute(param: PermissionResult.PermissionResultParams): k_2<Boolean> = k_2.A { this.requestPermission(param) }

    override fun invoke(param: PermissionResult.PermissionResultParams): k_2<Boolean> = execute(param)

    object PermissionResultFilter : zr.m_2<Any> {
        override fun test(t: Any): Boolean = t is RequestPermissionResultEvent
    }

    object PermissionResultMapper : zr.k_2<Any, RequestPermissionResultEvent> {
        override fun apply(t: Any): RequestPermissionResultEvent = t as RequestPermissionResultEvent
    }

    /**
     * True only if every requested permission was granted. A partial grant counts as false.
     */
    object PermissionGrantMapper : zr.k_2<RequestPermissionResultEvent, Boolean> {
        override fun apply(t: RequestPermissionResultEvent): Boolean = t.isAllGranted
    }

}
