/*
 * Lists apps by safelist state. The default screen lists safelisted apps with an Add button that
 * opens the add screen, and a tap there removes an app and refreshes the list. The subclass lists
 * the other apps, where a tap adds one and returns. showContent is replaced by the list, so text
 * id 0 is never read.
 */
package com.quaranor.orangecleaner.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.classes.AppInfo;
import com.quaranor.orangecleaner.classes.PrefManager;
import com.quaranor.orangecleaner.interfaces.AppController.ToolbarAction;

public class SafelistFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private final boolean mSafelisted;

    public SafelistFragment() {
        this(true);
    }

    protected SafelistFragment(boolean safelisted) {
        super(ToolbarAction.BACK, 0, safelisted ? R.string.add : 0);
        mSafelisted = safelisted;
    }

    public static SafelistFragment newInstance() {
        return new SafelistFragment();
    }

    @Override
    protected void showContent() {
        ListView list = getView().findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, getApps(mSafelisted)));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = ((AppInfo) parent.getItemAtPosition(position)).getPackageName();
        PrefManager.getInstance().setSafelisted(packageName, !mSafelisted);
        if (mSafelisted) {
            // Building a new adapter from getApps drops the removed app from view.
            showContent();
        } else {
            mAppController.back();
        }
    }

    @Override
    public void onClick(View v) {
        mAppController.showSafelistAdd();
    }
}
