/*
 * Broadcast receiver that pulls a six-digit code from an SMS Retriever message and hands it to a
 * single listener. The listener must be set before the broadcast arrives, or nothing is reported.
 */
package com.talvaria.SethGMatka.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever

/** Reads the 6-digit code out of an SMS that the SMS Retriever hands the app. */
class SmsBroadcastReceiver : BroadcastReceiver() {

    interface OtpReceiveListener {
        fun onOtpReceived(otp: String)
        fun onOtpTimeout()
    }

    private var listener: OtpReceiveListener? = null

    fun setOtpReceiveListener(listener: OtpReceiveListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        // A retrieval without a message is the retriever's timeout.
        val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        // The code must stand as its own six-digit word. 'code 123456.' yields 123456, while a
        // message whose only digits form a seven-digit run yields nothing and is reported as a
        // timeout.
        val otp = message?.let { Regex("\\b\\d{6}\\b").find(it)?.value }
        if (otp != null) listener?.onOtpReceived(otp) else listener?.onOtpTimeout()
    }
}
