/*
 * Wraps horse lookups from the API service in Resource results via safeApiCall, turning nullable
 * response data into non-null values.
 */
package com.belvelio.caballos.data.repository

import com.belvelio.caballos.data.api.ApiService
import com.belvelio.caballos.data.model.Horse
import com.belvelio.caballos.util.Resource

class HorseRepository(private val api: ApiService) {

    /**
     * True sends 1 as the filter and false sends null; a null list becomes an empty list.
     */
    suspend fun getHorses(onlyHealthy: Boolean = false): Resource<List<Horse>> =
        safeApiCall(
            apiCall = { api.getHorses(if (onlyHealthy) 1 else null) },
            transform = { it ?: emptyList() }
        )

    suspend fun getHorse(id: Int): Resource<Horse> =
        safeApiCall(
            apiCall = { api.getHorse(id) },
            transform = { it!! }
        )
}
