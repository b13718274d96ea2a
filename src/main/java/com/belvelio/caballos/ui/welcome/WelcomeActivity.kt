/*
 * Shows the entry screen, whose two buttons open the login or registration screen.
 */
package com.belvelio.caballos.ui.welcome

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvelio.caballos.databinding.ActivityWelcomeBinding
import com.belvelio.caballos.ui.login.LoginActivity
import com.belvelio.caballos.ui.register.RegisterActivity

/**
 * Pantalla inicial de bienvenida.
 * Muestra dos opciones: iniciar sesión o registrarse.
 */
class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and both listeners below rely on it.
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGoLogin.setOnClickListener {
            // This screen is not finished here, so Back from login or registration returns to it.
            startActivity(Intent(this, LoginActivity::class.java))
        }
        binding.btnGoRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }
}
