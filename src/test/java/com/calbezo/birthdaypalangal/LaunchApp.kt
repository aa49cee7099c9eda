/*
 * launch keeps one current activity and replaces it through start, which builds whatever class the
 * intent's component names. Each tap is followed by idling the main looper so posted work and
 * activity starts settle. Only intents aimed at this package become the new current activity; the
 * others are printed and left alone. The image drawn at the end comes from the current activity's
 * showing dialog if it has one, and otherwise from the activity's own window.
 */
package com.calbezo.birthdaypalangal

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start, left out of the normal run (surefire excludes Launch*). Starts the manifest's
 * launcher activity as a phone would, taps the views named in -Dclick (ids, or "back" for the
 * Back key; a dialog's views too), follows the app's own screens that the taps open and writes a
 * PNG of the screen in front, or of its open dialog:
 *   mvn -q test -Dtest=LaunchApp [-Dclick=btn_7,btn_29,num_submit] [-Dshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = start(intent)
        // The property is split on commas and blank entries are dropped, so an empty or absent
        // property means no taps, just a picture of the launcher screen.
        for (name in System.getProperty("click", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            if (name == "back") {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            } else {
                // getIdentifier gives 0 for an unknown name. The view is then found neither in the
                // activity nor in the latest dialog, and the click fails the run.
                val id = app.resources.getIdentifier(name, "id", app.packageName)
                (activity.findViewById<View>(id) ?: ShadowDialog.getLatestDialog().findViewById(id)).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the oldest recorded intent off the queue, so each tap
            // reads at most one started screen.
            val next = shadowOf(activity).nextStartedActivity
            println("LaunchApp: $name -> ${next ?: "no new screen"}${if (activity.isFinishing) ", finishing" else ""}")
            // Share, Home or store intents go to other packages and are not followed. The old
            // activity stays current even when it is finishing.
            if (next?.component?.packageName == app.packageName) activity = start(next)
        }
        // The latest dialog may be dismissed or may belong to an earlier screen, so it is used
        // only while showing and only if its base context is this activity.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it.context as ContextWrapper).baseContext === activity }
        val root = (dialog?.window ?: activity.window).decorView
        // The bitmap takes the laid-out root's size. For the activity window that is the
        // configured 360x640dp at xhdpi (2x), giving 720x1280 pixels.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("shot", "target/screen.png"))
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("LaunchApp: ${activity.javaClass.simpleName} written to ${out.absolutePath}")
    }

    /**
     * Resolves the activity class by name so any screen of the app can be opened. setup runs
     * create, start and resume and makes the activity visible.
     */
    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
}
