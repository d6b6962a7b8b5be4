/*
 * Value holder that pairs a success flag with a list of VideoListResponse entries, with
 * value-based equality and a readable toString.
 */
package uk.co.draronia.twittervideodownloader.utils;

import java.util.List;
import java.util.Objects;

/**
 * Two instances are equal when success and the variant lists are equal. Objects.equals counts
 * two null lists as equal.
 */
public final class DownloadResponse {
    private List<VideoListResponse> variants;
    private boolean success;

    public DownloadResponse() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadResponse)) return false;

        DownloadResponse that = (DownloadResponse) other;

        if (this.success != that.success) return false;
        if (!Objects.equals(this.variants, that.variants)) return false;

        return true;
    }

    /**
     * Mirrors equals: success maps to 1 or 0 and a null list adds 0, so equal instances hash
     * alike. For example, success true with null variants gives 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = this.success ? 1 : 0;
        result = 31 * result + (variants != null ? variants.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DownloadResponse(success=" + this.success + ", variants=" + this.variants + ")";
    }
}
