/*
 * Calls the screens make into their host: going back or finishing, toolbar setup, moving between
 * screens with their values, permissions, store links and feedback. It also holds the scanned app
 * list that BaseFragment.getApps filters.
 */
package com.quaranor.orangecleaner.interfaces;

import com.quaranor.orangecleaner.classes.AppInfo;

import java.util.List;

public interface AppController {

    enum ToolbarAction {
        NONE, BACK, OPTIONS
    }

    void back();

    void finishApp();

    void showToolbar(boolean show);

    void setToolbarAction(ToolbarAction action);

    void setToolbarElevation(float elevation);

    void setToolbarTitle(String title);

    void setToolbarSubtitle(String subtitle);

    void showMainScreen(int slowOptimalValue);

    void showGift();

    void showSafelist();

    void showSafelistAdd();

    void startBoost(int startPercent);

    void showFinishWithResults(long cleanedSize, int fasterPercent);

    void requestPermissions();

    void gotoMarket();

    void gotoMarketPro();

    void showFeedback();

    void setAppList(List<AppInfo> apps);

    List<AppInfo> getAppList();
}
