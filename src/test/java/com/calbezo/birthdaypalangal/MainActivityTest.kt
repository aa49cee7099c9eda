/*
 * Robolectric tests of the day-picker launcher activity. Each test builds a fresh MainActivity
 * through start and checks its views, its dialogs and the intents it records.
 * AppLovinSdk.isInitialized and MainActivity.fi are global and outlive a test, so the tests that
 * read them reset them first. Taps go through the click extension.
 */
package com.calbezo.birthdaypalangal

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.applovin.sdk.AppLovinSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun launcherOpensFullScreenDayPickerWithToolbarAndLoadedBanner() {
        // The object keeps its flag between tests, so it is cleared here to prove that this launch
        // is what sets it.
        AppLovinSdk.isInitialized = false
        // Using the manifest's launcher intent also checks that MainActivity is the activity the
        // manifest launches.
        val activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName))
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        // The toolbar carries the activity's title only once it is the action bar.
        assertEquals(activity.title, activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(AppLovinSdk.isInitialized)
        assertTrue(activity.adViewBanner!!.isLoaded)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun pickedDayIsShownAndSubmittedToResult() {
        val activity = start()
        activity.click(R.id.btn_7)
        // Two taps: the display shows only the last day, 29, not 7 or 729.
        activity.click(R.id.btn_29)
        assertEquals("29", activity.findViewById<TextView>(R.id.your_birth_date_dis).text.toString())
        activity.click(R.id.num_submit)
        val submitted = shadowOf(activity).nextStartedActivity
        assertEquals(Result::class.java.name, submitted.component!!.className)
        // Result receives the shown day as the string extra num_text.
        assertEquals("29", submitted.getStringExtra("num_text"))
    }

    @Test
    fun submitBeforeAnyDayIsPickedStartsNothing() {
        val activity = start()
        activity.click(R.id.num_submit)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun onlyTheFirstLaunchWithoutLocalcalRecordsFirstInstall() {
        // fi is static, so it is reset before each launch whose effect on it is checked.
        MainActivity.fi = "0"
        // An intent carrying localcal skips the first-install record entirely: no firstinstall key
        // is written and fi stays "0".
        val withExtra = start(Intent(app, MainActivity::class.java).putExtra("localcal", "1"))
        assertFalse(withExtra.getPreferences(Context.MODE_PRIVATE).contains("firstinstall"))
        assertEquals("0", MainActivity.fi)

        // A plain launch with no stored key writes firstinstall = 1 and sets fi to "1".
        val first = start()
        assertEquals(1, first.getPreferences(Context.MODE_PRIVATE).getInt("firstinstall", 0))
        assertEquals("1", MainActivity.fi)

        // The activity's preferences already hold firstinstall, so this second plain launch leaves
        // fi at its reset "0".
        MainActivity.fi = "0"
        start()
        assertEquals("0", MainActivity.fi)
    }

    @Test
    fun offlineAlertFinishesTheActivityOnOk() {
        // Clearing the active network info is the offline case, which makes the launch show the
        // alert.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = start()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Network Not Found !!!", shadowOf(alert).title)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog button's handler is run through the main looper, so the looper is idled
        // before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOpensTheExitDialogWhoseButtonsDoWhatTheySay() {
        val activity = start()
        // Each Back press must open a new showing dialog, and getLatestDialog returns the newest
        // one.
        fun back(): android.app.Dialog {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
        }
        val first = back()
        first.findViewById<View>(R.id.no_btn).performClick()
        assertFalse(first.isShowing)
        // No only dismisses the dialog; the activity keeps running.
        assertFalse(activity.isFinishing)

        back().findViewById<View>(R.id.feedback_btn).performClick()
        assertEquals(Suggestions::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        back().findViewById<View>(R.id.yes_btn).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))

        // A fresh activity is needed because Yes left the first one finishing.
        val other = start()
        other.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rateus_btn).performClick()
        assertTrue(other.isFinishing)
        val rate = shadowOf(other).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The store link is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", rate.dataString)
    }
}
