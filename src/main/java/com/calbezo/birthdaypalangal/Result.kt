/*
 * Shows a reading for the birth-date number passed in the "num_text" extra, with ad sessions
 * running alongside it. onCreate makes the window full screen, inflates the result layout and
 * starts the banner. On first creation only, it also starts an AppTracker session that caches the
 * "inapp" placement and asks to show it 5000 ms later. It then reduces the number to one digit
 * from 1 to 9, sets the Bamini font on the heading and content views, and fills the content views
 * and the image from resources chosen by that digit. leadboltListener receives AppTracker's module
 * events, but its handlers only branch and call toast, whose body is empty.
 */
package com.calbezo.birthdaypalangal

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.applovin.mediation.ads.MaxAdView
import com.apptracker.android.listener.AppModuleListener
import com.apptracker.android.track.AppTracker

/**
 * Every view field starts null and is assigned in onCreate. The fields come in pairs: a heading
 * view and a matching _txt view. The when block in onCreate changes only the text of the _txt
 * views, while the heading views keep their layout text and only get the font.
 */
class Result : Common_Menu(), View.OnClickListener {
    /**
     * Holds the raw "num_text" extra first. After the reduction in onCreate it holds the digit "1"
     * to "9", which selects every resource below. For a value not in 1..31 it keeps the raw text.
     */
    var result_num_text: String? = null
    var result_birth_date_txt: TextView? = null
    /**
     * Shows the number exactly as received, before it is reduced, so a birth date of 28 still
     * reads "28" here.
     */
    var result_birth_date_dis: TextView? = null
    var pothu_palan: TextView? = null

    /**
     * The _txt fields below are the views whose text the when block in onCreate sets for the
     * chosen digit; their heading partners only get the font.
     */
    var pothu_palan_txt: TextView? = null
    var kiraga_athikgam: TextView? = null
    var kiraga_athikgam_txt: TextView? = null

    var thoram: TextView? = null
    var thoram_txt: TextView? = null

    var family_life: TextView? = null
    var family_life_txt: TextView? = null

    var udal: TextView? = null
    var udal_txt: TextView? = null

    var porulatharam: TextView? = null
    var porulatharam_txt: TextView? = null

    var business: TextView? = null
    var business_txt: TextView? = null

    var lucky_color: TextView? = null
    var lucky_color_txt: TextView? = null

    var lucky_stone: TextView? = null
    var lucky_stone_txt: TextView? = null

    var lucky_date: TextView? = null
    var lucky_date_txt: TextView? = null

    var unlucky_date: TextView? = null
    var unlucky_date_txt: TextView? = null

    var lucky_direction: TextView? = null
    var lucky_direction_txt: TextView? = null

    var lucky_day: TextView? = null
    var lucky_day_txt: TextView? = null

    var lucky_god: TextView? = null
    var lucky_god_txt: TextView? = null

    var lucky_manthiram: TextView? = null
    var lucky_manthiram_txt: TextView? = null

    var lucky_english_letter: TextView? = null
    var lucky_english_letter_txt: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window is
        // already full screen when the layout is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        // Must run before every findViewById below. Before it, those lookups return null, and the
        // non-null casts such as "as TextView" would throw.
        setContentView(R.layout.result)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        // The banner view is looked up in the layout just inflated and stored in adViewBanner
        // before the ad network is started and the banner is loaded.
        adViewBanner = findViewById<MaxAdView>(R.id.ad_view_banner)

        initializeAdNetwork()
        loadBannerAd()

