/*
 * Forwards clicks to the activity's play; DebouncingOnClickListener drops rapid repeat clicks
 * before doClick runs.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;
  final MainActivity activity;

  PlayClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.play();
  }
}
