/*
 * Forwards clicks to the activity's showHelpMessage; DebouncingOnClickListener drops rapid repeat
 * clicks before doClick runs.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;
  final MainActivity activity;

  HelpClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.showHelpMessage();
  }
}
