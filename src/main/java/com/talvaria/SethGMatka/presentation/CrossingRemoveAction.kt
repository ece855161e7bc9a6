/*
 * A zero-argument action that removes number from the map reference it holds; an absent key leaves
 * the map unchanged.
 */
package com.talvaria.SethGMatka.presentation

internal class CrossingRemoveAction(
        private val amountMap: MutableMap<Int, String>,
        private val number: Int
        ) : Function0<Unit> {
        override fun invoke() {
          amountMap.remove(number)
        }
      }
