/*
 * Gson model of one entry in the "data" array, holding attachments, author id, edit-history ids,
 * id and text. Only text has a getter; Gson fills the other fields when it deserializes.
 */
package uk.co.draronia.twittervideodownloader.database.tweet2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("attachments")
    @Expose
    private Attachments attachments;
    @SerializedName("author_id")
    @Expose
    private String authorId;
    @SerializedName("edit_history_tweet_ids")
    @Expose
    private List<String> editHistoryTweetIds;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

}
