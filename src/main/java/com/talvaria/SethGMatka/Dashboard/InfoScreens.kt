package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope

@Composable
fun HowToPlayScreen(navController: NavController) {}
@Composable
fun GameRatesScreen(navController: NavController) {}
@Composable
fun ContactUsScreen(navController: NavController) {}
@Composable
fun NotificationScreen(navController: NavController) {}
@Composable
fun PrivacyPolicyScreen(navController: NavController) {}
internal val GamerateshowtoplaycontactscreensLambda1: @Composable ColumnScope.() -> Unit = {}
internal val GamerateshowtoplaycontactscreensLambda2: @Composable ColumnScope.() -> Unit = {}
internal val GamerateshowtoplaycontactscreensLambda3: @Composable RowScope.() -> Unit = {}
