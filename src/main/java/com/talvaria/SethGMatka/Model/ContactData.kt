/*
 * Contact fields that default to empty strings, and a response with nullable data.
 */
package com.talvaria.SethGMatka.Model

data class ContactData(
    val phone: String = "",
    val whatsapp: String = "",
    val email: String = ""
)

data class ContactResponse(
    val success: Boolean,
    val data: ContactData?
)
