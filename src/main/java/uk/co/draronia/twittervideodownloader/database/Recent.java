/*
 * Holds one row of the Recent table: a text recentId that is the primary key, nine nullable text
 * fields describing a downloaded tweet video, and a createAt number. RecentInsertionAdapter reads
 * these getters in column order and RecentListCallable fills the setters from a cursor. A new
 * field therefore needs both of those updated, plus the schema in RecentDatabaseOpenHelper.
 */
package uk.co.draronia.twittervideodownloader.database;

public class Recent {
    private String recentId;
    private String tweetUrl;
    private String resolution;
    private String videoUrl;
    private String userName;
    private String userAvatar;
    private String path;
    private String videoName;
    /**
     * The size is kept as text, not a number, and is stored and read back unchanged.
     */
    private String videoSize;
    private String thumbnail;
    /**
     * A primitive, so it defaults to 0 when never set, and its column is NOT NULL.
     */
    private long createAt;

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public String getRecentId() {
        return this.recentId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setTweetUrl(String tweetUrl) {
        this.tweetUrl = tweetUrl;
    }

    public String getTweetUrl() {
        return tweetUrl;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
