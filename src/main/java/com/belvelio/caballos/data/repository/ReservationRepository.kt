/*
 * Exposes reservation listing, lookup, availability checks and create, update and delete calls,
 * each delegating to the API service through safeApiCall with a transform that shapes the response
 * data into the Resource payload.
 */
package com.belvelio.caballos.data.repository

import com.belvelio.caballos.data.api.ApiService
import com.belvelio.caballos.data.model.Availability
import com.belvelio.caballos.data.model.Reservation
import com.belvelio.caballos.data.model.ReservationRequest
import com.belvelio.caballos.util.Resource

class ReservationRepository(private val api: ApiService) {

    /**
     * A null response list is returned as an empty list instead of null.
     */
    suspend fun getReservations(): Resource<List<Reservation>> =
        safeApiCall(
            apiCall = { api.getReservations() },
            transform = { it ?: emptyList() }
        )

    suspend fun getReservation(id: Int): Resource<Reservation> =
        safeApiCall(
            apiCall = { api.getReservation(id) },
            transform = { it!! }
        )

    /**
     * The date and time strings are passed to the API unchanged, with no formatting or validation
     * here.
     */
    suspend fun getAvailability(date: String, time: String): Resource<Availability> =
        safeApiCall(
            apiCall = { api.getAvailability(date, time) },
            transform = { it!! }
        )

    suspend fun createReservation(request: ReservationRequest): Resource<Reservation> =
        safeApiCall(
            apiCall = { api.createReservation(request) },
            transform = { it!! }
        )

    suspend fun updateReservation(id: Int, request: ReservationRequest): Resource<Reservation> =
        safeApiCall(
            apiCall = { api.updateReservation(id, request) },
            transform = { it!! }
        )

    /**
     * The transform discards the response data, so a success carries only Unit.
     */
    suspend fun deleteReservation(id: Int): Resource<Unit> =
        safeApiCall(
            apiCall = { api.deleteReservation(id) },
            transform = { }
        )
}
