// Stand-in for Google Analytics: logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Only logs; the library uploads hits.
        Log.i("Tracker", mScreenName + " " + hit);
    }
}
