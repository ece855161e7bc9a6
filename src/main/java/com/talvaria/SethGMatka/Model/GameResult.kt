/*
 * A game name and its correct answer, both nullable strings.
 */
package com.talvaria.SethGMatka.Model

data class GameResult(
    val game_name: String?,
    val correct_answer: String?
)
