/*
 * Prepares process-wide state at startup and lazily creates one analytics tracker that activities
 * share. Startup initialises PrefManager, and below Lollipop it also tints two drawables with
 * theme colours.
 */
package com.quaranor.orangecleaner;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quaranor.orangecleaner.classes.PrefManager;
import com.quaranor.orangecleaner.classes.Versions;

public class OrangeCleanerApplication extends Application {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        PrefManager.initInstance(this);

        // Below Lollipop, two icons are wrapped and tinted through DrawableCompat using colours
        // from resources.
        if (!Versions.isLollipop()) {
            int color = ContextCompat.getColor(this, R.color.text_alt);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_perm_media_black_48dp, getTheme());
            DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
            color = ContextCompat.getColor(this, R.color.brand_color1);
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_stars_black_36dp, getTheme());
            DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker; each later call returns
     * the same instance.
     */
    synchronized public Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }
}
