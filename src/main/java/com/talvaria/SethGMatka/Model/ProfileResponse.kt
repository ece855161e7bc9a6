/*
 * Pairs a success flag with a ProfileData that may be null.
 */
package com.talvaria.SethGMatka.Model

data class ProfileResponse(
    val success: Boolean,
    val data: ProfileData?
)
