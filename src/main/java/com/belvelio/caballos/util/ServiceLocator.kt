/*
 * Keeps one shared token store, API client and set of repositories, each built on first access.
 * init must run before any of them is read. Otherwise appContext is an unset lateinit and reading
 * it throws.
 */
package com.belvelio.caballos.util

import android.content.Context
import com.belvelio.caballos.data.api.ApiService
import com.belvelio.caballos.data.api.RetrofitClient
import com.belvelio.caballos.data.local.TokenManager
import com.belvelio.caballos.data.repository.AuthRepository
import com.belvelio.caballos.data.repository.HorseRepository
import com.belvelio.caballos.data.repository.ReservationRepository

/**
 * Localizador de servicios muy simple para inyectar dependencias
 * (TokenManager, ApiService y repositorios).
 */
object ServiceLocator {

    private lateinit var appContext: Context

    fun init(context: Context) {
        // Only the application context is kept, so no activity outlives its screen through this
        // object.
        appContext = context.applicationContext
    }

    val tokenManager: TokenManager by lazy { TokenManager(appContext) }

    /**
     * The API client receives the same tokenManager instance, and all three repositories share
     * this one apiService.
     */
    private val apiService: ApiService by lazy { RetrofitClient.getApiService(tokenManager) }

    val authRepository: AuthRepository by lazy { AuthRepository(apiService, tokenManager) }

    val horseRepository: HorseRepository by lazy { HorseRepository(apiService) }

    val reservationRepository: ReservationRepository by lazy { ReservationRepository(apiService) }
}