        // Runs only on the first creation. When the activity is recreated with saved state, the
        // listener, the session and the cached module are not set up again.
        if (savedInstanceState == null) {
            // The listener is set before the session starts and before any module is cached, so it
            // is in place for the calls that follow.
            AppTracker.setModuleListener(leadboltListener)
            AppTracker.startSession(applicationContext, APP_API_KEY)
            AppTracker.isAdReady(LOCATION_CODE)
            AppTracker.isAdReady(LOCATION_CODE_VIDEO)

            // Runs after the session has started, because it caches and then shows a placement of
            // that session.
            cacheDirectDeal()
        }
        result_birth_date_dis = findViewById<View>(R.id.result_birth_date_dis) as TextView
        result_num_text = intent.getStringExtra("num_text")
        // The raw extra is shown before reduction. Integer.valueOf below throws
        // NumberFormatException if the extra is missing or is not a whole number, and that ends
        // onCreate at that point.
        result_birth_date_dis!!.setText(result_num_text)
        // Reduce the birth date to its single-digit number
        val value_number: Int? = Integer.valueOf(result_num_text)
        // Repeated digit sum: 28 gives 2+8 = 10, then 1+0 = 1, so 1, 10, 19 and 28 all become "1".
        // The ifs are separate, but their value lists do not overlap, so at most one matches. Any
        // value not listed, such as 0, a negative number or 32, leaves the raw text in place and
        // reaches the else branch of the when block.
        if (value_number == 1 || value_number == 10 || value_number == 19 || value_number == 28) {
            result_num_text = "1"
        }
        if (value_number == 2 || value_number == 11 || value_number == 20 || value_number == 29) {
            result_num_text = "2"
        }
        if (value_number == 3 || value_number == 12 || value_number == 21 || value_number == 30) {
            result_num_text = "3"
        }
        // 4, 13, 22 and 31 each sum to 4. 31 is the largest value any branch accepts.
        if (value_number == 4 || value_number == 13 || value_number == 22 || value_number == 31) {
            result_num_text = "4"
        }
        // 5, 14 and 23 each sum to 5. The next value with that sum, 32, is not listed, so it stays
        // unreduced.
        if (value_number == 5 || value_number == 14 || value_number == 23) {
            result_num_text = "5"
        }
        if (value_number == 6 || value_number == 15 || value_number == 24) {
            result_num_text = "6"
        }
        if (value_number == 7 || value_number == 16 || value_number == 25) {
            result_num_text = "7"
        }
        if (value_number == 8 || value_number == 17 || value_number == 26) {
            result_num_text = "8"
        }
        if (value_number == 9 || value_number == 18 || value_number == 27) {
            result_num_text = "9"
        }

        // Kept as a local because only the when block below uses it.
        val result_image: ImageView = findViewById<View>(R.id.result_image) as ImageView
        // The font is loaded from assets once, and that single Typeface object is shared by every
        // view that gets setTypeface below.
        val Bamini: Typeface = Typeface.createFromAsset(getAssets(), "Bamini.ttf")


        // Each heading view and its _txt partner get the same font, so both render the string
        // resources set later in Bamini.
        pothu_palan = findViewById<View>(R.id.pothu_palan) as TextView
        pothu_palan!!.setTypeface(Bamini)
        pothu_palan_txt = findViewById<View>(R.id.pothu_palan_txt) as TextView
        pothu_palan_txt!!.setTypeface(Bamini)

        kiraga_athikgam = findViewById<View>(R.id.kiraga_athikgam) as TextView
        kiraga_athikgam!!.setTypeface(Bamini)
        kiraga_athikgam_txt = findViewById<View>(R.id.kiraga_athikgam_txt) as TextView
        kiraga_athikgam_txt!!.setTypeface(Bamini)

        thoram = findViewById<View>(R.id.thoram) as TextView
        thoram!!.setTypeface(Bamini)
        thoram_txt = findViewById<View>(R.id.thoram_txt) as TextView
        thoram_txt!!.setTypeface(Bamini)

        family_life = findViewById<View>(R.id.family_life) as TextView
        family_life!!.setTypeface(Bamini)
        family_life_txt = findViewById<View>(R.id.family_life_txt) as TextView
        family_life_txt!!.setTypeface(Bamini)

        udal = findViewById<View>(R.id.udal) as TextView
        udal!!.setTypeface(Bamini)
        udal_txt = findViewById<View>(R.id.udal_txt) as TextView
        udal_txt!!.setTypeface(Bamini)

        porulatharam = findViewById<View>(R.id.porulatharam) as TextView
        porulatharam!!.setTypeface(Bamini)
        porulatharam_txt = findViewById<View>(R.id.porulatharam_txt) as TextView
        porulatharam_txt!!.setTypeface(Bamini)

        business = findViewById<View>(R.id.business) as TextView
        business!!.setTypeface(Bamini)
        business_txt = findViewById<View>(R.id.business_txt) as TextView
        business_txt!!.setTypeface(Bamini)

