package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.ResultDate

@Composable
fun ChartScreen(navController: NavController) {}
@Composable
fun resultDateHeader(day: ResultDate) {}
