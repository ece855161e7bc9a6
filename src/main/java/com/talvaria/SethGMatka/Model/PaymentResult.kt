/*
 * Gateway payment result holding an order id and two links, all nullable.
 */
package com.talvaria.SethGMatka.Model

data class PaymentResult(
    val orderId: String?,
    val bhimLink: String?,
    val checkLink: String?
)
