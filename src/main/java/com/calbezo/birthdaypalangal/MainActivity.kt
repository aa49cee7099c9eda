/*
 * Lets the user pick a day of the month from 31 buttons, shows the choice, and on submit starts
 * Result with that day as a string extra. onCreate must run in its set order: fullscreen flags,
 * then the layout, toolbar and banner ad, then a first-install check that can set the shared
 * companion flag fi, then one listener per day button and the submit listener, and finally an
 * offline check that can close the screen. num_text is the one piece of state linking the day
 * buttons to the submit button. A back key press opens a custom dialog instead of leaving
 * directly, offering exit to the home screen, rating, feedback or staying.
 */
package com.calbezo.birthdaypalangal

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.applovin.mediation.ads.MaxAdView

class MainActivity : Common_Menu(), View.OnClickListener {
    var ons = true
    /**
     * Last day picked, as the text the display shows, for example "15"; it stays null until a day
     * button is pressed, and the submit listener relies on that null to ignore early taps.
     */
    var num_text: String? = null
    var your_birth_date_dis: TextView? = null
    /**
     * Each btn_N field holds the button that shows N as the chosen day.
     */
    var btn_1: Button? = null
    var btn_2: Button? = null
    var btn_3: Button? = null
    var btn_4: Button? = null
    var btn_5: Button? = null
    var btn_6: Button? = null
    var btn_7: Button? = null
    var btn_8: Button? = null
    var btn_9: Button? = null
    var btn_10: Button? = null
    var btn_11: Button? = null
    var btn_12: Button? = null
    var btn_13: Button? = null
    var btn_14: Button? = null
    var btn_15: Button? = null
    var btn_16: Button? = null
    var btn_17: Button? = null
    var btn_18: Button? = null
    var btn_19: Button? = null
    var btn_20: Button? = null
    var btn_21: Button? = null
    var btn_22: Button? = null
    var btn_23: Button? = null
    var btn_24: Button? = null
    var btn_25: Button? = null
    var btn_26: Button? = null
    var btn_27: Button? = null
    var btn_28: Button? = null
    var btn_29: Button? = null
    var btn_30: Button? = null
    var btn_31: Button? = null
    /**
     * Sends the chosen day on to Result when tapped.
     */
    var num_submit: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hides the status bar for this window; it is set before super.onCreate and setContentView
        // so the layout is first laid out already fullscreen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The cast is to the androidx Toolbar, which setSupportActionBar needs; a layout that used
        // the platform Toolbar under this id would fail here with a ClassCastException.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        //AppLovin Code
        adViewBanner = findViewById<MaxAdView>(R.id.ad_view_banner)

        // Initialize the ad network
        initializeAdNetwork()

        // Load the banner ad.
        loadBannerAd()
        //AppLovin Finish

