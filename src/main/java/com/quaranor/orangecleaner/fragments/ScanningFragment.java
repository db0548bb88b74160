/*
 * After resume, makes an AppInfo for every installed package except this app, measuring each cache
 * as it goes. It stores the list in the controller, then opens the main screen with an optimal
 * percent derived from the junk found.
 */
package com.quaranor.orangecleaner.fragments;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.classes.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanningFragment extends BaseFragment implements Runnable {

    public ScanningFragment() {
        super(null, R.string.scanning, 0);
    }

    public static ScanningFragment newInstance() {
        return new ScanningFragment();
    }

    @Override
    public void run() {
        // A posted run can arrive after the fragment is detached, when getActivity would be null.
        if (!isAdded()) {
            return;
        }
        PackageManager packageManager = getActivity().getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if (!info.packageName.equals(getActivity().getPackageName())) {
                apps.add(new AppInfo(info.packageName, info.loadLabel(packageManager).toString()));
            }
        }
        mAppController.setAppList(apps);
        // One point off per whole MiB of junk, capped at 100: 2 MiB gives 98, 150 MiB gives 0.
        mAppController.showMainScreen(100 - (int) Math.min(getJunkSize() / (1024 * 1024), 100));
    }
}
