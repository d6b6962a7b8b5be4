/*
 * Gson model that holds the list of media key strings found under a tweet's "media_keys" JSON
 * field.
 */
package uk.co.draronia.twittervideodownloader.database.tweet2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachments {
    @SerializedName("media_keys")
    @Expose
    private List<String> mediaKeys;
}
