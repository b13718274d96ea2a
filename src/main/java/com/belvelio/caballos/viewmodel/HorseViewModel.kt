/*
 * Holds the horse list as a state flow for the screen to observe. loadHorses sets it to Loading,
 * then a coroutine in the view model's scope replaces it with whatever Resource the repository
 * returns.
 */
package com.belvelio.caballos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvelio.caballos.data.model.Horse
import com.belvelio.caballos.data.repository.HorseRepository
import com.belvelio.caballos.util.Resource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HorseViewModel(
    private val horseRepository: HorseRepository
) : ViewModel() {

    private val _horses = MutableStateFlow<Resource<List<Horse>>>(Resource.Loading)
    val horses: StateFlow<Resource<List<Horse>>> = _horses.asStateFlow()

    /** Every horse, the sick ones too. */
    fun loadHorses() {
        // This is set before the launch so that a reload shows Loading again, not the previous
        // result, until the new answer arrives.
        _horses.value = Resource.Loading
        viewModelScope.launch { _horses.value = horseRepository.getHorses() }
    }
}
