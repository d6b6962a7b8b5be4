package uk.co.draronia.twittervideodownloader.database;

/**
 * Holds a pair of strings. Both stay null until they are set.
 */
public class VideoResolution {
    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
