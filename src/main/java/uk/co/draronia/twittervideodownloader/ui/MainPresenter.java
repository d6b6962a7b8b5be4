/*
 * Drives the main screen. It turns a tweet URL into a tweet through the Twitter API, starts a
 * video download whose progress and outcome go back to the MainView, saves finished downloads to
 * the recent database, and looks up sizes for a list of video resolutions. The tweet lookup is
 * enqueued, the insert runs on the io scheduler and size lookups run on a new thread. Their
 * results reach the view through TweetCallback, DownloadCallback and showItemSize.
 */
package uk.co.draronia.twittervideodownloader.ui;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

import uk.co.draronia.twittervideodownloader.database.Recent;
import uk.co.draronia.twittervideodownloader.database.RecentDatabase;
import uk.co.draronia.twittervideodownloader.database.VideoResolution;
import uk.co.draronia.twittervideodownloader.utils.Utils;

public class MainPresenter implements Presenter{

  /**
   * Package-private so TweetCallback and DownloadCallback can report results to it directly.
   */
  final MainView view;
  private final RecentDatabase database;

  public MainPresenter(MainView view) {
    this.view = view;
    this.database = RecentDatabase.getInstance(App.getInstance());
  }

  void saveRecent(Recent recent) {
    // Runs the insert on the io scheduler rather than on the calling thread.
    Completable.fromAction(() -> {
      database.getRecentDao().insert(recent);
    } )
        .subscribeOn(Schedulers.io())
        .subscribe();
  }

  /**
   * The file is saved as fileName inside Utils.getDownloadDir(fileName). The start, pause and
   * cancel listeners do nothing, and completion or error is handled by DownloadCallback.
   */
  public void download(Tweet tweet, String tweetUrl, String videoUrl,
      String fileName) {
    DownloadRequest request = PRDownloader.download(videoUrl, Utils.getDownloadDir(fileName), fileName).build();
    request.setOnStartOrResumeListener(() -> { });
    request.setOnPauseListener(() -> { });
    request.setOnCancelListener(() -> { });
    request.setOnProgressListener((progress) -> {
      // Multiplying before dividing keeps whole-number precision: 2,500,000 of 10,000,000 bytes
      // gives 250,000,000 / 10,000,000 = 25. A negative total such as -1 makes the result negative
      // (500 bytes gives -50,000), which switches the view to indefinite progress.
      final long percent = (100 * progress.currentBytes) / progress.totalBytes;
      if (percent < 0) {
        view.showProgressUnknown();
      } else {
        view.showProgress((int) percent,
            Utils.formatProgress(progress.currentBytes, progress.totalBytes));
      }
    });
    request.start(new DownloadCallback(this, fileName, videoUrl, tweet, tweetUrl));
  }

  public void loadTweet(String tweetUrl) {
    // The id is parsed from the URL. TweetCallback then decides whether the view shows the tweet,
    // a photo notice or a no-media notice.
    Long id = Utils.getTweetId(tweetUrl);
    TwitterCore.getInstance().getApiClient().getStatusesService().show(id, null, null, null)
        .enqueue(new TweetCallback(this));
  }

  public void computeItemSizes(List<VideoResolution> items) {
    // Sizes are fetched one after another on this single thread. Each result goes to showItemSize
    // from this thread with the item's list index, so positions arrive in order 0, 1, 2 and so on.
    new Thread(() -> {
      for (int i = 0; i < items.size(); i++) {
        String url = items.get(i).getUrl();
        long size = fetchVideoSize(url);
        view.showItemSize(i, Utils.formatSize(size));
      }
    }).start();
  }

  // Returns the size reported by the server for url, or 0 on failure.
  private long fetchVideoSize(String url) {
    okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    // A GET whose body is never read: with OkHttp 3.14 a HEAD response reports a body length of 0.
    requestBuilder.get();
    Request request = requestBuilder.build();
    // The size stays 0 when execute throws. On success, contentLength gives -1 when the server
    // sent no length, and that value is returned as it is.
    long size = 0;
    Response response = null;

    try {
      response = httpClient.newCall(request).execute();
      if (response.body() != null) {
        size = response.body().contentLength();
      }
      response.close();
    } catch (IOException e) {
      if (response != null) {
        response.close();
      }
      e.printStackTrace();
    }
    return size;
  }
}
