/*
 * Handles clicks from MainActivity with one shared listener, choosing what to do by the action
 * code given when it was built. Code 0 opens the navigation drawer from its start edge. Codes 1 to
 * 4 each save a theme name (green, white, cream or black) through the activity's prefsEditor. They
 * then start a fresh MainActivity without a transition animation and finish the current one. apply
 * updates the in-memory preferences at once, so the new activity's onCreate reads the new name
 * even before the disk write ends.
 */
package com.lornelor.samagra.activity

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.content.ViewIds

import com.lornelor.samagra.R

/**
 * activity must have finished onCreate, because prefsEditor and the drawer view come from it.
 */
class ThemeClickListener(val action: Int, val activity: MainActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val drawerLayout = activity.findViewById<DrawerLayout>(ViewIds.drawer)
                drawerLayout.openDrawer(GravityCompat.START)
            }
            1 -> {
                activity.prefsEditor?.putString("theme", "green")
                activity.prefsEditor?.apply()
                activity.setTheme(R.style.AppTheme_GREEN)
                // The restart is what makes the theme change show: the new instance applies the
                // saved style before it inflates its layout. finish then removes the old screen
                // from the back stack.
                activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                activity.finish()
            }
            2 -> {
                activity.prefsEditor?.putString("theme", "white")
                activity.prefsEditor?.apply()
                activity.setTheme(R.style.AppTheme_White)
                activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                activity.finish()
            }
            3 -> {
                activity.prefsEditor?.putString("theme", "cream")
                activity.prefsEditor?.apply()
                activity.setTheme(R.style.AppTheme_AMBER)
                activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                activity.finish()
            }
            4 -> {
                activity.prefsEditor?.putString("theme", "black")
                activity.prefsEditor?.apply()
                activity.setTheme(R.style.AppTheme_Black)
                activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                activity.finish()
            }
            else -> throw NullPointerException()
        }

    }

}
