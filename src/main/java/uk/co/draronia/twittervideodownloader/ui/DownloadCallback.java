package uk.co.draronia.twittervideodownloader.ui;

import android.content.Intent;
import android.net.Uri;

import app.shared.common.media.util.FileHelper;
import app.shared.common.media.util.Utils;

import c.c.a_2;
import c.c.c_2;
import c.f.a.a.a.b.r;

import java.io.File;

import uk.co.draronia.twittervideodownloader.database.Recent;

/**
 * Records a finished download in the recent list, or reports a failure to the view.
 */
class DownloadCallback implements c_2 {
  final MainPresenter presenter;
  final String tweetId;
  final r tweet;
  final String url;
  final String title;

  DownloadCallback(MainPresenter presenter, String url, String tweetId, r tweet, String title) {
    this.presenter = presenter;
    this.url = url;
    this.tweetId = tweetId;
    this.tweet = tweet;
    this.title = title;
  }

  @Override public void a() {
    Uri uri = Utils.getFileUri(url);
    if (uri != null) {
      // Reads the size from the file on disk before handleDownloadedFile runs.
      long size = new File(uri.getPath()).length();
      String sizeString = Utils.formatFileSize(size);
      FileHelper.handleDownloadedFile(uri);
      App.getInstance()
          .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
      Recent recent = new Recent();
      recent.setTimestamp(System.currentTimeMillis());
      recent.setDirectory(Utils.getDownloadDirectory());
      recent.setTweetId(tweetId);
      recent.setUserName(tweet.D.a);
      // Swaps "normal" for "bigger" in the author image URL, so "x_normal.jpg" becomes
      // "x_bigger.jpg".
      recent.setUserImageUrl(tweet.D.b.replace("normal", "bigger"));
      // Expects the tweet to carry at least one media entry, as TweetCallback checks before
      // showing it.
      recent.setMediaUrl(tweet.e.d.get(0).a);
      // The id is the timestamp as text, so two saves in the same millisecond give the same id.
      recent.setId(String.valueOf(recent.getTimestamp()));
      recent.setUrl(url);
      recent.setSize(sizeString);
      recent.setTitle(title);
      recent.setLabel(Utils.getLabel(tweetId));
      presenter.saveRecent(recent);
      presenter.view.onDownloadFinished();
    } else {
      presenter.view.showMessage("-Download Failed");
    }
  }

  @Override public void a(a_2 error) {
    // A true error.a() is reported as a connection error and anything else as a server error.
    String errorMessage = error.a() ? "-Connection Error" : "-Twitter Server Error";
    presenter.view.showMessage(errorMessage);
  }
}
