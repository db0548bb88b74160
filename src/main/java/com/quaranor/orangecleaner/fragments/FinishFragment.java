/*
 * Last screen: the done text, a toolbar with no action, and an Exit button that asks the
 * controller to finish the app.
 */
package com.quaranor.orangecleaner.fragments;

import android.view.View;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.interfaces.AppController.ToolbarAction;

public class FinishFragment extends BaseFragment {

    public FinishFragment() {
        super(ToolbarAction.NONE, R.string.done, R.string.exit);
    }

    public static FinishFragment newInstance() {
        return new FinishFragment();
    }

    @Override
    public void onClick(View v) {
        mAppController.finishApp();
    }
}
