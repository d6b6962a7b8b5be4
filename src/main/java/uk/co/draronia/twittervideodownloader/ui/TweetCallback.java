package uk.co.draronia.twittervideodownloader.ui;

import c.f.a.a.a.C;
import c.f.a.a.a.b.r;
import c.f.a.a.a.b.t;
import c.f.a.a.a.d_2;
import c.f.a.a.a.n;

/**
 * Decides from the first media entry whether a tweet can be shown, checking a nested status when
 * the tweet has none.
 */
class TweetCallback extends d_2<r> {

  final MainPresenter presenter;

  TweetCallback(MainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void a(C error) {
    presenter.view.showMessage(error.getMessage());
  }

  @Override public void a(n<r> response) {
    r parent = response.a;
    t entities = parent.e;
    // Only the first media entry is checked; any other type here falls through to showNoMedia.
    if (entities != null && null != entities.d && entities.d.size() != 0) {
      if (entities.d.get(0).b.equals("video") ||
          entities.d.get(0).b.equals("animated_gif")) {
        presenter.view.showTweet(parent);
        return;
      } else if (entities.d.get(0).b.equals("photo")) {
        presenter.view.showPhotoNotSupported();
        return;
      }
    // without own media, fall back to the nested status
    } else if (null != parent.v &&
        null != parent.v.e &&
        null != parent.v.e.d &&
        0 != parent.v.e.d.size()) {
      // A nested status whose first media is not video or animated_gif is dropped without any
      // message to the view.
      parent = parent.v;
      if (!parent.e.d.get(0).b.equals("video") &&
          !parent.e.d.get(0).b.equals("animated_gif")) {
        return;
      }
      presenter.view.showTweet(parent);
      return;
    }
    presenter.view.showNoMedia();
  }
}
