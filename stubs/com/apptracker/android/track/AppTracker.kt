// Stand-in for the AppTracker ad SDK (no registry here serves the SDK): it shows no ads and
// contacts no server. It keeps the session key, the listener and the cached placements, and
// reports caching and loading to the listener.
package com.apptracker.android.track

import android.content.Context
import com.apptracker.android.listener.AppModuleListener

object AppTracker {
    var apiKey: String? = null
    var listener: AppModuleListener? = null
    val cached = mutableSetOf<String>()

    fun setModuleListener(moduleListener: AppModuleListener) {
        listener = moduleListener
    }

    fun startSession(context: Context, key: String) {
        apiKey = key
    }

    fun isAdReady(placement: String): Boolean = placement in cached

    /**
     * Caches at once and calls back synchronously; AppLovin's real SDK would instead fetch the ad
     * over the network.
     */
    fun loadModuleToCache(context: Context, placement: String) {
        cached.add(placement)
        listener?.onModuleCached(placement)
    }

    fun loadModule(context: Context, placement: String) {
        listener?.onModuleLoaded(placement)
    }

    fun destroyModule() {
        cached.clear()
    }
}
