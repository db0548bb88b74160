/*
 * Drives MainActivity under Robolectric through whole user flows, checking screen text, files,
 * intents, notifications and logs. Each test has a fake installed package named game whose
 * external cache holds one 2 MiB file. Screens change through taps and menu items, and idling the
 * main looper lets posted work run.
 */
package com.quaranor.orangecleaner;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.quaranor.orangecleaner.classes.PrefManager;
import com.quaranor.orangecleaner.services.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mController;
    /**
     * The single cached file; whether it still exists shows whether boosting deleted it.
     */
    private File mCached;

    @Before
    public void setUp() throws Exception {
        shadowOf(mApp.getPackageManager()).addPackage("game");
        mCached = new File(Environment.getExternalStorageDirectory(), "Android/data/game/cache/images/a");
        mCached.getParentFile().mkdirs();
        // 1 << 21 is 2,097,152 bytes, shown as 2.1 MB; at one point per whole MiB it lowers the
        // optimal value by 2, to 98.
        Files.write(mCached.toPath(), new byte[1 << 21]);
    }

    private MainActivity start() {
        // setup takes the activity through create, start and resume.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        return mController.get();
    }

    // What the screen shows once the main thread is idle.
    private String screen() {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads only the fragment container, so the toolbar and dialogs are not part of the text.
        return ShadowView.innerText(mController.get().findViewById(R.id.container));
    }

    private void tap(int id) {
        // Idling first lets the screen posted by the previous step appear before the tap.
        screen();
        mController.get().findViewById(id).performClick();
    }

    private void tapFirstApp() {
        screen();
        ((ListView) mController.get().findViewById(R.id.list)).performItemClick(null, 0, 0);
    }

    private void menu(int id) {
        mController.get().onOptionsItemSelected(new RoboMenuItem(id));
    }

    private Intent started() {
        return shadowOf(mController.get()).getNextStartedActivity();
    }

    @Test
    public void launchGrantScanBoostResultsAndFinish() {
        NotificationManager notifications = mApp.getSystemService(NotificationManager.class);
        Robolectric.buildIntentService(NotificationService.class).handleIntent();
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(notifications).getAllNotifications().get(0)
                .contentIntent).getSavedIntent().getComponent().getClassName());
        MainActivity activity = start();
        assertEquals(0, shadowOf(notifications).size());
        // Launch clears the notification and schedules an alarm.
        assertNotNull(shadowOf(mApp.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Orange Cleaner {hitType=screenview}"));
        tap(R.id.button);
        // The Grant tap asked with request code 0; the grant is then fed in by hand, 0 being
        // PERMISSION_GRANTED.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(0, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals("98% optimal\nJunk: 2.1 MB Boost", screen());
        tap(R.id.button);
        // Boosting from 98 reports 100 - 98 = 2% faster, and the file is gone.
        assertEquals("Cleaned 2.1 MB\n2% faster OK", screen());
        assertFalse(mCached.exists());
        tap(R.id.button);
        tap(R.id.button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void safelistedAppIsKeptAndSparedThenRecreationRestarts() {
        // Granted before launch, so no permission result is fed in by hand.
        shadowOf(mApp).grantPermissions(WRITE_EXTERNAL_STORAGE);
        start();
        screen();
        // Home opens a popup menu; its first item, then the button, then the first app put game on
        // the safelist.
        menu(android.R.id.home);
        ((ListView) shadowOf(mApp).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        tap(R.id.button);
        tapFirstApp();
        assertEquals("game Add", screen());
        // Replaces the PrefManager, so the safelist below is read through a new instance.
        PrefManager.initInstance(mApp);
        menu(android.R.id.home);
        // game is safelisted, so junk is 0 B, yet the value stays 98% because it was fixed at scan
        // time.
        assertEquals("98% optimal\nJunk: 0 B Boost", screen());
        tap(R.id.button);
        assertTrue(screen().startsWith("Cleaned 0 B") && mCached.exists());
        // Opening the safelist and tapping game takes it off again.
        menu(R.id.action_safelist);
        tapFirstApp();
        mController.recreate();
        // 2.1 MB again after recreation shows a fresh scan with game no longer safelisted.
        assertEquals("98% optimal\nJunk: 2.1 MB Boost", screen());
    }

    @Test
    public void feedbackMarketAndGiftItems() {
        start();
        menu(R.id.action_feedback);
        screen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.send).performClick();
        // Send with empty fields marks an error and starts no activity.
        assertTrue(((EditText) dialog.findViewById(R.id.message)).getError() != null && started() == null);
        for (int id : new int[]{R.id.name, R.id.subject, R.id.message}) {
            ((EditText) dialog.findViewById(id)).setText("x");
        }
        dialog.findViewById(R.id.send).performClick();
        assertEquals("x:\nx", started().getStringExtra(Intent.EXTRA_TEXT));
        // getNextStartedActivity takes the latest intent first, so the remove-ads .pro link is
        // checked before the rate-us link.
        menu(R.id.action_rate_us);
        menu(R.id.action_remove_ads);
        String market = "market://details?id=com.quaranor.orangecleaner";
        assertEquals(market + ".pro", started().getDataString());
        assertEquals(market, started().getDataString());
        menu(R.id.action_gift);
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        screen();
        // The gift item's progress dialog closes once posted main-thread work has run.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
