/*
 * Shows the bytes cleaned as a short file size, plus the faster percent, with a back toolbar and
 * an OK button that goes back through the controller.
 */
package com.quaranor.orangecleaner.fragments;

import android.text.format.Formatter;
import android.view.View;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.interfaces.AppController.ToolbarAction;

public class ResultsFragment extends BaseFragment {

    public ResultsFragment() {
        super(ToolbarAction.BACK, R.string.cleaned, R.string.ok);
    }

    public static BaseFragment newInstance(long cleanedSize, int fasterPercent) {
        return new ResultsFragment().withArgs(cleanedSize, fasterPercent);
    }

    @Override
    protected Object[] getTextArgs() {
        // Both values come back as long from the argument array; the percent was widened from int.
        return new Object[]{Formatter.formatShortFileSize(getActivity(), getArg(0)), getArg(1)};
    }

    @Override
    public void onClick(View v) {
        mAppController.back();
    }
}
