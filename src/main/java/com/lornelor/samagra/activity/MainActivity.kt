/*
 * Builds the main screen: it reads the saved theme name, applies the matching style before the
 * layout is inflated, then recolors views and marks the active theme button. It also starts push
 * notifications and a banner ad, wires the drawer's privacy, rate, share and feedback items, and
 * lists the rows of the MainCategory table from a local database. The theme buttons pass control
 * to ThemeClickListener, which writes through the prefsEditor field set up here and restarts the
 * activity, so onCreate runs again with the new value.
 */
package com.lornelor.samagra.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornelor.samagra.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.onesignal.OneSignal

import app.content.ViewIds
import app.content.database.DatabaseHelper
import app.content.feedback.DismissClickListener
import app.content.feedback.FeedbackClickListener
import app.content.model.ContentItem
import app.content.model.DetailListAdapter

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

@Suppress("UNREACHABLE_CODE")
@SuppressLint("WrongConstant")
class MainActivity : AppCompatActivity() {
    /**
     * Filled in onCreate with one item per MainCategory row, in query order, and handed to the
     * list adapter.
     */
    lateinit var categories: ArrayList<ContentItem>
    lateinit var dbHelper: DatabaseHelper
    /**
     * Editor on the "theme" preferences, created in onCreate. ThemeClickListener writes through it
     * with safe calls, so nothing is saved if a click came before onCreate set it.
     */
    var prefsEditor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Notification setup runs before any view work. Notifications that arrive while the app is
        // in front are shown as system notifications, and the device unsubscribes when the user
        // turns notifications off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

