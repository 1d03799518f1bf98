/*
 * An abstract activity base that keeps a private callback, executor and cancellation signal, all
 * starting null. Subclasses must handle results through onResult.
 */
package app.biometric

import android.content.Intent
import android.os.CancellationSignal
import base.ActivityBase
import credential.manager.CredentialCallback
import java.util.concurrent.Executor

abstract class BiometricPromptBase protected constructor() : ActivityBase() {
    private var callback: CredentialCallback? = null

    private var executor: Executor? = null
    private var cancellationSignal: CancellationSignal? = null

    abstract fun onResult(requestCode:Int,resultCode:Int,data: Intent?)

    companion object
}
