/*
 * Gson model of the "includes" object, holding media and user lists. The getters return raw List
 * types, so callers cast the elements to Medium or User.
 */
package uk.co.draronia.twittervideodownloader.database.tweet2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Includes {

    @SerializedName("media")
    @Expose
    private List<Medium> media;
    @SerializedName("users")
    @Expose
    private List<User> users;

    public List getMedia() {
        return media;
    }

    public List getUsers() {
        return users;
    }
}
