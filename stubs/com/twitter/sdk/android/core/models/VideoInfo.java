// Stand-in for Twitter Kit's video model (see com.twitter.sdk.android.core.TwitterCore).
package com.twitter.sdk.android.core.models;

import java.util.List;

public class VideoInfo {
    public List<Variant> variants;

    public static class Variant {
        public long bitrate;
        public String contentType;
        public String url;
    }
}
