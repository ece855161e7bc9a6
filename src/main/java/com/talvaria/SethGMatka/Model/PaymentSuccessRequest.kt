/*
 * Payment outcome sent to the server, and a reply with an optional message and an optional
 * balance.
 */
package com.talvaria.SethGMatka.Model

data class PaymentSuccessRequest(
    val orderId: String,
    val amount: Int,
    val status: String,
    val payment_method: String,
    val user_id: Int
)

data class PaymentSuccessResponse(
    val success: Boolean,
    val message: String?,
    val balance: Double?
)
