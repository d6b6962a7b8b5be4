/*
 * Value holder for one downloadable option: a resolution label, a size and a url. equals compares
 * all three fields and uses Objects.equals for the strings, so two nulls count as equal.
 */
package uk.co.draronia.twittervideodownloader.utils;

import java.util.Objects;

public final class VideoListResponse {
    private String resolution;
    private long size;
    private String url;


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoListResponse)) return false;

        VideoListResponse that = (VideoListResponse) other;

        if (!Objects.equals(this.resolution, that.resolution)) return false;
        if (size != that.size) return false;
        if (!Objects.equals(url, that.url)) return false;

        return true;
    }

    /**
     * Combines the three fields that equals compares, in the same order, with multiplier 31.
     */
    @Override
    public int hashCode() {
        int result = resolution.hashCode();
        result = 31 * result + Long.hashCode(this.size);
        result = 31 * result + url.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return "VideoListResponse(resolution=" + this.resolution + ", size=" + this.size + ", url=" + this.url + ")";
    }
}
