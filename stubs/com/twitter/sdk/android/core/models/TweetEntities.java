// Stand-in for Twitter Kit's entities model (see com.twitter.sdk.android.core.TwitterCore).
package com.twitter.sdk.android.core.models;

import java.util.List;

public class TweetEntities {
    public List<MediaEntity> media;
}
