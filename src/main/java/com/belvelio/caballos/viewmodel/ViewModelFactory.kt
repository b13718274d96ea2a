/*
 * Builds the app's ViewModels from repositories held in ServiceLocator, and gives
 * ReservationViewModel both its reservation and horse repositories. Any other requested class
 * throws IllegalArgumentException naming that class.
 */
package com.belvelio.caballos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvelio.caballos.util.ServiceLocator

class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * Each cast to T holds because isAssignableFrom matches only when T is the constructed class
     * or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(AuthViewModel::class.java) ->
                AuthViewModel(ServiceLocator.authRepository) as T
            modelClass.isAssignableFrom(HorseViewModel::class.java) ->
                HorseViewModel(ServiceLocator.horseRepository) as T
            modelClass.isAssignableFrom(ReservationViewModel::class.java) ->
                ReservationViewModel(
                    ServiceLocator.reservationRepository,
                    ServiceLocator.horseRepository
                ) as T
            else -> throw IllegalArgumentException("ViewModel desconocido: ${modelClass.name}")
        }
    }
}
