/*
 * Withdrawal request with an integer amount and bank fields, a history row with a decimal amount
 * and nullable bank fields, and the list response.
 */
package com.talvaria.SethGMatka.Model

data class WithdrawRequest(
    val amount: Int,
    val bank_name: String,
    val account_number: String,
    val ifsc_code: String
)

data class WithdrawalItem(
    val id: Int,
    val amount: Double,
    val status: String,
    val bank_name: String?,
    val account_number: String?,
    val created_at: String?
)

data class WithdrawHistoryResponse(
    val success: Boolean,
    val data: List<WithdrawalItem>?
)
