// Stand-in for Twitter Kit's user model (see com.twitter.sdk.android.core.TwitterCore).
package com.twitter.sdk.android.core.models;

public class User {
    public String name;
    public String screenName;
    public String profileImageUrlHttps;
}
