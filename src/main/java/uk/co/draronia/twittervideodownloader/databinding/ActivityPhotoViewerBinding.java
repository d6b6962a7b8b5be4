package uk.co.draronia.twittervideodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import uk.co.draronia.twittervideodownloader.R;

/**
 * View binding of layout activity_photo_viewer, as the generated one would be.
 */
public final class ActivityPhotoViewerBinding {
    private final FrameLayout rootView;
    public final Button backButton;
    public final ViewPager viewPager;

    private ActivityPhotoViewerBinding(FrameLayout rootView, Button backButton, ViewPager viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.viewPager = viewPager;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPhotoViewerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_photo_viewer, null, false);
        return new ActivityPhotoViewerBinding((FrameLayout) root,
                root.findViewById(R.id.back_button), root.findViewById(R.id.view_pager));
    }
}
