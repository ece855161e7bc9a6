package com.talvaria.SethGMatka.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavController


@Composable
fun ResetSuccessScreen(navController: NavController) {}
