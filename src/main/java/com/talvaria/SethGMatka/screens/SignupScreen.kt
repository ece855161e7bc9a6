package com.talvaria.SethGMatka.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController


@Composable
fun SignupScreen(navController: NavController) {}
