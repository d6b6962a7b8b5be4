// Stand-in for Twitter Kit (not served by the registries here): its API client talks to the
// Twitter API at the base address of the system property "twitter.api.base" (runs and tests point
// it at the local stand-in server, twitterserver.TwitterApiServer), through Retrofit.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    /** A client for the base address set now. */
    public TwitterApiClient getApiClient() {
        return new TwitterApiClient(System.getProperty("twitter.api.base", "https://api.twitter.com/"));
    }
}
