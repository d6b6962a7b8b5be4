/*
 * Shows a swipeable pager of photos whose URLs arrive as a string list in the launching intent
 * under the PHOTOS key. onCreate inflates the view binding and wires the on-screen back button to
 * the same path as system back. It then hands the list to a PagerAdapter that builds one ImageView
 * per page and loads it with Picasso. Leaving through back plays a fade instead of the default
 * transition.
 */
package uk.co.draronia.twittervideodownloader.photoViewer;

import static uk.co.draronia.twittervideodownloader.utils.Constant.PHOTOS;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.draronia.twittervideodownloader.databinding.ActivityPhotoViewerBinding;

public class PhotoViewerActivity extends AppCompatActivity {

    private ActivityPhotoViewerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(this::onBackClicked);

        // The intent must carry this extra, because a null list makes getCount throw as soon as
        // the pager asks the adapter for its count.
        ArrayList<String> assets = getIntent().getStringArrayListExtra(PHOTOS);

        PhotoViewerAdapter photoViewerAdapter = new PhotoViewerAdapter(assets);
        binding.viewPager.setAdapter(photoViewerAdapter);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that the fade applies to the exit transition of the finishing
        // activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    static class PhotoViewerAdapter extends PagerAdapter {

        private final List<String> photos;

        public PhotoViewerAdapter(List<String> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The identity test works because instantiateItem returns the page's own view as its
            // key object.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView photoView = new ImageView(container.getContext());
            // Picasso fills the view asynchronously, so a page can show empty until its image
            // arrives.
            Picasso.get().load(photos.get(position)).into(photoView);
            // The adapter itself must attach the page view to the container; the pager does not
            // add it.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view that instantiateItem added, once its page leaves the range the
            // pager keeps.
            container.removeView((View) object);
        }

    }

}
