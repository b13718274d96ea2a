/*
 * Registration screen: it gathers five fields into a RegisterRequest, rejects empty fields or
 * mismatched passwords before anything is sent, and passes the request to AuthViewModel. Loading,
 * success and failure go through observeAuthState, shared with log-in.
 */
package com.belvelio.caballos.ui.register

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.belvelio.caballos.R
import com.belvelio.caballos.data.model.RegisterRequest
import com.belvelio.caballos.databinding.ActivityRegisterBinding
import com.belvelio.caballos.ui.login.LoginActivity
import com.belvelio.caballos.ui.login.observeAuthState
import com.belvelio.caballos.viewmodel.AuthViewModel
import com.belvelio.caballos.viewmodel.ViewModelFactory

/**
 * Pantalla de registro. Tras registrarse sigue como el inicio de sesión.
 */
class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private val viewModel: AuthViewModel by viewModels { ViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnRegister.setOnClickListener { attemptRegister() }
        binding.btnGoLogin.setOnClickListener {
            // Opens log-in on top of this screen instead of going back, so both can stay on the
            // stack until a success clears the task.
            startActivity(Intent(this, LoginActivity::class.java))
        }
        observeAuthState(viewModel, binding.progressBar, binding.btnRegister)
    }

    private fun attemptRegister() {
        // Name, email and phone are trimmed; the passwords are kept as typed, so the comparison
        // below sees their exact characters.
        val request = RegisterRequest(
            name = binding.etName.text?.toString()?.trim().orEmpty(),
            email = binding.etEmail.text?.toString()?.trim().orEmpty(),
            phone = binding.etPhone.text?.toString()?.trim().orEmpty(),
            password = binding.etPassword.text?.toString().orEmpty(),
            passwordConfirmation = binding.etPasswordConfirmation.text?.toString().orEmpty()
        )
        // Conditions are tried in order, so with password "abc" and an empty confirmation the
        // empty-fields message shows, not the mismatch.
        val error = when {
            listOf(request.name, request.email, request.phone, request.password,
                request.passwordConfirmation).any { it.isEmpty() } -> R.string.error_empty_fields
            request.password != request.passwordConfirmation -> R.string.error_passwords_dont_match
            else -> null
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
            return
        }
        // Reached only when every field is filled and both passwords match; the backend can still
        // refuse, and its field errors come back through authState.
        viewModel.register(request)
    }
}
