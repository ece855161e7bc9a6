/*
 * Bank account details, and a response pairing a success flag with nullable details.
 */
package com.talvaria.SethGMatka.Model

data class BankDetails(
    val account_holder: String,
    val bank_name: String,
    val account_number: String,
    val ifsc_code: String
)

data class BankDetailsResponse(
    val success: Boolean,
    val data: BankDetails?
)
