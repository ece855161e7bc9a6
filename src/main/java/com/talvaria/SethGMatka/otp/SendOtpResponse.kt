/*
 * Reply to a code request: a success flag and an optional message.
 */
package com.talvaria.SethGMatka.otp

data class SendOtpResponse(
    val success: Boolean,
    val message: String?
)
