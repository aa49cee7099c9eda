// Stand-in for the AppLovin banner view (no registry here serves the SDK): a plain frame that
// shows no ad and only records that the app asked it to load one.
package com.applovin.mediation.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MaxAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var isLoaded = false

    /**
     * Only sets a flag; AppLovin's real view requests an ad.
     */
    fun loadAd() {
        isLoaded = true
    }
}