        lucky_color = findViewById<View>(R.id.lucky_color) as TextView
        lucky_color!!.setTypeface(Bamini)
        lucky_color_txt = findViewById<View>(R.id.lucky_color_txt) as TextView
        lucky_color_txt!!.setTypeface(Bamini)

        lucky_stone = findViewById<View>(R.id.lucky_stone) as TextView
        lucky_stone!!.setTypeface(Bamini)
        lucky_stone_txt = findViewById<View>(R.id.lucky_stone_txt) as TextView
        lucky_stone_txt!!.setTypeface(Bamini)

        lucky_date = findViewById<View>(R.id.lucky_date) as TextView
        lucky_date!!.setTypeface(Bamini)
        lucky_date_txt = findViewById<View>(R.id.lucky_date_txt) as TextView
        lucky_date_txt!!.setTypeface(Bamini)


        unlucky_date = findViewById<View>(R.id.unlucky_date) as TextView
        unlucky_date!!.setTypeface(Bamini)
        unlucky_date_txt = findViewById<View>(R.id.unlucky_date_txt) as TextView
        unlucky_date_txt!!.setTypeface(Bamini)


        lucky_direction = findViewById<View>(R.id.lucky_direction) as TextView
        lucky_direction!!.setTypeface(Bamini)
        lucky_direction_txt = findViewById<View>(R.id.lucky_direction_txt) as TextView
        lucky_direction_txt!!.setTypeface(Bamini)


        lucky_day = findViewById<View>(R.id.lucky_day) as TextView
        lucky_day!!.setTypeface(Bamini)
        lucky_day_txt = findViewById<View>(R.id.lucky_day_txt) as TextView
        lucky_day_txt!!.setTypeface(Bamini)

        lucky_god = findViewById<View>(R.id.lucky_god) as TextView
        lucky_god!!.setTypeface(Bamini)
        lucky_god_txt = findViewById<View>(R.id.lucky_god_txt) as TextView
        lucky_god_txt!!.setTypeface(Bamini)

        lucky_manthiram = findViewById<View>(R.id.lucky_manthiram) as TextView
        lucky_manthiram!!.setTypeface(Bamini)
        lucky_manthiram_txt = findViewById<View>(R.id.lucky_manthiram_txt) as TextView
        lucky_manthiram_txt!!.setTypeface(Bamini)


        lucky_english_letter = findViewById<View>(R.id.lucky_english_letter) as TextView
        lucky_english_letter!!.setTypeface(Bamini)
        lucky_english_letter_txt =
            findViewById<View>(R.id.lucky_english_letter_txt) as TextView

