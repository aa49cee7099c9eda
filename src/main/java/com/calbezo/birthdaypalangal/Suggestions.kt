/*
 * Sets up a full-screen window, the toolbar as action bar and the banner, then wires the send
 * button. On each tap the field's text is trimmed. Blank text only marks the field with an error;
 * any other text is sent out as a plain-text share intent. As a Common_Menu subclass, it must
 * assign the banner before the inherited ad calls.
 */
package com.calbezo.birthdaypalangal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.applovin.mediation.ads.MaxAdView

/**
 * Feedback screen. A written suggestion is handed on to another app as plain text.
 */
class Suggestions : Common_Menu() {
    var suggestion_txt: EditText? = null
    var suggestion_send: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are set before super.onCreate and before the content view is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.suggestions)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        // Must come before loadBannerAd, which dereferences adViewBanner with !!.
        adViewBanner = findViewById<MaxAdView>(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()

        suggestion_txt = findViewById<View>(R.id.suggestion_txt) as EditText
        suggestion_send = findViewById<View>(R.id.suggestion_send) as Button
        suggestion_send!!.setOnClickListener {
            // Trimming means a field holding only spaces, such as "   ", counts as empty and is
            // rejected like an empty one.
            val text = suggestion_txt!!.text.toString().trim()
            if (text.isEmpty()) {
                suggestion_txt!!.error = "Please write your suggestion first"
            } else {
                // The intent names no component, so the system chooses which app receives the
                // text.
                val send = Intent(Intent.ACTION_SEND)
                send.type = "text/plain"
                send.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(send)
            }
        }
    }
}
