// Stand-in for Twitter Kit's media model (see com.twitter.sdk.android.core.TwitterCore).
package com.twitter.sdk.android.core.models;

public class MediaEntity {
    public String mediaUrlHttps;
    public String type;
    public VideoInfo videoInfo;
}
