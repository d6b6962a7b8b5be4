package uk.co.draronia.twittervideodownloader.ui;

/**
 * Callbacks a presenter uses to update the screen; some are called from background threads.
 */
public interface MainView {
    /**
     * progress is a whole percentage from 0 to 100 and percent is its formatted text.
     */
    void showProgress(int progress, String percent);

    /**
     * Show retrieved tweet information, mostly information being shown are
     * thumb and author info, as well as other information
     *
     * @param tweet tweet that holds the video
     */
    void showTweet(com.twitter.sdk.android.core.models.Tweet tweet);

    /**
     * Shows a message to the user.
     *
     * @param message text to show
     */
    void showMessage(String message);

    /**
     * Called for each item after its file size has been fetched.
     * @param position position of item being updated
     * @param size file size of the video
     */
    void showItemSize(int position, String size);

    /**
     * Shows that the user is trying to download a photo.
     */
    void showPhotoNotSupported();

    /**
     * Shows when fetched tweet does not include supported media
     */
    void showNoMedia();

    /**
     * Notifies the view that the download has completed.
     */
    void onDownloadFinished();

    /**
     * Shows progress when the total size is not known.
     */
    void showProgressUnknown();
}
