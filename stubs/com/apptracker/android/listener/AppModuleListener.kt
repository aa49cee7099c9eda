// Stand-in for the AppTracker ad SDK's listener (no registry here serves the SDK): the callbacks
// that AppTracker reports to.
package com.apptracker.android.listener

abstract class AppModuleListener {
    open fun onModuleCached(placement: String) {}
    open fun onModuleFailed(placement: String, error: String, isCache: Boolean) {}
    open fun onModuleLoaded(placement: String) {}
    open fun onModuleClosed(placement: String) {}
    open fun onModuleClicked(placement: String) {}
    open fun onMediaFinished(viewCompleted: Boolean) {}
}
