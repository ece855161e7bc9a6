/*
 * Groups a list of GameResult entries under one date string.
 */
package com.talvaria.SethGMatka.Model

data class ResultDate(
    val date: String,
    val games: List<GameResult>
)
