/*
 * Shared activity base for the app's screens. A subclass must assign adViewBanner before calling
 * loadBannerAd, and it calls initializeAdNetwork first.
 */
package com.calbezo.birthdaypalangal

import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk

/**
 * Base of every screen: holds the AppLovin banner that the screen finds in its layout.
 */
open class Common_Menu : AppCompatActivity() {
    var adViewBanner: MaxAdView? = null

    fun initializeAdNetwork() {
        AppLovinSdk.initializeSdk(applicationContext)
    }

    fun loadBannerAd() {
        // The !! throws if a subclass calls this before assigning adViewBanner.
        adViewBanner!!.loadAd()
    }
}
