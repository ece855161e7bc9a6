// Stand-in for Google Play services' SMS Retriever, which no open registry serves. It keeps the
// members the app calls. The real service broadcasts SMS_RETRIEVED_ACTION to the app with the
// message in EXTRA_SMS_MESSAGE once a matching SMS arrives; with no phone here, whoever delivers
// an SMS sends that broadcast to the app, holding SEND_PERMISSION.
package com.google.android.gms.auth.api.phone

import android.content.Context

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
    // Held by the sender of SMS_RETRIEVED_ACTION; a receiver registered with it hears no other app.
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient()
}

/**
 * Unlike Play services, where startSmsRetriever returns a Task and begins listening, this one
 * returns nothing and starts nothing.
 */
class SmsRetrieverClient {
    // There is no SMS inbox to watch here: the broadcast itself is the delivery.
    fun startSmsRetriever() {}
}
