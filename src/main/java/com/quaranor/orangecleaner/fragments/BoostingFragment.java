/*
 * Shows the boosting text with the start percent. When run after resume, it deletes the caches of
 * all apps not on the safelist and reports the bytes freed and a faster percent to the controller.
 */
package com.quaranor.orangecleaner.fragments;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.classes.AppInfo;

public class BoostingFragment extends BaseFragment implements Runnable {

    public BoostingFragment() {
        super(null, R.string.boosting, 0);
    }

    public static BaseFragment newInstance(int startPercent) {
        return new BoostingFragment().withArgs(startPercent);
    }

    @Override
    protected Object[] getTextArgs() {
        return new Object[]{getArg(0)};
    }

    @Override
    public void run() {
        long cleaned = 0;
        for (AppInfo app : getApps(false)) {
            cleaned += app.clean(true);
        }
        // Faster percent is 100 minus the start value: starting at 98% optimal gives 2% faster.
        mAppController.showFinishWithResults(cleaned, 100 - (int) getArg(0));
    }
}
