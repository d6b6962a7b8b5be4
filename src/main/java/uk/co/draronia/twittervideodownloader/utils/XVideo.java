/*
 * Mutable holder for one video's details, built field by field through setters and read back
 * through getters. Eight fields have a getter and setter pair: video url, tweet id, content,
 * resolution, number, duration, thumbnail and tweet url. Every value is a String, including
 * number-like ones such as duration and videoNo, and nothing is parsed or validated. A field stays
 * null until its setter is called.
 */
package uk.co.draronia.twittervideodownloader.utils;

public class XVideo {

    private String videoUrl;
    private String tweetId;
    private String tweetContent;
    private String resolution;
    private String videoNo;
    private String duration;
    private String thumbnail;
    private String tweetUrl;
    private String size;

    public String getDuration() {
        return duration;
    }

    public String getResolution() {
        return resolution;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTweetContent() {
        return tweetContent;
    }

    public String getTweetId() {
        return tweetId;
    }

    public String getTweetUrl() {
        return tweetUrl;
    }

    public String getVideoNo() {
        return videoNo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTweetContent(String tweetContent) {
        this.tweetContent = tweetContent;
    }

    public void setTweetId(String tweetId) {
        this.tweetId = tweetId;
    }

    public void setTweetUrl(String tweetUrl) {
        this.tweetUrl = tweetUrl;
    }

    public void setVideoNo(String videoNo) {
        this.videoNo = videoNo;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
