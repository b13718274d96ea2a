package com.belvelio.caballos

import android.app.Application
import com.belvelio.caballos.util.ServiceLocator

/**
 * Named in the manifest, so ServiceLocator has its context before any screen reads a repository.
 */
class CaballosApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ServiceLocator.init(this)
    }
}
