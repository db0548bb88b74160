// Stand-in for the Smaato SDK, which no reachable registry serves.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {

    void onReadyToShow();

    void onWillOpenLandingPage();

    void onFailedToLoadAd();

    void onWillShow();

    void onWillClose();
}
