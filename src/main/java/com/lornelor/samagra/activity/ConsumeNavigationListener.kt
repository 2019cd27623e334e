/*
 * Handles bottom navigation taps by returning true, so the tapped item is shown as selected and
 * nothing else happens.
 */
package com.lornelor.samagra.activity

import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

class ConsumeNavigationListener : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }
}
