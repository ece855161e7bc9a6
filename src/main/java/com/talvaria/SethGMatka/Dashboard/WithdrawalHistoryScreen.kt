package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composable
import androidx.navigation.NavController


@Composable
fun WithdrawalHistoryScreen(navController: NavController) {}
