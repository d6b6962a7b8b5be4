/*
 * Handles the result of one video download started by MainPresenter.download. On completion it
 * finds the local file, measures it, passes it to FileHelper and broadcasts a media scan. It then
 * builds a Recent history entry from the tweet and URLs and stores it through the presenter before
 * telling the view the download finished. Errors and a missing file end as a short message on the
 * view.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.content.Intent;
import android.net.Uri;

import app.shared.common.media.util.FileHelper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.File;

import uk.co.draronia.twittervideodownloader.database.Recent;
import uk.co.draronia.twittervideodownloader.utils.Utils;

class DownloadCallback implements OnDownloadListener {
  final MainPresenter presenter;
  final String videoUrl;
  final Tweet tweet;
  final String fileName;
  final String tweetUrl;

  DownloadCallback(MainPresenter presenter, String fileName, String videoUrl, Tweet tweet, String tweetUrl) {
    this.presenter = presenter;
    this.fileName = fileName;
    this.videoUrl = videoUrl;
    this.tweet = tweet;
    this.tweetUrl = tweetUrl;
  }

  @Override public void onDownloadComplete() {
    Uri uri = Utils.getLocalVideoUri(fileName);
    // A null uri is reported as a failed download even though the downloader signalled completion.
    if (uri != null) {
      long size = new File(uri.getPath()).length();
      String sizeString = Utils.formatSize(size);
      FileHelper.handleDownloadedFile(uri);
      App.getInstance()
          .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
      Recent recent = new Recent();
      recent.setCreateAt(System.currentTimeMillis());
      recent.setPath(Utils.getDownloadDir(fileName));
      recent.setVideoUrl(videoUrl);
      recent.setUserName(tweet.user.name);
      // Every occurrence of "normal" is replaced, so ".../abc_normal.jpg" becomes
      // ".../abc_bigger.jpg".
      recent.setUserAvatar(tweet.user.profileImageUrlHttps.replace("normal", "bigger"));
      // Expects tweet.extendedEntities.media to hold at least one entry.
      recent.setThumbnail(tweet.extendedEntities.media.get(0).mediaUrlHttps);
      // The id is the creation time in milliseconds as text, so two entries created in the same
      // millisecond share an id.
      recent.setRecentId(String.valueOf(recent.getCreateAt()));
      recent.setVideoName(fileName);
      recent.setVideoSize(sizeString);
      recent.setTweetUrl(tweetUrl);
      recent.setResolution(Utils.getResolution(videoUrl));
      // saveRecent returns at once and inserts on the io scheduler, so onDownloadFinished can run
      // before the row is written.
      presenter.saveRecent(recent);
      presenter.view.onDownloadFinished();
    } else {
      presenter.view.showMessage("-Download Failed");
    }
  }

  @Override public void onError(Error error) {
    // A connection error is reported as such, and anything else as a server error.
    String errorMessage = error.isConnectionError() ? "-Connection Error" : "-Twitter Server Error";
    presenter.view.showMessage(errorMessage);
  }
}
