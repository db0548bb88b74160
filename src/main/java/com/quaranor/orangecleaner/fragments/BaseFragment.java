/*
 * Base for every screen: one layout with a text and an optional button, a toolbar set on each
 * resume, and the scanned apps filtered by the safelist. A subclass passes its toolbar action and
 * string ids to the constructor, and keeps its values in the arguments bundle through withArgs so
 * they survive recreation. It supplies format values through getTextArgs. If it implements
 * Runnable, it is posted to run on every resume.
 */
package com.quaranor.orangecleaner.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaranor.orangecleaner.R;
import com.quaranor.orangecleaner.classes.AppInfo;
import com.quaranor.orangecleaner.classes.PrefManager;
import com.quaranor.orangecleaner.interfaces.AppController;
import com.quaranor.orangecleaner.interfaces.AppController.ToolbarAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Restored screens get no AppController, so it is used from onResume on only.
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_VALUES = "values";
    protected AppController mAppController;
    /**
     * Null hides the toolbar; any other value shows it with that action.
     */
    private final ToolbarAction mToolbarAction;
    private final int mTextId;
    /**
     * 0 means the screen has no button.
     */
    private final int mButtonTextId;

    protected BaseFragment(ToolbarAction toolbarAction, int textId, int buttonTextId) {
        mToolbarAction = toolbarAction;
        mTextId = textId;
        mButtonTextId = buttonTextId;
    }

    public void setAppController(AppController appController) {
        mAppController = appController;
    }

    /**
     * Returns this so newInstance can chain it; int values widen to long and come back as long
     * from getArg.
     */
    protected BaseFragment withArgs(long... values) {
        Bundle args = new Bundle();
        args.putLongArray(ARG_VALUES, values);
        setArguments(args);
        return this;
    }

    /**
     * Throws if withArgs was never called or the index is out of range.
     */
    protected long getArg(int index) {
        return getArguments().getLongArray(ARG_VALUES)[index];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        TextView button = view.findViewById(R.id.button);
        if (mButtonTextId == 0) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(mButtonTextId);
            button.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAppController.showToolbar(mToolbarAction != null);
        if (mToolbarAction != null) {
            mAppController.setToolbarAction(mToolbarAction);
        }
        showContent();
        // A Runnable screen does its work once shown.
        if (this instanceof Runnable) {
            // Posting runs the work later on the main thread, after onResume returns; because this
            // happens on every resume, the work runs again when the screen comes back.
            getView().post((Runnable) this);
        }
    }

    protected void showContent() {
        ((TextView) getView().findViewById(R.id.text)).setText(getString(mTextId, getTextArgs()));
    }

    /**
     * Null formats the text string with no arguments.
     */
    protected Object[] getTextArgs() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    protected List<AppInfo> getApps(boolean safelisted) {
        Set<String> safelist = PrefManager.getInstance().getSafelist();
        List<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : mAppController.getAppList()) {
            // Keeps apps whose safelist membership equals the flag: false gives the apps to clean,
            // true the protected ones. The safelist is read anew on each call.
            if (safelist.contains(app.getPackageName()) == safelisted) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * Sums the sizes measured at scan time, not current ones; 0 when every app is safelisted or
     * the list is empty.
     */
    protected long getJunkSize() {
        long junk = 0;
        for (AppInfo app : getApps(false)) {
            junk += app.getCacheSize();
        }
        return junk;
    }
}
