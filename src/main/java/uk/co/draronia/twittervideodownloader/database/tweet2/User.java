/*
 * Gson model of one user object in includes, mapping id, display name, profile image url and
 * username from snake_case JSON keys. There are getters for every field except id. A key absent
 * from the JSON leaves its field null.
 */
package uk.co.draronia.twittervideodownloader.database.tweet2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_image_url")
    @Expose
    private String profileImageUrl;
    @SerializedName("username")
    @Expose
    private String username;

    public String getName() {
        return name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getUsername() {
        return username;
    }

}
