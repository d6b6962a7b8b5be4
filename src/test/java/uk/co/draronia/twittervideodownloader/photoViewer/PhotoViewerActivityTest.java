package uk.co.draronia.twittervideodownloader.photoViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static uk.co.draronia.twittervideodownloader.TestSupport.waitFor;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.TestSupport;
import uk.co.draronia.twittervideodownloader.utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {

    @Test
    public void pagesThroughThePhotosGivenAndBackCloses() throws Exception {
        TestSupport.server();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(Paths.get("stubs/twitterserver/media/img/thumb.png").toUri().toString());
        photos.add(Paths.get("stubs/twitterserver/media/img/avatar_normal.png").toUri().toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class)
                .putStringArrayListExtra(Constant.PHOTOS, photos);
        PhotoViewerActivity activity = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().visible().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        waitFor(() -> first.getDrawable() != null);
        assertNotNull(first.getDrawable());

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
