/*
 * Keeps the safelist, the package names left out of junk counting and cleaning, in a private
 * preferences file behind one process-wide instance. initInstance must run before getInstance,
 * which otherwise returns null; calling it again swaps in a fresh instance over the same file.
 */
package com.quaranor.orangecleaner.classes;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefManager {

    private static final String KEY_SAFELIST = "safelist";
    private static PrefManager sInstance;
    private final SharedPreferences mPreferences;

    private PrefManager(Context context) {
        mPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void initInstance(Context context) {
        sInstance = new PrefManager(context);
    }

    public static PrefManager getInstance() {
        return sInstance;
    }

    // A copy, which may be changed.
    public Set<String> getSafelist() {
        return new HashSet<>(mPreferences.getStringSet(KEY_SAFELIST, new HashSet<String>()));
    }

    public void setSafelisted(String packageName, boolean safelisted) {
        Set<String> safelist = getSafelist();
        if (safelisted) {
            safelist.add(packageName);
        } else {
            safelist.remove(packageName);
        }
        // apply saves in the background, but later reads in this process already see the change;
        // adding a present name or removing an absent one rewrites the same set.
        mPreferences.edit().putStringSet(KEY_SAFELIST, safelist).apply();
    }
}
