/*
 * Main screen with the options toolbar: shows the optimal percent fixed at creation and the
 * current junk size, and its button starts boosting from that same percent.
 */
package com.quaranor.orangecleaner.fragments;

import android.text.format.Formatter;
import android.view.View;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.interfaces.AppController.ToolbarAction;

public class MainScreenFragment extends BaseFragment {

    public MainScreenFragment() {
        super(ToolbarAction.OPTIONS, R.string.optimal, R.string.boost);
    }

    public static BaseFragment newInstance(int slowOptimalValue) {
        return new MainScreenFragment().withArgs(slowOptimalValue);
    }

    @Override
    protected Object[] getTextArgs() {
        // Junk is summed again on every resume, so a safelist change shows when the user returns
        // here.
        return new Object[]{getArg(0), Formatter.formatShortFileSize(getActivity(), getJunkSize())};
    }

    @Override
    public void onClick(View v) {
        mAppController.startBoost((int) getArg(0));
    }
}
