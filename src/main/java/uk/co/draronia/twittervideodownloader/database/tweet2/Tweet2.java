/*
 * Root Gson model of the JSON response, holding the "data" list of Datum entries and the shared
 * "includes" object. getData returns a raw List whose elements are Datum.
 */
package uk.co.draronia.twittervideodownloader.database.tweet2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tweet2 {
    @SerializedName("data")
    @Expose
    private List<Datum> data;
    @SerializedName("includes")
    @Expose
    private Includes includes;

    public List getData() {
        return data;
    }

    public Includes getIncludes() {
        return includes;
    }
}
