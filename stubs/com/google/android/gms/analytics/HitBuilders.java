// Stand-in for Google Analytics: a hit is a map.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            // The library's map uses the key &t instead.
            return Collections.singletonMap("hitType", "screenview");
        }
    }
}
