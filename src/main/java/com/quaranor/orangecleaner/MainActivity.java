/*
 * Runs a single-container flow of screens and serves as the controller that each screen calls back
 * into. On creation it clears any restored back stack. It then shows either a storage permission
 * request or the scanning screen, records a screen view and schedules a repeating notification.
 * Each screen is built by a factory and given this activity through setupFragment. It is then
 * swapped into the container either in place with a fade, or onto the back stack with a slide. The
 * toolbar's home button acts on mToolbarAction, which screens set through setToolbarAction, and
 * screens share the scanned app list through this activity.
 */
package com.quaranor.orangecleaner;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quaranor.orangecleaner.classes.AppInfo;
import com.quaranor.orangecleaner.classes.Notifications;
import com.quaranor.orangecleaner.classes.Permissions;
import com.quaranor.orangecleaner.classes.Versions;
import com.quaranor.orangecleaner.dialogs.FeedbackDialog;
import com.quaranor.orangecleaner.fragments.BaseFragment;
import com.quaranor.orangecleaner.fragments.BoostingFragment;
import com.quaranor.orangecleaner.fragments.FinishFragment;
import com.quaranor.orangecleaner.fragments.MainScreenFragment;
import com.quaranor.orangecleaner.fragments.PermissionsFragment;
import com.quaranor.orangecleaner.fragments.ResultsFragment;
import com.quaranor.orangecleaner.fragments.SafelistAddFragment;
import com.quaranor.orangecleaner.fragments.SafelistFragment;
import com.quaranor.orangecleaner.fragments.ScanningFragment;
import com.quaranor.orangecleaner.interfaces.AppController;
import com.quaranor.orangecleaner.interfaces.FeedbackDialogListener;
import com.quaranor.orangecleaner.services.NotificationService;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import java.util.List;

public class MainActivity extends AppCompatActivity implements AppController, FeedbackDialogListener {

    /**
     * Request code matched in onRequestPermissionsResult; results with any other code go to the
     * superclass.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private Toolbar mToolbar;
    private View mContainer;
    /**
     * Chooses what the home button does; set only by setToolbarAction and read when
     * android.R.id.home is selected.
     */
    private ToolbarAction mToolbarAction;
    /**
     * Shared between screens via setAppList and getAppList; held by reference and null until a
     * screen sets it.
     */
    private List<AppInfo> mApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mToolbar = findViewById(R.id.toolbar);
        mContainer = findViewById(R.id.container);

        // Starts with no navigation icon, so no home button shows until a screen picks a
        // ToolbarAction.
        mToolbar.setNavigationIcon(null);
        setSupportActionBar(mToolbar);