        // Selects resources by the reduced digit string. Each branch from "1" to "9" sets the
        // image and all 16 _txt views from resources whose names end in that digit. For example,
        // "3" uses pothu_palan_3 through lucky_english_letter_txt_3.
        when (result_num_text) {
            "1" -> {
                // The image is found by name at run time: "r" + "1" gives the drawable r1.
                // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then
                // throws Resources.NotFoundException.
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_1)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_1)
                thoram_txt!!.setText(R.string.thoram_txt_1)
                family_life_txt!!.setText(R.string.family_life_txt_1)
                udal_txt!!.setText(R.string.udal_txt_1)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_1)
                business_txt!!.setText(R.string.business_txt_1)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_1)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_1)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_1)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_1)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_1)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_1)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_1)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_1)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_1)

            }
            "2" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_2)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_2)
                thoram_txt!!.setText(R.string.thoram_txt_2)
                family_life_txt!!.setText(R.string.family_life_txt_2)
                udal_txt!!.setText(R.string.udal_txt_2)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_2)
                business_txt!!.setText(R.string.business_txt_2)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_2)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_2)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_2)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_2)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_2)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_2)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_2)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_2)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_2)
            }
            "3" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_3)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_3)
                thoram_txt!!.setText(R.string.thoram_txt_3)
                family_life_txt!!.setText(R.string.family_life_txt_3)
                udal_txt!!.setText(R.string.udal_txt_3)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_3)
                business_txt!!.setText(R.string.business_txt_3)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_3)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_3)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_3)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_3)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_3)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_3)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_3)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_3)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_3)
            }
            "4" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_4)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_4)
                thoram_txt!!.setText(R.string.thoram_txt_4)
                family_life_txt!!.setText(R.string.family_life_txt_4)
                udal_txt!!.setText(R.string.udal_txt_4)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_4)
                business_txt!!.setText(R.string.business_txt_4)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_4)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_4)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_4)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_4)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_4)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_4)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_4)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_4)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_4)
            }
            "5" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_5)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_5)
                thoram_txt!!.setText(R.string.thoram_txt_5)
                family_life_txt!!.setText(R.string.family_life_txt_5)
                udal_txt!!.setText(R.string.udal_txt_5)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_5)
                business_txt!!.setText(R.string.business_txt_5)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_5)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_5)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_5)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_5)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_5)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_5)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_5)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_5)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_5)
            }
            "6" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_6)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_6)
                thoram_txt!!.setText(R.string.thoram_txt_6)
                family_life_txt!!.setText(R.string.family_life_txt_6)
                udal_txt!!.setText(R.string.udal_txt_6)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_6)
                business_txt!!.setText(R.string.business_txt_6)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_6)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_6)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_6)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_6)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_6)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_6)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_6)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_6)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_6)
            }
            "7" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_7)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_7)
                thoram_txt!!.setText(R.string.thoram_txt_7)
                family_life_txt!!.setText(R.string.family_life_txt_7)
                udal_txt!!.setText(R.string.udal_txt_7)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_7)
                business_txt!!.setText(R.string.business_txt_7)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_7)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_7)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_7)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_7)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_7)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_7)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_7)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_7)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_7)
            }
            "8" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_8)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_8)
                thoram_txt!!.setText(R.string.thoram_txt_8)
                family_life_txt!!.setText(R.string.family_life_txt_8)
                udal_txt!!.setText(R.string.udal_txt_8)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_8)
                business_txt!!.setText(R.string.business_txt_8)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_8)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_8)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_8)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_8)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_8)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_8)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_8)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_8)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_8)

            }
            "9" -> {
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
                pothu_palan_txt!!.setText(R.string.pothu_palan_9)
                kiraga_athikgam_txt!!.setText(R.string.athikga_kiragam_9)
                thoram_txt!!.setText(R.string.thoram_txt_9)
                family_life_txt!!.setText(R.string.family_life_txt_9)
                udal_txt!!.setText(R.string.udal_txt_9)
                porulatharam_txt!!.setText(R.string.porulatharam_txt_9)
                business_txt!!.setText(R.string.business_txt_9)
                lucky_color_txt!!.setText(R.string.lucky_color_txt_9)
                lucky_stone_txt!!.setText(R.string.lucky_stone_txt_9)
                lucky_date_txt!!.setText(R.string.lucky_date_txt_9)
                unlucky_date_txt!!.setText(R.string.unlucky_date_txt_9)
                lucky_direction_txt!!.setText(R.string.lucky_direction_txt_9)
                lucky_day_txt!!.setText(R.string.lucky_day_txt_9)
                lucky_god_txt!!.setText(R.string.lucky_god_txt_9)
                lucky_manthiram_txt!!.setText(R.string.lucky_manthiram_txt_9)
                lucky_english_letter_txt!!.setText(R.string.lucky_english_letter_txt_9)
            }
            else -> {
                // Reached only for unreduced text. No _txt view is set here, so they keep their
                // layout text. The image name is built from the raw text, so 32 looks up a
                // drawable named r32.
                result_image.setImageDrawable(resources.getDrawable(resources.getIdentifier("r" + result_num_text, "drawable", packageName)))
            }
        }
    }

    //  Initializing AppModuleListener
    private val leadboltListener: AppModuleListener = object : AppModuleListener() {
        // The body is posted to the UI thread with runOnUiThread. Both placement branches are
        // empty, so every cached placement ends at the same toast.
        override fun onModuleCached(placement: String) {
            runOnUiThread {
                if (placement == LOCATION_CODE) {
                } else if (placement == LOCATION_CODE_VIDEO) {
                }
                toast("Module " + placement + " cached successfully")
            }
        }

        // isCache tells a failure while caching a module apart from a failure while loading one
        // for display. Both cases end in toast only.
        override fun onModuleFailed(placement: String, error: String, isCache: Boolean) {
            if (isCache) {
                toast("Ad failed to cache - $error")
            } else {
                toast("Ad failed to load - $error")
            }
        }

        // Unlike onModuleCached and onModuleClosed, this body is not posted with runOnUiThread. A
        // placement that matches neither code gets no toast.
        override fun onModuleLoaded(placement: String) {
            if (placement == LOCATION_CODE) {
                toast("Ad displayed")
            } else if (placement == LOCATION_CODE_VIDEO) {
                toast("Rewarded Video displayed")
            }
        }

        // Posted to the UI thread like onModuleCached. Only the two known placements produce a
        // message.
        override fun onModuleClosed(placement: String) {
            runOnUiThread {
                if (placement == LOCATION_CODE) {
                    toast("Ad closed")
                } else if (placement == LOCATION_CODE_VIDEO) {
                    toast("Rewarded Video closed")
                }
            }
        }

        // One message for every placement, since the placement argument is not checked.
        override fun onModuleClicked(placement: String) {
            toast("Ad clicked")
        }

        // viewCompleted separates a rewarded video watched to the end from one that was skipped.
        // Both cases only call toast.
        override fun onMediaFinished(viewCompleted: Boolean) {
            if (viewCompleted) {
                toast("User finished watching Rewarded Video")
            } else {
                toast("User skipped watching Rewarded Video")
            }
        }
    }

    //   Function for cache direct deal
    private fun cacheDirectDeal() {
        // destroyModule runs before loadModuleToCache. cacheRewardedVideo uses the same order for
        // the video placement.
        AppTracker.destroyModule()
        AppTracker.loadModuleToCache(applicationContext, LOCATION_CODE)
        // Has no visible effect, because toast has an empty body.
        toast("ok")

        // Handler() with no Looper binds to the calling thread's Looper. onCreate runs on the main
        // thread, so showDirectDeal runs there too.
        // After 5000 ms the inapp module is requested whether or not onModuleCached has fired by
        // then, unless this screen has been left.
        Handler().postDelayed({
            // isFinishing is true once the activity is being finished, so a screen that has been
            // closed does not request the module.
            if (!isFinishing) showDirectDeal()
        }, DIRECT_DEAL_DELAY.toLong())
    }

    //   Function for showing direct deal
    private fun showDirectDeal() {
        // Asks AppTracker to load the "inapp" placement. onModuleLoaded then sees LOCATION_CODE,
        // and onModuleClosed sees it later.
        AppTracker.loadModule(applicationContext, LOCATION_CODE)
    }

    //   Function to cache rewarded video
    private fun cacheRewardedVideo() {
        // Same sequence as cacheDirectDeal, but for LOCATION_CODE_VIDEO, and without a toast or a
        // delayed show.
        AppTracker.destroyModule()
        AppTracker.loadModuleToCache(applicationContext, LOCATION_CODE_VIDEO)
    }

    //   Function to show rewarded video
    private fun showRewardedVideo() {
        // Loads the "video" placement. Its end is reported through onMediaFinished, and its close
        // through onModuleClosed.
        AppTracker.loadModule(applicationContext, LOCATION_CODE_VIDEO)
    }

    //   Toast output is disabled
    private fun toast(msg: String) {
    }

    companion object {
        /**
         * Delay in milliseconds between caching the "inapp" placement and requesting it. It is
         * converted with toLong because postDelayed takes a Long.
         */
        private const val DIRECT_DEAL_DELAY = 5000


        //  Ad placements used with AppTracker
        private const val LOCATION_CODE = "inapp"
        /**
         * Compared against the placement argument in every listener callback. Kotlin's == on
         * String compares content, so any equal string matches.
         */
        private const val LOCATION_CODE_VIDEO = "video"

        //  API key for the AppTracker session
        private const val APP_API_KEY = "YOUR_APPTRACKER_API_KEY"
    }

    /**
     * Required by View.OnClickListener, which the class implements. The body is empty, so a click
     * routed here does nothing.
     */
    override fun onClick(v: View) {
    }
}