        //firstinstall
        // The first-install flag is only checked when the activity starts without a "localcal"
        // extra, so launches that carry that extra never set it.
        val locallinkcaldis = intent.getStringExtra("localcal")
        if (locallinkcaldis == null) {
            val settings = getPreferences(Context.MODE_PRIVATE)
            // A missing key reads as the default 0, so only a run that has never stored the flag
            // enters the branch below; getPreferences uses a file private to this activity.
            val first = settings.getInt("firstinstall", 0)
            if (first == 0) {
                val editor = settings.edit()
                editor.putInt("firstinstall", 1)
                // commit writes synchronously, so the stored 1 is on disk before fi is set and a
                // later launch takes the else path.
                editor.commit()
                // fi lives in the companion object, so it is shared by every instance and lasts
                // for the process; only the launch that first writes the flag sets it to "1".
                fi = "1"
            }
        }
        your_birth_date_dis = findViewById<View>(R.id.your_birth_date_dis) as TextView
        btn_1 = findViewById<View>(R.id.btn_1) as Button
        // Every day listener follows this pattern: write the label, then read it back, so num_text
        // always matches the display. Presses replace rather than append, so tapping 1 then 2
        // leaves "2", not "12".
        btn_1!!.setOnClickListener {
            your_birth_date_dis!!.text = "1"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_2 = findViewById<View>(R.id.btn_2) as Button
        btn_2!!.setOnClickListener {
            your_birth_date_dis!!.text = "2"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_3 = findViewById<View>(R.id.btn_3) as Button
        btn_3!!.setOnClickListener {
            your_birth_date_dis!!.text = "3"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_4 = findViewById<View>(R.id.btn_4) as Button
        btn_4!!.setOnClickListener {
            your_birth_date_dis!!.text = "4"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_5 = findViewById<View>(R.id.btn_5) as Button
        btn_5!!.setOnClickListener {
            your_birth_date_dis!!.text = "5"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_6 = findViewById<View>(R.id.btn_6) as Button
        btn_6!!.setOnClickListener {
            your_birth_date_dis!!.text = "6"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_7 = findViewById<View>(R.id.btn_7) as Button
        btn_7!!.setOnClickListener {
            your_birth_date_dis!!.text = "7"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_8 = findViewById<View>(R.id.btn_8) as Button
        btn_8!!.setOnClickListener {
            your_birth_date_dis!!.text = "8"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_9 = findViewById<View>(R.id.btn_9) as Button
        btn_9!!.setOnClickListener {
            your_birth_date_dis!!.text = "9"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_10 = findViewById<View>(R.id.btn_10) as Button
        btn_10!!.setOnClickListener {
            your_birth_date_dis!!.text = "10"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_11 = findViewById<View>(R.id.btn_11) as Button
        btn_11!!.setOnClickListener {
            your_birth_date_dis!!.text = "11"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_12 = findViewById<View>(R.id.btn_12) as Button
        btn_12!!.setOnClickListener {
            your_birth_date_dis!!.text = "12"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_13 = findViewById<View>(R.id.btn_13) as Button
        btn_13!!.setOnClickListener {
            your_birth_date_dis!!.text = "13"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_14 = findViewById<View>(R.id.btn_14) as Button
        btn_14!!.setOnClickListener {
            your_birth_date_dis!!.text = "14"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_15 = findViewById<View>(R.id.btn_15) as Button
        btn_15!!.setOnClickListener {
            your_birth_date_dis!!.text = "15"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_16 = findViewById<View>(R.id.btn_16) as Button
        btn_16!!.setOnClickListener {
            your_birth_date_dis!!.text = "16"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_17 = findViewById<View>(R.id.btn_17) as Button
        btn_17!!.setOnClickListener {
            your_birth_date_dis!!.text = "17"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_18 = findViewById<View>(R.id.btn_18) as Button
        btn_18!!.setOnClickListener {
            your_birth_date_dis!!.text = "18"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_19 = findViewById<View>(R.id.btn_19) as Button
        btn_19!!.setOnClickListener {
            your_birth_date_dis!!.text = "19"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_20 = findViewById<View>(R.id.btn_20) as Button
        btn_20!!.setOnClickListener {
            your_birth_date_dis!!.text = "20"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_21 = findViewById<View>(R.id.btn_21) as Button
        btn_21!!.setOnClickListener {
            your_birth_date_dis!!.text = "21"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_22 = findViewById<View>(R.id.btn_22) as Button
        btn_22!!.setOnClickListener {
            your_birth_date_dis!!.text = "22"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_23 = findViewById<View>(R.id.btn_23) as Button
        btn_23!!.setOnClickListener {
            your_birth_date_dis!!.text = "23"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_24 = findViewById<View>(R.id.btn_24) as Button
        btn_24!!.setOnClickListener {
            your_birth_date_dis!!.text = "24"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_25 = findViewById<View>(R.id.btn_25) as Button
        btn_25!!.setOnClickListener {
            your_birth_date_dis!!.text = "25"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_26 = findViewById<View>(R.id.btn_26) as Button
        btn_26!!.setOnClickListener {
            your_birth_date_dis!!.text = "26"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_27 = findViewById<View>(R.id.btn_27) as Button
        btn_27!!.setOnClickListener {
            your_birth_date_dis!!.text = "27"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_28 = findViewById<View>(R.id.btn_28) as Button
        btn_28!!.setOnClickListener {
            your_birth_date_dis!!.text = "28"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_29 = findViewById<View>(R.id.btn_29) as Button
        btn_29!!.setOnClickListener {
            your_birth_date_dis!!.text = "29"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_30 = findViewById<View>(R.id.btn_30) as Button
        btn_30!!.setOnClickListener {
            your_birth_date_dis!!.text = "30"
            num_text = your_birth_date_dis!!.getText().toString()
        }
        btn_31 = findViewById<View>(R.id.btn_31) as Button
        btn_31!!.setOnClickListener {
            your_birth_date_dis!!.text = "31"
            num_text = your_birth_date_dis!!.getText().toString()
        }


        Typeface.createFromAsset(getAssets(), "mmrtextb.ttf")
        num_submit = findViewById<View>(R.id.num_submit) as Button
        // num_text is null until a day button is pressed, so submit opens Result only after a
        // day has been picked.
        num_submit!!.setOnClickListener {
            if (num_text == null) return@setOnClickListener
            val submit = Intent(this@MainActivity, Result::class.java)
            // The day travels under the key "num_text" as a String, not an Int, so a "7" press
            // arrives as the text "7".
            submit.putExtra("num_text", num_text)
            startActivity(submit)
        }
        // When the check reports no connection, the OK button finishes the activity. The builder
        // leaves the dialog cancelable, so dismissing it with back or an outside tap keeps the
        // screen open.
        if (!FileUtility.isOnline(this)) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Network Not Found !!!")
            alertDialog.setMessage("Please check your Mobile/Tab Internet connection and then try again")
            alertDialog.setPositiveButton(
                "OK"
            ) { dialog, which -> finish() }
            alertDialog.show()
        }
    }

    /**
     * super.onKeyDown is never called, so Activity's own key handling does not run for any key. A
     * back press builds and shows a fresh dialog each time, and the method still reports the event
     * as not handled by returning false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val dialog = Dialog(this@MainActivity)
            // requestFeature has to come before setContentView on the dialog, or the framework
            // throws; removing the title leaves only the inflated layout.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets the shape drawn by button_layout show without
            // the default dialog frame around it.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(layoutInflater.inflate(R.layout.button_layout, null))
            dialog.show()
            val yes_btn = dialog.findViewById<View>(R.id.yes_btn) as Button
            // Dismisses the dialog, finishes this activity and brings the launcher home screen
            // forward; the activity is finished rather than only hidden, so returning to the app
            // recreates it.
            yes_btn.setOnClickListener {
                dialog.dismiss()
                finish()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            val rateus_btn = dialog.findViewById<View>(R.id.rateus_btn) as Button
            rateus_btn.setOnClickListener {
                // Opens this app's store page for rating, then closes this activity.
                dialog.dismiss()
                finish()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                // NEW_TASK lets the store page or a browser open in its own task, apart from this
                // finishing activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            val feedback_btn = dialog.findViewById<View>(R.id.feedback_btn) as Button
            // The dialog is neither dismissed nor is the activity finished here, so coming back
            // from Suggestions shows the same exit dialog still open.
            feedback_btn.setOnClickListener {
                val fe = Intent(this, Suggestions::class.java)
                startActivity(fe)
            }
            val no_btn = dialog.findViewById<View>(R.id.no_btn) as Button
            // Only closes the dialog; the activity stays as it was, and the chosen day and
            // num_text are kept.
            no_btn.setOnClickListener { dialog.dismiss() }
            return false
        }
        return false
    }

    /**
     * Holds state that belongs to the class rather than to one instance, so fi survives the
     * activity being recreated within the same process.
     */
    companion object {
        var fi = "0"
    }

    override fun onClick(v: View) {
    }
}
