/*
 * Handles SMS Retriever broadcasts. For the retrieved-SMS action, onReceive calls extractCode,
 * which reads the Status from the extras and, on success, takes the first six-digit run from the
 * message text. A found code is published as an SmsEvent on appEventStream. Any exception during
 * extraction is logged and that broadcast is dropped.
 */
package com.soldania.feature.auth.verification.android.receiver

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.jalvevex.events.EventRelay
import app.jalvevex.events.SmsEvent
import java.util.regex.Pattern
import logging.Logger2
import app.sms.SmsReceiverBase

class SmsVerificationCodeBroadcastReceiver : SmsReceiverBase() {

    /**
     * Must be assigned before a broadcast carrying a code arrives, because reading an unset
     * lateinit property throws.
     */
    lateinit var appEventStream: EventRelay

    private fun extractCode(extras: Bundle?): String? {
        extras ?: return null
        @Suppress("DEPRECATION")
        val extraStatus =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From TIRAMISU on, the typed overload is used. Older releases use the untyped
                // call with a safe cast, so an extra that is not a Status yields null.
                extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
            } else {
                extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
            }
        val status = extraStatus ?: return null
        return when (status.statusCode) {
            // Only a SUCCESS status reads the message. For example, "Your code is 123456" yields
            // "123456", while a missing message or one without six consecutive digits yields null.
            CommonStatusCodes.SUCCESS -> {
                extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
                    Logger2.i("Received sms")
                    CODE_PATTERN.matcher(message).takeIf { it.find() }?.group(0)
                }
            }
            else -> {
                null
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val code =
                try {
                    extractCode(intent.extras)
                } catch (e: Exception) {
                    Logger2.e(e)
                    null
                }
            if (code != null) {
                Logger2.i("Retrieved code")
                appEventStream.onNext(SmsEvent(code))
            }
        }
    }

    companion object {
        // First run of six digits in the received message
        private val CODE_PATTERN = Pattern.compile("\\d{6}")
    }
}
