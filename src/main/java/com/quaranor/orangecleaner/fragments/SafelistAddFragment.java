/*
 * Only sets SafelistFragment's flag to false; that class does the listing, the tap handling and
 * the toolbar.
 */
package com.quaranor.orangecleaner.fragments;

// The apps off the safelist; a tap adds one and goes back.
public class SafelistAddFragment extends SafelistFragment {

    public SafelistAddFragment() {
        super(false);
    }

    public static SafelistAddFragment newInstance() {
        return new SafelistAddFragment();
    }
}
