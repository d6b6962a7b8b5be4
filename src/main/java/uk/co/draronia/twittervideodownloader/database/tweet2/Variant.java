/*
 * Gson model of one encoding of a media item: bit rate, MIME content type and url. bitRate is a
 * boxed Integer, so it stays null when the JSON omits it, and unboxing it then throws.
 */
package uk.co.draronia.twittervideodownloader.database.tweet2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Variant {

    @SerializedName("bit_rate")
    @Expose
    private Integer bitRate;
    @SerializedName("content_type")
    @Expose
    private String contentType;
    @SerializedName("url")
    @Expose
    private String url;

    public Integer getBitRate() {
        return bitRate;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

}
