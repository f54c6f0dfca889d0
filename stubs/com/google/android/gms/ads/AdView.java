package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view, which no registry serves: a plain grey placeholder in the
 * layout that keeps the request it was handed and the last lifecycle call it got. It fetches and
 * shows no ad.
 */
public class AdView extends View {
    private AdRequest adRequest;
    private String state = "new";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
        adRequest = request;
        state = "loaded";
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }

    public void destroy() {
        adRequest = null;
        state = "destroyed";
    }

    /** The request that loadAd was last handed, until destroy. */
    public AdRequest getAdRequest() {
        return adRequest;
    }

    /** The last call of loadAd, pause, resume or destroy: "loaded", "paused", "resumed", "destroyed". */
    public String getState() {
        return state;
    }
}
