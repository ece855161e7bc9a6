/*
 * Generic reply holding a success flag and an optional message.
 */
package com.talvaria.SethGMatka.Model

data class MessageResponse(
    val success: Boolean,
    val message: String?
)
