package com.belvelio.caballos

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvelio.caballos.data.model.RegisterRequest
import com.belvelio.caballos.stub.StubBackend
import com.belvelio.caballos.util.Resource
import com.belvelio.caballos.util.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** Starts the stub backend once per JVM; the app reads its address from caballos.api.url. */
fun startBackend() {
    StubBackend.startOnce()
}

/** Runs the main looper until [done] holds: network answers arrive on OkHttp's threads. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Registers a new user through the app's repository, which keeps its token. */
fun signUp(password: String = "secreto1"): String {
    val email = "u${UUID.randomUUID()}@example.com"
    val result = runBlocking {
        ServiceLocator.authRepository.register(
            RegisterRequest("Ana", email, "600000000", password, password)
        )
    }
    check(result is Resource.Success) { "register failed: $result" }
    return email
}

/** The texts of a RecyclerView's rows, after laying it out. */
fun rowTexts(recycler: RecyclerView): List<String> {
    recycler.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
    )
    recycler.layout(0, 0, 1080, 4000)
    return (0 until recycler.childCount).map { texts(recycler.getChildAt(it)).joinToString(" | ") }
}

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
