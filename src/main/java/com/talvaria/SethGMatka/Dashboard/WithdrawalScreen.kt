package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composable
import androidx.navigation.NavController


@Composable
fun WithdrawalScreen(navController: NavController) {}
@Composable
fun WithdrawTextField(value: String, label: String, onValueChange: (String) -> Unit) {}
