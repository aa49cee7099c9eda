// Stand-in for the AppLovin ad SDK's entry point (no registry here serves the SDK): it contacts no
// ad network and only records that the app initialized it.
package com.applovin.sdk

import android.content.Context

object AppLovinSdk {
    var isInitialized = false

    fun initializeSdk(context: Context) {
        // Only sets a flag; AppLovin's real SDK starts its services.
        isInitialized = true
    }
}
