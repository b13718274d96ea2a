/*
 * Log-in screen: it checks that both fields are filled, then asks AuthViewModel to log in, and
 * reacts to the result through observeAuthState, which the register screen also uses. That
 * observer runs only while the screen is started, and it resets the state after each result so
 * that every result is handled once.
 */
package com.belvelio.caballos.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvelio.caballos.R
import com.belvelio.caballos.databinding.ActivityLoginBinding
import com.belvelio.caballos.ui.register.RegisterActivity
import com.belvelio.caballos.ui.reservations.ReservationListActivity
import com.belvelio.caballos.util.ApiErrorParser
import com.belvelio.caballos.util.Resource
import com.belvelio.caballos.viewmodel.AuthViewModel
import com.belvelio.caballos.viewmodel.ViewModelFactory
import kotlinx.coroutines.launch

/**
 * Pantalla de inicio de sesión.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is attached, so the handlers never see it unset.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * The view model outlives a rotation, so a log-in in flight keeps running and its result
     * reaches the recreated screen.
     */
    private val viewModel: AuthViewModel by viewModels { ViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener { attemptLogin() }
        binding.btnGoRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        // Called once from onCreate; the repeatOnLifecycle inside pauses collection when the
        // screen stops and restarts it when the screen starts again.
        observeAuthState(viewModel, binding.progressBar, binding.btnLogin)
    }

    private fun attemptLogin() {
        val email = binding.etEmail.text?.toString()?.trim().orEmpty()
        val password = binding.etPassword.text?.toString().orEmpty()
        // Blank input is rejected here, so no request is sent and the state never becomes Loading.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.error_empty_fields, Toast.LENGTH_LONG).show()
            return
        }
        viewModel.login(email, password)
    }
}

/**
 * Shared by log-in and register: while the request runs the progress bar shows and the button is
 * disabled; success opens the reservations as a new task, and failure shows the field errors or
 * else the message.
 */
internal fun AppCompatActivity.observeAuthState(
    viewModel: AuthViewModel,
    progressBar: View,
    button: View
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A StateFlow hands over its current value first each time collection restarts, which
            // is why results are cleared below.
            viewModel.authState.collect { state ->
                progressBar.visibility = if (state is Resource.Loading) View.VISIBLE else View.GONE
                // Disabling the button while Loading stops a second request from being sent before
                // the first returns.
                button.isEnabled = state !is Resource.Loading
                when (state) {
                    is Resource.Success -> {
                        // Cleared before navigating, so a restart of collection finds null and
                        // does not open the list again.
                        viewModel.clearAuthState()
                        // NEW_TASK together with CLEAR_TASK removes every screen below, so Back
                        // from the reservations leaves the app instead of returning here.
                        startActivity(
                            Intent(this@observeAuthState, ReservationListActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }
                    is Resource.Error -> {
                        viewModel.clearAuthState()
                        // Field errors take priority; only when flattenFieldErrors returns null is
                        // the general message shown.
                        val msg = ApiErrorParser.flattenFieldErrors(state.fieldErrors) ?: state.message
                        Toast.makeText(this@observeAuthState, msg, Toast.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }
    }
}
