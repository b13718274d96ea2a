/*
 * Holds the results of log-in, register and logout as StateFlows for screens to observe. Each call
 * first sets Loading, then replaces it with the repository's result from a coroutine in
 * viewModelScope, which is cancelled when the view model is cleared. Log-in and register share
 * authState, so one observer serves both screens.
 */
package com.belvelio.caballos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvelio.caballos.data.model.AuthResponse
import com.belvelio.caballos.data.model.RegisterRequest
import com.belvelio.caballos.data.repository.AuthRepository
import com.belvelio.caballos.util.Resource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Null means idle: nothing sent yet, or the last result was handled.
     */
    private val _authState = MutableStateFlow<Resource<AuthResponse>?>(null)
    val authState: StateFlow<Resource<AuthResponse>?> = _authState.asStateFlow()

    private val _logoutState = MutableStateFlow<Resource<Unit>?>(null)
    /**
     * A separate flow from authState, so a logout result never reaches the log-in observers.
     */
    val logoutState: StateFlow<Resource<Unit>?> = _logoutState.asStateFlow()

    fun login(email: String, password: String) {
        // Loading is set synchronously, so the screen disables the button before the coroutine
        // starts.
        _authState.value = Resource.Loading
        viewModelScope.launch { _authState.value = authRepository.login(email, password) }
    }

    fun register(request: RegisterRequest) {
        _authState.value = Resource.Loading
        viewModelScope.launch { _authState.value = authRepository.register(request) }
    }

    fun logout() {
        _logoutState.value = Resource.Loading
        viewModelScope.launch { _logoutState.value = authRepository.logout() }
    }

    /**
     * Screens call this after handling a Success or Error, so the same result is not handled
     * again.
     */
    fun clearAuthState() { _authState.value = null }
}
