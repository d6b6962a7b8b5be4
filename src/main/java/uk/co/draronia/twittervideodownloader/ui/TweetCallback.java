/*
 * Chooses what the view shows for a fetched tweet from the type of its first media entry. A video
 * or animated GIF shows the tweet, and a photo shows the photo-not-supported notice. A tweet with
 * no media of its own is checked again through its quoted status. API failures pass the exception
 * message to the view.
 */
package uk.co.draronia.twittervideodownloader.ui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.TweetEntities;

class TweetCallback extends Callback<Tweet> {

  final MainPresenter presenter;

  TweetCallback(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void failure(TwitterException error) {
    presenter.view.showMessage(error.getMessage());
  }

  @Override public void success(Result<Tweet> response) {
    Tweet parent = response.data;
    TweetEntities entities = parent.extendedEntities;
    // Only the first media entry's type is checked; later entries are ignored.
    if (entities != null && null != entities.media && entities.media.size() != 0) {
      if (entities.media.get(0).type.equals("video") ||
          entities.media.get(0).type.equals("animated_gif")) {
        presenter.view.showTweet(parent);
        return;
      } else if (entities.media.get(0).type.equals("photo")) {
        presenter.view.showPhotoNotSupported();
        return;
      }
    // without own media, fall back to the nested status
    } else if (null != parent.quotedStatus &&
        null != parent.quotedStatus.extendedEntities &&
        null != parent.quotedStatus.extendedEntities.media &&
        0 != parent.quotedStatus.extendedEntities.media.size()) {
      parent = parent.quotedStatus;
      // For a quoted status whose first media is neither video nor animated GIF, the method
      // returns here without calling the view.
      if (!parent.extendedEntities.media.get(0).type.equals("video") &&
          !parent.extendedEntities.media.get(0).type.equals("animated_gif")) {
        return;
      }
      presenter.view.showTweet(parent);
      return;
    }
    // Reached when neither the tweet nor its quoted status has media, or when the tweet's own
    // first media is of a type other than video, animated GIF or photo.
    presenter.view.showNoMedia();
  }
}
