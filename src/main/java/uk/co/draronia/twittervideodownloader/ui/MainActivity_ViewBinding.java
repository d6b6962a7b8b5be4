/*
 * Connects the main activity's layout to the activity's view fields and click handlers. The
 * constructor finds each required view by id inside the source view, casts it to the field's type
 * and stores it on the activity. Views that react to taps also get a debouncing listener that
 * calls back into the activity, and those views are kept here so that unbind can detach them.
 * unbind undoes all of this and may run only once. The layout must already be inflated, because a
 * missing or wrongly typed view makes the lookup throw.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.makeramen.roundedimageview.RoundedImageView;

import uk.co.draronia.twittervideodownloader.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. unbind sets it to null to mark the bindings as cleared.
     */
    private MainActivity target;
    /**
     * The tappable views are kept so that unbind can remove their listeners after the activity's
     * fields are nulled. The share, retweet and help views have no activity field at all, so these
     * references are the only handles on them.
     */
    private View emptyButtonView;
    private View floatingActionButtonView;
    private View avatarView;
    private View videoThumbnailView;
    private View playView;
    private View shareView;
    private View reTweetView;
    private View helpView;

    /**
     * Lookups run in a fixed order, and the first view that is missing or of the wrong type
     * throws, leaving the fields after it unset.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,  R.id.toolbar, "field 'toolbar'",  Toolbar.class);
        // The description names both the field and the click method, and it appears in the
        // exception message if the view is missing.
        View view = Utils.findRequiredView(source,  R.id.btn_empty, "field 'mEmptyButton' and method 'emptyButtonClicked'");
        target.mEmptyButton = Utils.castView(view, R.id.btn_empty, "field 'mEmptyButton'",  Button.class);
        emptyButtonView = view;
        // Each listener receives this binding and the activity. A tap runs the matching activity
        // method.
        view.setOnClickListener(new EmptyButtonClickListener(this, target));
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source,  R.id.main_content, "field 'mCoordinatorLayout'",  CoordinatorLayout.class);
        view = Utils.findRequiredView(source,  R.id.fab, "field 'mFloatingActionButton' and method 'download'");
        target.mFloatingActionButton = Utils.castView(view, R.id.fab, "field 'mFloatingActionButton'",  FloatingActionButton.class);
        floatingActionButtonView = view;
        view.setOnClickListener(new DownloadClickListener(this, target));
        target.mOperationLayout = Utils.findRequiredViewAsType(source,  R.id.operation_layout, "field 'mOperationLayout'",  LinearLayout.class);
        view = Utils.findRequiredView(source,  R.id.avatar, "field 'mAvatarView' and method 'userProfile'");
        target.mAvatarView = Utils.castView(view, R.id.avatar, "field 'mAvatarView'",  RoundedImageView.class);
        avatarView = view;
        view.setOnClickListener(new UserProfileClickListener(this, target));
        target.mTweetDescriptionView = Utils.findRequiredViewAsType(source,  R.id.tweet_description, "field 'mTweetDescriptionView'",  TextView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source,  R.id.user_name, "field 'mUserNameView'",  TextView.class);
        view = Utils.findRequiredView(source,  R.id.video_thumbnail, "field 'thumbnailView' and method 'clickThumbnail'");
        target.thumbnailView = Utils.castView(view, R.id.video_thumbnail, "field 'thumbnailView'",  RoundedImageView.class);
        videoThumbnailView = view;
        view.setOnClickListener(new ThumbnailClickListener(this, target));
        target.mProgressBar = Utils.findRequiredViewAsType(source,  R.id.progress_bar, "field 'mProgressBar'",  ProgressBar.class);
        target.navigationView = Utils.findRequiredViewAsType(source,  R.id.navigation, "field 'navigationView'",  NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source,  R.id.drawer_layout, "field 'drawerLayout'",  DrawerLayout.class);
        view = Utils.findRequiredView(source,  R.id.play, "field 'mPlayView' and method 'play'");
        target.mPlayView = Utils.castView(view, R.id.play, "field 'mPlayView'",  ImageView.class);
        playView = view;
        view.setOnClickListener(new PlayClickListener(this, target));
        target.emptyView = Utils.findRequiredViewAsType(source,  R.id.empty_view, "field 'emptyView'",  RelativeLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source,  R.id.main_layout, "field 'mainLayout'",  RelativeLayout.class);
        target.mProgressNumView = Utils.findRequiredViewAsType(source,  R.id.progress_num, "field 'mProgressNumView'",  TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source,  R.id.adView, "field 'mAdView'",  AdView.class);
        target.upgradeAdLayout = Utils.findRequiredViewAsType(source,  R.id.upgrade_ad_layout, "field 'upgradeAdLayout'",  RelativeLayout.class);
        target.appPromotionLayout = Utils.findRequiredViewAsType(source,  R.id.app_promotion, "field 'appPromotionLayout'",  RelativeLayout.class);

        // These three views are looked up only to attach handlers, and nothing is stored on the
        // activity for them.
        view = Utils.findRequiredView(source,  R.id.btn_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new ShareClickListener(this, target));
        view = Utils.findRequiredView(source,  R.id.btn_retweet, "method 'reTweet'");
        reTweetView = view;
        view.setOnClickListener(new ReTweetClickListener(this, target));
        view = Utils.findRequiredView(source,  R.id.guideline_view, "method 'showHelpMessage'");
        helpView = view;
        view.setOnClickListener(new HelpClickListener(this, target));
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From this point the activity's view fields read null, so any activity code that runs
        // after unbind must not touch them.
        target.toolbar = null;
        target.mEmptyButton = null;
        target.mCoordinatorLayout = null;
        target.mFloatingActionButton = null;
        target.mOperationLayout = null;
        target.mAvatarView = null;
        target.mTweetDescriptionView = null;
        target.mUserNameView = null;
        target.thumbnailView = null;
        target.mProgressBar = null;
        target.navigationView = null;
        target.drawerLayout = null;
        target.mPlayView = null;
        target.emptyView = null;
        target.mainLayout = null;
        target.mProgressNumView = null;
        target.mAdView = null;
        target.upgradeAdLayout = null;
        target.appPromotionLayout = null;

        // Listeners are removed through the stored views, not through the activity fields, because
        // those fields are already null here.
        emptyButtonView.setOnClickListener(null);
        emptyButtonView = null;
        floatingActionButtonView.setOnClickListener(null);
        floatingActionButtonView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        videoThumbnailView.setOnClickListener(null);
        videoThumbnailView = null;
        playView.setOnClickListener(null);
        playView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        reTweetView.setOnClickListener(null);
        reTweetView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
