package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

@Composable
fun ProfileScreen(navController: NavController, profileViewModel: ProfileViewModel) {}
