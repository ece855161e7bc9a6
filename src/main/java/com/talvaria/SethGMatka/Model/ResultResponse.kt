/*
 * Holds a success flag and a list of ResultDate, with month and year defaulting to null when not
 * given.
 */
package com.talvaria.SethGMatka.Model

data class ResultResponse(
    val success: Boolean,
    val month:String? = null,
    val year:String? = null,
    val data: List<ResultDate>
)
