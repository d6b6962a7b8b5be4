/*
 * Pairs a video URL with its size text: getUrl and setUrl use the field first, and getSize and
 * setSize use second.
 */
package uk.co.draronia.twittervideodownloader.database;

public class VideoResolution {
    private String first;
    private String second;

    public String getSize() {
        return second;
    }

    public void setSize(String second) {
        this.second = second;
    }

    public String getUrl() {
        return first;
    }

    public void setUrl(String first) {
        this.first = first;
    }
}
