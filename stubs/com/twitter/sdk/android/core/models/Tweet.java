// Stand-in for Twitter Kit's tweet model (see com.twitter.sdk.android.core.TwitterCore).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    public String idStr;
    @SerializedName(value = "text", alternate = {"full_text"})
    public String text;
    public User user;
    public TweetEntities extendedEntities;
    public Tweet quotedStatus;
}
