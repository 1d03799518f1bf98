/*
 * Builds ProcessDetails records for crash session reports, each with a name, pid, importance and a
 * default-process flag. getRunningProcesses asks ActivityManager for running processes, keeps only
 * those with the app's uid and flags as default the one named like the app's configured process.
 * getCurrentProcessInfo searches that list for the current pid. If the pid is not found, it builds
 * a record from the current process name, with importance 0 and the default flag false.
 */
package crash.session

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import crash.report.SessionReport

object ProcessHelper {
    //region CURRENT PROCESS

    /** Gets the name of the current process or fallback to the empty string. */
    private fun getCurrentProcessName(): String {
        // Only releases above TIRAMISU take this branch; TIRAMISU itself uses the Application
        // fallback.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) return Process.myProcessName()
        // Older releases: read the name from Application
        return Application.getProcessName().orEmpty()
    }

    fun createProcessInfo(processName: String, pid: Int, importance: Int): SessionReport.Session.Event.Application.ProcessDetails {
        // Always reports the process as not the default one.
        return buildProcessInfo(processName, pid, importance, false)
    }

    //endregion

    //region ALL PROCESSES
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): SessionReport.Session.Event.Application.ProcessDetails {
        return SessionReport.Session.Event.Application.ProcessDetails.newBuilder()
            .also { builder ->
                builder.processName(processName)
                builder.pid(pid)
                builder.importance(importance)
                builder.defaultProcess(isDefaultProcess)
            }.build()
    }

    fun getRunningProcesses(context: Context): List<SessionReport.Session.Event.Application.ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        // The safe cast and the empty-list fallback turn a missing service into an empty result
        // instead of an exception.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return (manager?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { process -> process.uid == currentUid }
            .map { process ->
                buildProcessInfo(
                    processName = process.processName,
                    pid = process.pid,
                    importance = process.importance,
                    isDefaultProcess = process.processName == currentProcessName
                )
            }
    }
    //endregion

    /** Gets details of the current process. */
    fun getCurrentProcessInfo(context: Context): SessionReport.Session.Event.Application.ProcessDetails {
        val currentPid = Process.myPid()
        // Falls back when the current process is absent from the filtered list, for example when
        // the service was unavailable.
        return getRunningProcesses(context).firstOrNull { it.pid() == currentPid }
            ?: buildProcessInfo(
                processName = getCurrentProcessName(),
                pid = currentPid,
            )
    }
}
