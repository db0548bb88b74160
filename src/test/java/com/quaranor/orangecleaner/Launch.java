/*
 * Starts MainActivity under Robolectric, runs pending main-thread work so posted screens settle,
 * and prints the text of the whole window; nothing is asserted.
 */
package com.quaranor.orangecleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.robolectric.Shadows.shadowOf;

// The start: prints the screen that a new user sees.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getMainLooper()).idle();
        System.out.println(ShadowView.innerText(activity.getWindow().getDecorView()));
    }
}