        // On recreation the framework restores fragments; popping with a null name and
        // POP_BACK_STACK_INCLUSIVE drops every back stack entry so startApp begins a fresh flow.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        startApp();
        initTracker();
        initNotification();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_safelist:
                showSafelist();
                break;
            case R.id.action_rate_us:
                gotoMarket();
                break;
            case R.id.action_feedback:
                showFeedback();
                break;
            case R.id.action_remove_ads:
                gotoMarketPro();
                break;
            case R.id.action_gift:
                showGift();
                break;
            // The toolbar navigation button arrives as android.R.id.home. BACK behaves like the
            // system back key, and OPTIONS opens the popup anchored on the toolbar. NONE matches
            // no case, so nothing happens and true is still returned.
            case android.R.id.home:
                switch (mToolbarAction) {
                    case BACK:
                        onBackPressed();
                        break;
                    case OPTIONS:
                        showOptionsMenu(mToolbar);
                        break;
                }
                break;
            default:
                // Items not handled here go to the superclass, and its answer is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // Only a single granted result starts the scan; a denial or empty result leaves the
            // current screen showing.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public void finishApp() {
        finish();
    }

    @Override
    public void showToolbar(boolean show) {
        // INVISIBLE rather than GONE, so the toolbar keeps its space in the layout.
        mToolbar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setToolbarAction(ToolbarAction action) {
        if (getSupportActionBar() != null) {
            // Home-as-up is on for BACK and OPTIONS; NONE turns it off and leaves the current icon
            // untouched.
            getSupportActionBar().setDisplayHomeAsUpEnabled(action != ToolbarAction.NONE);
            if (action != ToolbarAction.NONE) {
                if (action == ToolbarAction.OPTIONS) {
                    mToolbar.setNavigationIcon(R.drawable.ic_menu_24dp);
                } else {
                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                }
            }
        }
        // Stored even without an action bar, so onOptionsItemSelected always sees the latest
        // choice.
        mToolbarAction = action;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setToolbarElevation(float elevation) {
        // View.setElevation exists from API 21 only, which this check and @TargetApi match.
        if (Versions.isLollipop()) {
            mToolbar.setElevation(elevation);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void setToolbarSubtitle(String subtitle) {
        mToolbar.setSubtitle(subtitle);
    }

    @Override
    public void showMainScreen(int slowOptimalValue) {
        BaseFragment fragment = MainScreenFragment.newInstance(slowOptimalValue);
        setupFragment(fragment);
        replaceFragment(fragment);
    }

    @Override
    public void showGift() {
        // Progress dialog covers the ad load; it is dismissed when the ad is ready or fails to
        // load.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.getting_gift));
        progress.show();

        final Interstitial ad = new Interstitial(this);
        ad.getAdSettings().setPublisherId(getResources().getInteger(R.integer.smaato_publisher_id));
        ad.getAdSettings().setAdspaceId(getResources().getInteger(R.integer.smaato_gift_ad));
        ad.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onReadyToShow() {
                progress.dismiss();
                ad.show();
            }

            @Override
            public void onWillOpenLandingPage() {
            }

            @Override
            public void onFailedToLoadAd() {
                progress.dismiss();
            }

            @Override
            public void onWillShow() {
            }

            @Override
            public void onWillClose() {
                // Releases the interstitial once it closes after being shown.
                ad.destroy();
            }
        });
        // Loading is asynchronous; the listener callbacks above drive everything after this call.
        ad.asyncLoadNewBanner();
    }

    @Override
    public void showSafelist() {
        BaseFragment fragment = SafelistFragment.newInstance();
        setupFragment(fragment);
        replaceFragmentToBackStack(fragment);
    }

    @Override
    public void showSafelistAdd() {
        BaseFragment fragment = SafelistAddFragment.newInstance();
        setupFragment(fragment);
        replaceFragmentToBackStack(fragment);
    }

    @Override
    public void startBoost(int startPercent) {
        BaseFragment fragment = BoostingFragment.newInstance(startPercent);
        setupFragment(fragment);
        replaceFragment(fragment);
    }

    @Override
    public void showFinishWithResults(long cleanedSize, int fasterPercent) {
        // The finish screen replaces the current one without a back stack entry. The results
        // screen is then pushed on top of it, so pressing back from results reveals the finish
        // screen.
        BaseFragment fragment = FinishFragment.newInstance();
        setupFragment(fragment);
        replaceFragment(fragment);
        fragment = ResultsFragment.newInstance(cleanedSize, fasterPercent);
        setupFragment(fragment);
        replaceFragmentToBackStack(fragment);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions() {
        // Asks only for external storage write; the answer returns to onRequestPermissionsResult
        // tagged with REQUEST_STORAGE.
        requestPermissions(PERMISSIONS_STORAGE, REQUEST_STORAGE);
    }

    @Override
    public void gotoMarket() {
        final String myPackageName = getPackageName();
        // The store URL resource is a format string filled with this app's package name.
        Intent intentPlay = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_url, myPackageName)));
        startActivity(intentPlay);
    }

    @Override
    public void gotoMarketPro() {
        final String myPackageName = getPackageName();
        Intent intentPlay = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_pro_url, myPackageName)));
        startActivity(intentPlay);
    }

    @Override
    public void showFeedback() {
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void setAppList(List<AppInfo> apps) {
        mApps = apps;
    }

    @Override
    public List<AppInfo> getAppList() {
        return mApps;
    }

    @Override
    public void sendFeedback(String name, String subject, String message) {
        // ACTION_SENDTO with the address from resources targets mail apps. The body joins the name
        // and message as "name:\nmessage", so name N and message M give "N:", a line break, then
        // "M".
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s:\n%s", name, message));
        intent.setData(Uri.parse(getString(R.string.feedback_email)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, a short toast is shown instead of letting the
            // exception escape.
            Toast.makeText(this, R.string.no_email_clients, Toast.LENGTH_SHORT).show();
        }
    }

    private void startApp() {
        // The permission screen appears only when external cache cleaning isn't allowed and the
        // device is Marshmallow or later. Earlier releases grant permissions at install, so they
        // go straight to scanning.
        if (!Permissions.canCleanExternalCache(this) && Versions.isMarshmallow()) {
            showPermissionsRequest();
        } else {
            startScan();
        }
    }

    private void showPermissionsRequest() {
        BaseFragment fragment = PermissionsFragment.newInstance();
        setupFragment(fragment);
        replaceFragment(fragment);
    }

    private void startScan() {
        BaseFragment fragment = ScanningFragment.newInstance();
        setupFragment(fragment);
        replaceFragment(fragment);
    }

    private void showOptionsMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.menu_main_screen_popup);
        // Remove-ads item is forced visible whatever the menu resource sets.
        popupMenu.getMenu().findItem(R.id.action_remove_ads).setVisible(true);
        popupMenu.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Popup picks run through the same handler as toolbar menu items, so both
                        // menus behave the same.
                        return onOptionsItemSelected(item);
                    }
                }
        );
        popupMenu.show();
    }

    private void initTracker() {
        OrangeCleanerApplication application = (OrangeCleanerApplication) getApplication();
        Tracker tracker = application.getTracker();
        // Fixed screen name, sent once each time the activity is created.
        tracker.setScreenName("Orange Cleaner");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void initNotification() {
        // Hides any notification already showing before rescheduling.
        Notifications.hideNotification(this);
        Intent intent = new Intent(getApplicationContext(), NotificationService.class);
        // The fixed request code 7 with FLAG_CANCEL_CURRENT cancels the pending intent from any
        // earlier launch and replaces it, so alarms do not pile up.
        PendingIntent pIntent = PendingIntent.getService(getApplicationContext(), 7, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // First fires one day from now, then roughly every 48 hours. RTC does not wake a sleeping
        // device, and the inexact repeat lets the system batch the alarm.
        am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_HOUR * 48, pIntent);
    }

    private void setupFragment(BaseFragment fragment) {
        // Every screen gets this activity as its controller before it is shown, since screens
        // navigate only through AppController calls.
        fragment.setAppController(this);
    }

    private void replaceFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the swap run even after state is saved, accepting that the
        // change may be lost on restore.
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    private void replaceFragmentToBackStack(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Four animations make both the push and the later pop slide; addToBackStack(null) lets
        // back return to the previous screen.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_top, R.anim.slide_in_up, R.anim.slide_out_top)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

}
