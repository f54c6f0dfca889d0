package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdRequest, which no registry serves: the request that an AdView is
 * handed. It carries nothing, as no ad service is asked for anything.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /** Test devices matter only to a real ad service, so the id is not kept. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
