package uk.co.draronia.twittervideodownloader.ui;

import app.shared.common.media.util.Utils;

import c.c.d_2;
import c.c.f.e_2;
import c.c.f_2;
import c.f.a.a.a.b.r;

import d.a.a_2;
import d.a.h.b_2;

import e.L;
import e.Q;

import java.io.IOException;
import java.util.List;

import uk.co.draronia.twittervideodownloader.database.Recent;
import uk.co.draronia.twittervideodownloader.database.RecentDatabase;
import uk.co.draronia.twittervideodownloader.database.VideoResolution;

public class MainPresenter implements Presenter{

  final MainView view;
  private final RecentDatabase database;

  public MainPresenter(MainView view) {
    this.view = view;
    this.database = RecentDatabase.getInstance(App.getInstance());
  }

  void saveRecent(Recent recent) {
    // Runs the insert on a b_2.a() scheduler rather than on the calling thread.
    a_2.a(() -> {
      database.recentDao().insert(recent);
    } )
        .b(b_2.a())
        .a();
  }

  public void download(r tweet, String title, String tweetId,
      String url) {
    e_2 request = c.c.g_2.a(tweetId, Utils.getDownloadDirectory(), url).a();
    request.a((f_2) () -> { });
    request.a((d_2) () -> { });
    request.a((c.c.b) () -> { });
    request.a((progress) -> {
      // With 40 of 200 bytes read this gives 20; a negative total gives a negative result, shown
      // as unknown progress.
      final long percent = (100 * progress.a) / progress.b;
      if (percent < 0) {
        view.showProgressUnknown();
      } else {
        view.showProgress((int) percent,
            Utils.formatProgress(progress.a, progress.b));
      }
    });
    // The completion callback is attached last, once all the other listeners are set.
    request.a(new DownloadCallback(this, url, tweetId, tweet, title));
  }

  public void loadTweet(String tweetUrl) {
    Long id = Utils.getTweetId(tweetUrl);
    c.f.a.a.a.B.g().b().d().show(id, null, null, null)
        .a(new TweetCallback(this));
  }

  public void computeItemSizes(List<VideoResolution> items) {
    // Fetches sizes one by one on a new thread, so showItemSize is called off the UI thread, in
    // list order.
    new Thread(() -> {
      for (int i = 0; i < items.size(); i++) {
        String url = items.get(i).getUrl();
        // A failed fetch gives 0, which is still passed to the view.
        long size = fetchVideoSize(url);
        view.showItemSize(i, Utils.formatFileSize(size));
      }
    }).start();
  }

  // Returns the size reported by the server for url, or 0 on failure.
  private long fetchVideoSize(String url) {
    e.I httpClient = new e.I();
    L.a_2 requestBuilder = new L.a_2();
    requestBuilder.b(url);
    // The second b() on the builder runs after the URL is set and before the request is built.
    requestBuilder.b();
    L request = requestBuilder.a();
    long size = 0;
    Q response = null;

    try {
      response = httpClient.a(request).execute();
      if (response.s() != null) {
        size = response.s().u();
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
