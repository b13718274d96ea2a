/*
 * main starts the local backend, then runs the nested Screen class through JUnit so that
 * Robolectric provides an Android environment. It prints any failure traces and exits with 0 or 1,
 * depending on the result.
 */
package com.belvelio.caballos

import android.app.Activity
import android.widget.Button
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.system.exitProcess

/**
 * Not a test: the README's start command. Starts the stub backend on 127.0.0.1, points the app at
 * it, opens the manifest's launcher activity in Robolectric and prints what its screen shows.
 */
object StartApp {

    @JvmStatic
    fun main(args: Array<String>) {
        println("Backend (stub): ${com.belvelio.caballos.stub.StubBackend.startOnce()}")
        val result = JUnitCore.runClasses(Screen::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Screen {
        @Test
        fun show() {
            val app = RuntimeEnvironment.getApplication()
            // The manifest's launcher entry decides which screen opens; the !! fails if the
            // package declares none.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, launch).setup().get()
            println("== ${screen.simpleName}")
            printTexts(activity.window.decorView)
        }

        private fun printTexts(view: android.view.View) {
            // Hidden views and everything under them are skipped, so only what the screen shows
            // gets printed.
            if (view.visibility != android.view.View.VISIBLE) return
            // Button is checked before TextView because a Button is a TextView; this order is what
            // prints buttons in brackets.
            when (view) {
                is Button -> println("[ ${view.text} ]")
                is android.widget.TextView -> println(view.text)
                is android.view.ViewGroup -> (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
            }
        }
    }
}
