/*
 * Drawer toggle for the main screen. When the drawer closes, it unchecks the navigation menu item
 * at the activity's selectedNavIndex, then lets the base class finish the close.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    MainDrawerToggle(MainActivity activity,
                     Activity hostActivity, DrawerLayout drawerLayout,
                     Toolbar toolbar, int openDrawerContentDescRes,
                     int closeDrawerContentDescRes) {
        // The base toggle is built on hostActivity, while the separate activity reference is what
        // the close callback reads.
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // selectedNavIndex must be a valid index into the navigation menu, or getItem fails when
        // the drawer closes.
        activity.navigationView.getMenu().getItem(activity.selectedNavIndex).setChecked(false);
        super.onDrawerClosed(drawerView);
    }
}
