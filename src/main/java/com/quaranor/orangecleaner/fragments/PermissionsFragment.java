/*
 * Shows the permission text and a Grant button that asks the controller to request permissions;
 * the toolbar is shown with no action.
 */
package com.quaranor.orangecleaner.fragments;

import android.view.View;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.interfaces.AppController.ToolbarAction;

public class PermissionsFragment extends BaseFragment {

    public PermissionsFragment() {
        super(ToolbarAction.NONE, R.string.permission_text, R.string.grant);
    }

    public static PermissionsFragment newInstance() {
        return new PermissionsFragment();
    }

    @Override
    public void onClick(View v) {
        mAppController.requestPermissions();
    }
}
