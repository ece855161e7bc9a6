package com.talvaria.SethGMatka.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.talvaria.SethGMatka.viewModel.ProfileViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

@Composable
fun DelhiBazarScreen(navController: NavController, gameId: Int, gameName: String, profileViewModel: ProfileViewModel) {}
internal fun syncToParent(amountMap: SnapshotStateMap<Int, String>, paltiAmountMap: SnapshotStateMap<Int, String>, nonPaltiAmountMap: SnapshotStateMap<Int, String>, withPaltiState: MutableState<Boolean>) {}
