// Stand-in for the Smaato SDK (no reachable registry serves it): no ad network, no ad.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;

public class Interstitial implements Runnable {

    private InterstitialAdListener mListener;

    public Interstitial(Context context) {
    }

    public Interstitial getAdSettings() {
        return this;
    }

    public void setPublisherId(long publisherId) {
    }

    public void setAdspaceId(long adspaceId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void asyncLoadNewBanner() {
        // Reports ready without loading; the library fetches an ad.
        new Handler().post(this);
    }

    @Override
    public void run() {
        mListener.onReadyToShow();
    }

    public void show() {
        // Shows nothing; closes at once.
        mListener.onWillShow();
        mListener.onWillClose();
    }

    public void destroy() {
        mListener = null;
    }
}
