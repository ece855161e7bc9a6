/*
 * Transaction with a type string and a decimal amount, plus its list response.
 */
package com.talvaria.SethGMatka.Model

data class Transaction(
    val id: Int,
    val type: String,
    val amount: Double,
    val description: String?,
    val created_at: String?
)

data class TransactionResponse(
    val success: Boolean,
    val data: List<Transaction>?
)
