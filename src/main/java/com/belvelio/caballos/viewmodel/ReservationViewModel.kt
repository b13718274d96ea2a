/*
 * Exposes reservation and healthy-horse data to the UI as read-only StateFlows, each holding a
 * Resource. Every public method first sets its flow to Loading on the caller's thread, then
 * launches a coroutine in viewModelScope that replaces the value with the repository's result.
 * Observers therefore see Loading before the outcome. The delete and save flows are null when idle
 * and keep their last result until clearDeleteState or clearSaveState resets them.
 */
package com.belvelio.caballos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvelio.caballos.data.model.Horse
import com.belvelio.caballos.data.model.Reservation
import com.belvelio.caballos.data.model.ReservationRequest
import com.belvelio.caballos.data.repository.HorseRepository
import com.belvelio.caballos.data.repository.ReservationRepository
import com.belvelio.caballos.util.Resource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReservationViewModel(
    private val reservationRepository: ReservationRepository,
    private val horseRepository: HorseRepository
) : ViewModel() {

    /**
     * Starts as Loading, not null, so the list reads as loading until loadReservations runs and
     * its repository call returns.
     */
    private val _reservations = MutableStateFlow<Resource<List<Reservation>>>(Resource.Loading)
    val reservations: StateFlow<Resource<List<Reservation>>> = _reservations.asStateFlow()

    /**
     * Null means no delete has been started or the last result was already cleared, which lets the
     * UI tell "idle" apart from a finished delete.
     */
    private val _deleteState = MutableStateFlow<Resource<Unit>?>(null)
    val deleteState: StateFlow<Resource<Unit>?> = _deleteState.asStateFlow()

    // Caballos disponibles (solo sanos)
    private val _horses = MutableStateFlow<Resource<List<Horse>>>(Resource.Loading)
    val horses: StateFlow<Resource<List<Horse>>> = _horses.asStateFlow()

    private val _reservationDetail = MutableStateFlow<Resource<Reservation>?>(null)
    val reservationDetail: StateFlow<Resource<Reservation>?> = _reservationDetail.asStateFlow()

    private val _saveState = MutableStateFlow<Resource<Reservation>?>(null)
    val saveState: StateFlow<Resource<Reservation>?> = _saveState.asStateFlow()

    fun loadReservations() {
        _reservations.value = Resource.Loading
        viewModelScope.launch { _reservations.value = reservationRepository.getReservations() }
    }

    fun deleteReservation(id: Int) {
        _deleteState.value = Resource.Loading
        viewModelScope.launch {
            _deleteState.value = reservationRepository.deleteReservation(id)
        }
    }

    /**
     * Call this after handling a delete result; otherwise the same Success or Error stays in the
     * flow and is delivered again to any new collector.
     */
    fun clearDeleteState() { _deleteState.value = null }

    fun loadHealthyHorses() {
        _horses.value = Resource.Loading
        // Passes true to getHorses, which the note on _horses ties to loading only healthy horses.
        viewModelScope.launch { _horses.value = horseRepository.getHorses(true) }
    }

    fun loadReservationDetail(id: Int) {
        _reservationDetail.value = Resource.Loading
        viewModelScope.launch {
            _reservationDetail.value = reservationRepository.getReservation(id)
        }
    }

    /**
     * A null id creates a new reservation; a non-null id such as 5 updates reservation 5 with the
     * same request. Both paths report through saveState.
     */
    fun saveReservation(id: Int?, request: ReservationRequest) {
        _saveState.value = Resource.Loading
        viewModelScope.launch {
            _saveState.value = if (id == null) {
                reservationRepository.createReservation(request)
            } else {
                reservationRepository.updateReservation(id, request)
            }
        }
    }

    /**
     * Resetting to null stops a finished save from being handled again.
     */
    fun clearSaveState() { _saveState.value = null }
}
