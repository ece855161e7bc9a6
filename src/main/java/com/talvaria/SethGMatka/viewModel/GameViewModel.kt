/*
 * Fetches the game list and the result history through RetrofitClient, each into its own
 * StateFlow, so the two loads run and fail independently. Both flows start at Loading and go back
 * to it at the start of every fetch. A successful game fetch also updates the separate notice text
 * shown alongside the list.
 */
package com.talvaria.SethGMatka.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.Game
import com.talvaria.SethGMatka.Model.ResultDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GameViewModel : ViewModel() {

    /**
     * Unlike AuthState, there is no Idle: the screen shows Loading until the first fetch finishes.
     */
    sealed class GameState {
        object Loading : GameState()
        data class Error(val message: String) : GameState()
        data class Success(val games: List<Game>) : GameState()
    }

    sealed class ResultState {
        object Loading : ResultState()
        data class Error(val message: String) : ResultState()
        data class Success(val data: List<ResultDate>) : ResultState()
    }

    private val _games = MutableStateFlow<GameState>(GameState.Loading)
    val games: StateFlow<GameState> = _games

    /**
     * Empty until a successful game fetch brings a notice.
     */
    private val _notice = MutableStateFlow("")
    val notice: StateFlow<String> = _notice

    private val _resultState = MutableStateFlow<ResultState>(ResultState.Loading)
    val resultState: StateFlow<ResultState> = _resultState

    fun fetchGames(token: String) {
        _games.value = GameState.Loading
        viewModelScope.launch {
            _games.value = try {
                val body = RetrofitClient.instance.getGames(token).body()
                if (body?.success == true) {
                    // Written only on success, so a failed reload keeps the last notice.
                    _notice.value = body.notice ?: ""
                    // Missing data becomes an empty list, so a Success never carries null.
                    GameState.Success(body.data ?: emptyList())
                } else GameState.Error("Failed to load games")
            } catch (e: Exception) {
                GameState.Error(e.message ?: "Network error")
            }
        }
    }

    /**
     * Null month and year are sent as they are, leaving the server to pick the period.
     */
    fun getresult(token: String, month: String? = null, year: String? = null) {
        _resultState.value = ResultState.Loading
        viewModelScope.launch {
            _resultState.value = try {
                val body = RetrofitClient.instance.getResults(token, month, year).body()
                // body.data is used without a null check, unlike the game list above.
                if (body?.success == true) ResultState.Success(body.data)
                else ResultState.Error("Failed to load results")
            } catch (e: Exception) {
                ResultState.Error(e.message ?: "Network error")
            }
        }
    }
}
