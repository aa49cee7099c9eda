/*
 * Robolectric tests of Result, reached the way a user reaches it. resultFor drives MainActivity
 * and replays the intent its submit records, so the extras are exactly what MainActivity sends.
 * The first test follows day 29 down to digit 2 and checks the image, text and typefaces chosen
 * for it. The second test reads AppTracker's global key, listener and cache to check the session
 * start, the caching and a delayed show.
 */
package com.calbezo.birthdaypalangal

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.apptracker.android.listener.AppModuleListener
import com.apptracker.android.track.AppTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultTest {
    /** Picks the day on the day picker and opens Result with the intent that submit starts. */
    private fun resultFor(day: Int): ActivityController<Result> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The button id is looked up by the name btn_<day>. A day with no such button gives id 0,
        // no view, and a failing click.
        main.findViewById<View>(main.resources.getIdentifier("btn_$day", "id", main.packageName)).performClick()
        main.findViewById<View>(R.id.num_submit).performClick()
        // setup runs create through resume, so everything Result does in onCreate has happened by
        // return.
        return Robolectric.buildActivity(Result::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    @Test
    fun dayIsReducedToItsDigitsImageAndReadings() {
        val result = resultFor(29).get() // 2 + 9 = 11, 1 + 1 = 2
        fun view(id: Int) = result.findViewById<TextView>(id)
        assertEquals("29", view(R.id.result_birth_date_dis).text.toString())
        val image = result.findViewById<ImageView>(R.id.result_image).drawable
        // Digit 2 picks drawable r2 and the string resources ending in _2.
        assertEquals(R.drawable.r2, shadowOf(image).createdFromResId)
        assertEquals(result.getString(R.string.pothu_palan_2), view(R.id.pothu_palan_txt).text.toString())
        assertEquals(result.getString(R.string.athikga_kiragam_2), view(R.id.kiraga_athikgam_txt).text.toString())
        assertEquals(result.getString(R.string.lucky_english_letter_txt_2), view(R.id.lucky_english_letter_txt).text.toString())
        val bamini = view(R.id.pothu_palan).typeface
        // Compared by identity: pothu_palan and lucky_manthiram_txt share one Typeface object,
        // while the English letter line uses a different one.
        assertSame(bamini, view(R.id.lucky_manthiram_txt).typeface)
        assertNotSame(bamini, view(R.id.lucky_english_letter_txt).typeface)
        assertTrue(result.adViewBanner!!.isLoaded)
    }

    @Test
    fun adSessionStartsOnceCachesInappAndShowsItAfterFiveSeconds() {
        // AppTracker is a global object, so it is cleared here and the test sees only what this
        // Result sets.
        AppTracker.apiKey = null
        AppTracker.listener = null
        AppTracker.cached.clear()
        val controller = resultFor(5)
        assertNotNull(AppTracker.listener)
        assertEquals("YOUR_APPTRACKER_API_KEY", AppTracker.apiKey)
        // Only the inapp placement is cached at start.
        assertEquals(setOf("inapp"), AppTracker.cached)

        val loaded = mutableListOf<String>()
        // The listener is swapped in after setup, so only the delayed load is recorded; the
        // caching callback has already run.
        AppTracker.listener = object : AppModuleListener() {
            override fun onModuleLoaded(placement: String) {
                loaded.add(placement)
            }
        }
        // At 4900 ms nothing has shown yet. The next 100 ms reach 5000 ms, and the delayed load
        // fires exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals(listOf<String>(), loaded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("inapp"), loaded)

        AppTracker.apiKey = null
        AppTracker.cached.clear()
        // The recreated Result starts no session and caches nothing, and within 6 s it shows
        // nothing more. The session and caching therefore happen once, not once per instance.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(AppTracker.apiKey)
        assertEquals(setOf<String>(), AppTracker.cached)
        assertEquals(listOf("inapp"), loaded)
    }
}
