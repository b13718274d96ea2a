package com.belvelio.caballos.data.repository

import com.belvelio.caballos.data.api.ApiService
import com.belvelio.caballos.data.local.TokenManager
import com.belvelio.caballos.data.model.AuthResponse
import com.belvelio.caballos.data.model.LoginRequest
import com.belvelio.caballos.data.model.RegisterRequest
import com.belvelio.caballos.util.Resource

class AuthRepository(
    private val api: ApiService,
    private val tokenManager: TokenManager
) {

    /**
     * Login and register keep the token the backend returns, so later calls are signed in.
     */
    suspend fun login(email: String, password: String): Resource<AuthResponse> =
        safeApiCall(
            apiCall = { api.login(LoginRequest(email, password)) },
            transform = { it!!.also { auth -> tokenManager.saveToken(auth.token) } }
        )

    suspend fun register(request: RegisterRequest): Resource<AuthResponse> =
        safeApiCall(
            apiCall = { api.register(request) },
            transform = { it!!.also { auth -> tokenManager.saveToken(auth.token) } }
        )

    /**
     * The token is cleared whatever the backend answers, so the app is signed out either way.
     */
    suspend fun logout(): Resource<Unit> {
        val result = safeApiCall(apiCall = { api.logout() }, transform = { })
        tokenManager.clearToken()
        return result
    }
}
