/*
 * Robolectric tests of the welcome, log-in and register screens, run against the local backend.
 * Each test fills real views with the type and click helpers and uses waitUntil for network
 * answers to reach the main looper. It then checks the next started activity, the latest toast,
 * and whether ServiceLocator's token manager holds a token. setUp clears the token first, so every
 * test starts signed out.
 */
package com.belvelio.caballos

import android.content.Intent
import com.belvelio.caballos.ui.login.LoginActivity
import com.belvelio.caballos.ui.register.RegisterActivity
import com.belvelio.caballos.ui.reservations.ReservationListActivity
import com.belvelio.caballos.ui.welcome.WelcomeActivity
import com.belvelio.caballos.util.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    @Before
    fun setUp() {
        startBackend()
        ServiceLocator.tokenManager.clearToken()
    }

    /**
     * This consumes the next intent Robolectric recorded, so two calls in a row return the started
     * activities in order. It gives null when none was started.
     */
    private fun nextScreen(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun welcomeOpensLogInAndRegister() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.click(R.id.btnGoLogin)
        assertEquals(LoginActivity::class.java.name, nextScreen(welcome))
        welcome.click(R.id.btnGoRegister)
        assertEquals(RegisterActivity::class.java.name, nextScreen(welcome))
    }

    @Test
    fun registerLandsOnReservations() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // nanoTime keeps the address unique within the run, because the backend keeps users and
        // rejects an email that is already registered.
        val email = "r${System.nanoTime()}@example.com"
        activity.type(R.id.etName, "Lucía")
        activity.type(R.id.etEmail, email)
        activity.type(R.id.etPhone, "600111222")
        activity.type(R.id.etPassword, "secreto1")
        activity.type(R.id.etPasswordConfirmation, "secreto1")
        activity.click(R.id.btnRegister)

        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ReservationListActivity::class.java.name, next.component?.className)
        // Masking with the flag checks that NEW_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assert(ServiceLocator.tokenManager.getToken() != null)
    }

    /** The log-in screen, signed out, with a registered user's email typed in. */
    private fun openLogInAsNewUser(): LoginActivity {
        val email = signUp()
        // This is needed because signUp leaves the new user's token stored; without clearing it,
        // the screen would not open signed out.
        ServiceLocator.tokenManager.clearToken()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.type(R.id.etEmail, email)
        return activity
    }

    @Test
    fun logInLandsOnReservations() {
        val activity = openLogInAsNewUser()
        activity.type(R.id.etPassword, "secreto1")
        activity.click(R.id.btnLogin)

        waitUntil { activity.isFinishing }
        assertEquals(ReservationListActivity::class.java.name, nextScreen(activity))
        assert(ServiceLocator.tokenManager.getToken() != null)
    }

    @Test
    fun logInReportsEmptyFieldsAndWrongPassword() {
        val activity = openLogInAsNewUser()
        // Only the email is filled, and the toast is checked without waiting, so the empty-field
        // check happens on the screen before any request.
        activity.click(R.id.btnLogin)
        assertEquals(activity.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast())

        activity.type(R.id.etPassword, "otra-clave")
        activity.click(R.id.btnLogin)
        // This is the backend's 401 message for a wrong password. After it, no token is stored and
        // the screen stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Credenciales incorrectas." }
        assertNull(ServiceLocator.tokenManager.getToken())
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun registerReportsEmptyFieldsAndPasswordsThatDiffer() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.type(R.id.etName, "Lucía")
        activity.click(R.id.btnRegister)
        assertEquals(activity.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast())

        activity.type(R.id.etEmail, "lucia@example.com")
        activity.type(R.id.etPhone, "600111222")
        activity.type(R.id.etPassword, "secreto1")
        activity.type(R.id.etPasswordConfirmation, "secreto2")
        activity.click(R.id.btnRegister)
        // Every field is filled but the confirmation differs, so the mismatch toast appears and
        // nobody gets signed in.
        assertEquals(activity.getString(R.string.error_passwords_dont_match), ShadowToast.getTextOfLatestToast())
        assertNull(ServiceLocator.tokenManager.getToken())
    }
}