        // Preference file "theme", key "theme", default "green". A value outside the four handled
        // names matches no branch, so no setTheme call is made and the manifest theme stays.
        prefsEditor = getSharedPreferences("theme", Context.MODE_PRIVATE)?.edit()
        // setTheme has to run before setContentView, because the layout takes its theme attributes
        // when it is inflated.
        when (getSharedPreferences("theme", Context.MODE_PRIVATE)?.getString("theme", "green")) {
            "green" -> {
                setTheme(R.style.AppTheme_GREEN)
            }
            "cream" -> {
                setTheme(R.style.AppTheme_AMBER)
            }
            "white" -> {
                setTheme(R.style.AppTheme_White)
            }
            "black" -> {
                setTheme(R.style.AppTheme_Black)
            }
        }
        setContentView(R.layout.activity_main)
        // Cream and white are light backgrounds, so the light status bar flag switches the status
        // bar icons to dark.
        when (getSharedPreferences("theme", Context.MODE_PRIVATE)?.getString("theme", "green")) {
            "cream" -> {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            "white" -> {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // This third read of the same key marks the current theme's button with a check icon.
        // Light themes get the black check, and their toolbar texts and bottom bar are recolored.
        when (getSharedPreferences("theme", Context.MODE_PRIVATE)?.getString("theme", "green")) {
            "green" -> {
                findViewById<FloatingActionButton>(ViewIds.green_btn).setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_check_24))
            }
            "cream" -> {
                findViewById<FloatingActionButton>(ViewIds.cream).setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_check_24_black))
                findViewById<TextView>(ViewIds.tool_title).setTextColor(Color.BLACK)
                findViewById<TextView>(ViewIds.tool_details).setTextColor(Color.BLACK)
                // A ColorStateList uses the first spec that matches the view state. The enabled
                // and not-enabled specs between them match every state, so every item is gray.
                // Example: an enabled, checked item matches the second spec and is gray.
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_pressed)
                )

                val colors = intArrayOf(
                    Color.GRAY,
                    Color.GRAY,
                    Color.GRAY,
                    Color.GRAY
                )

                val myList = ColorStateList(states, colors)
                findViewById<BottomNavigationView>(ViewIds.bottomNavigationView).itemIconTintList = myList
                findViewById<BottomNavigationView>(ViewIds.bottomNavigationView).itemTextColor = myList
            }
            "white" -> {
                findViewById<FloatingActionButton>(ViewIds.white).setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_check_24_black))
                findViewById<TextView>(ViewIds.tool_title).setTextColor(Color.BLACK)
                findViewById<TextView>(ViewIds.tool_details).setTextColor(Color.BLACK)
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_pressed)
                )

                val colors = intArrayOf(
                    Color.GRAY,
                    Color.GRAY,
                    Color.GRAY,
                    Color.GRAY
                )

                val myList = ColorStateList(states, colors)
                findViewById<BottomNavigationView>(ViewIds.bottomNavigationView).itemIconTintList = myList
                findViewById<BottomNavigationView>(ViewIds.bottomNavigationView).itemTextColor = myList
            }
            "black" -> {
                Log.i("123321","black")
                setTheme(R.style.AppTheme_Black)
                findViewById<FloatingActionButton>(ViewIds.black).setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_check_24))

            }
        }

        // Ads initialization finishes in the background and its callback is ignored, so the banner
        // request goes out at once without waiting for it.
        MobileAds.initialize(this, NoOpListener)
        val adRequest: AdRequest = AdRequest.Builder().build()
        findViewById<AdView>(ViewIds.adView3).loadAd(adRequest)
        // Action code 0 makes the menu icon open the drawer instead of changing the theme.
        findViewById<ImageView>(ViewIds.menu2).setOnClickListener(ThemeClickListener(0,this))
        findViewById<NavigationView>(ViewIds.navView0).setNavigationItemSelectedListener(object: NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when(item.getItemId()) {
                    R.id.privecy -> {
                        findViewById<DrawerLayout>(ViewIds.drawer).closeDrawers()
                        // The privacy page opens in whatever app handles the view intent.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"))
                        startActivity(i)
                    }
                    R.id.rate -> {
                        findViewById<DrawerLayout>(ViewIds.drawer).closeDrawers()
                        val packageName = packageName
                        // A market: URI throws ActivityNotFoundException when no store app can
                        // handle it. The catch then opens the same listing as a web page.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                        }
                    }
                    R.id.share -> {
                        findViewById<DrawerLayout>(ViewIds.drawer).closeDrawers()
                        try {
                            val packageName = packageName
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.type = "text/plain"
                            // The shared text is the app name, a tab, a fixed message and the
                            // store link. trimIndent strips the shared leading indentation from
                            // the raw string.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, """
                            ${getString(R.string.app_name) + "\tএপ্লিকেশনটি আমার খুবই ভালো লেগেছে, আশা করি আপনারও অনেক ভালো লাগবে। নিচের লিংক থেকে আপনি অ্যাপ ইনস্টল করতে পারবেন।" }https://play.google.com/store/apps/details?id=$packageName
                            
                            
                            """.trimIndent())
                            // Any failure while building or starting the chooser is caught and
                            // ignored, so the drawer just closes.
                            startActivity(Intent.createChooser(sendIntent, "choose one"))
                        } catch (e: Exception) {

                        }
                    }
                    R.id.feedback -> {
                        findViewById<DrawerLayout>(ViewIds.drawer).closeDrawers()
                        // The feedback node path is Feedback, then the app name, then
                        // now.toString(). Because the key comes from the current time, each time
                        // the dialog opens it points at a new child.
                        val now: Date = Calendar.getInstance().time
                        // The reference goes into a Ref.ObjectRef holder, so FeedbackClickListener
                        // receives it through the holder's element field.
                        val feedbackRef = Ref.ObjectRef<DatabaseReference>()
                        feedbackRef.element = FirebaseDatabase.getInstance().reference.child("Feedback").child(getString(R.string.app_name)).child("$now")
                        val dialog = Dialog(this@MainActivity)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // Because the dialog can't be canceled, back and outside touches don't
                        // close it. Only its buttons can.
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.feedback)
                        val submitNo: Button = dialog.findViewById(R.id.submitID) as Button
                        val cancelNo: Button = dialog.findViewById(R.id.cancelID) as Button
                        dialog.dismiss()
                        cancelNo.setOnClickListener(DismissClickListener(0,dialog))
                        submitNo.setOnClickListener(FeedbackClickListener(this@MainActivity, dialog, feedbackRef))
                        cancelNo.setOnClickListener(DismissClickListener(1,dialog))
                        dialog.show()
                    }
                }
                // Returning false leaves the tapped drawer item unhighlighted, so no entry stays
                // marked after its action runs.
                return false
            }
        })
        setSupportActionBar(findViewById(ViewIds.toolbar))
        categories = ArrayList()
        // Action codes 1 to 4 each save one theme name and restart the screen. See
        // ThemeClickListener.
        findViewById<FloatingActionButton>(ViewIds.green_btn).setOnClickListener(ThemeClickListener(1,this))
        findViewById<FloatingActionButton>(ViewIds.white).setOnClickListener(ThemeClickListener(2,this))
        findViewById<FloatingActionButton>(ViewIds.cream).setOnClickListener(ThemeClickListener(3,this))
        findViewById<FloatingActionButton>(ViewIds.black).setOnClickListener(ThemeClickListener(4,this))
        // The safe call skips list setup if the layout has no view with this id.
        findViewById<RecyclerView>(ViewIds.recycler)?.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        )
        dbHelper = DatabaseHelper(this)
        var cursor: Cursor? = null
        try {
            // createDatabase runs before the query, so MainCategory is read from the database
            // prepared by the helper.
            dbHelper.createDatabase()
            cursor = dbHelper.writableDatabase.rawQuery("Select * from MainCategory", null)
            // The adapter is attached only when the query returns at least one row. An empty table
            // leaves the list without an adapter, so it shows nothing.
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 becomes the item id and column 1 its name, so these two columns of
                    // the table must keep this order.
                    categories.add(ContentItem(
                            cursor.getInt(0),
                            cursor.getString(1),
                            ""
                    ))
                } while(cursor.moveToNext())
                findViewById<RecyclerView>(ViewIds.recycler)?.adapter = DetailListAdapter(categories,this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("123321","32:"+e.message)
        } finally {
            // The cursor stays null if the failure came before rawQuery returned, hence the safe
            // call. The helper is closed on both the success and the failure path.
            cursor?.close()
            dbHelper.close()
        }
        // The bottom bar listener accepts each tap and does nothing else.
        findViewById<BottomNavigationView>(ViewIds.bottomNavigationView).setOnNavigationItemSelectedListener(ConsumeNavigationListener())
    }
}
