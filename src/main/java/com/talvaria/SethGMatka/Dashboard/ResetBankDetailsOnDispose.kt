/*
 * Calls the view model's resetState when the DisposableEffect returning this object is disposed.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.DisposableEffectResult

import com.talvaria.SethGMatka.viewModel.BankDetailsViewModel

class ResetBankDetailsOnDispose(private val viewModel: BankDetailsViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        this.viewModel.resetState()
    }
}
