/*
 * Gson model of one media item: its key, preview image, type, direct url and a list of Variant
 * encodings. getVariants returns a raw List of Variant objects, which is the form
 * Utils.pickBestVideoUrl takes and casts.
 */
package uk.co.draronia.twittervideodownloader.database.tweet2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Medium {
    @SerializedName("media_key")
    @Expose
    private String mediaKey;
    @SerializedName("preview_image_url")
    @Expose
    private String previewImageUrl;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("variants")
    @Expose
    private List<Variant> variants;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List getVariants() {
        return variants;
    }

}
