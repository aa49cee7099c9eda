/*
 * A single Robolectric test of Suggestions. After setup the banner reports loaded. A blank field
 * is rejected with an error and starts nothing. Real text goes out unchanged as a plain-text send
 * intent.
 */
package com.calbezo.birthdaypalangal

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    @Test
    fun onlyAWrittenSuggestionIsHandedOnAsPlainText() {
        val activity = Robolectric.buildActivity(Suggestions::class.java).setup().get()
        assertTrue(activity.adViewBanner!!.isLoaded)
        val field = activity.findViewById<EditText>(R.id.suggestion_txt)
        val send = activity.findViewById<View>(R.id.suggestion_send)
        // Three spaces trim to empty, so this covers the blank case and not only the empty one.
        field.setText("   ")
        send.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(field.error)

        field.setText("More readings, please")
        send.performClick()
        // The rejected click recorded no intent, so this is the first and only started intent.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("More readings, please", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
