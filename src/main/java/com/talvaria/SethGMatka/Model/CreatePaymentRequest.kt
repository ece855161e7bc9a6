/*
 * Payment creation request and its response, where the gateway result is nullable at each nesting
 * level.
 */
package com.talvaria.SethGMatka.Model

data class CreatePaymentRequest(
    val amount: Int,
    val payment_method: String
)

data class CreatePaymentResponse(
    val success: Boolean,
    val message: String?,
    val gatewayResponse: GatewayResponse?
)

data class GatewayResponse(
    val result: PaymentResult?
)
