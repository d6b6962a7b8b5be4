/*
 * Robolectric tests of the video download flow, from the list of variants to the saved file and
 * its history row. showVideoTweet loads a tweet by putting LINK on the clipboard and pressing the
 * empty-state button, and openList presses the FAB and digs the RecyclerView out of the newest
 * dialog. The first test checks the listed variants, downloads the small one, compares its bytes
 * and the Recent row it leaves, then reopens the list. The second test skips the UI and drives
 * MainPresenter through a RecordingView to check error messages and progress text. start removes
 * the target file and all Recent rows first, so each test begins with nothing saved.
 */
package uk.co.draronia.twittervideodownloader.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.draronia.twittervideodownloader.TestSupport.waitFor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.Tweet;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.TestSupport;
import uk.co.draronia.twittervideodownloader.database.Recent;
import uk.co.draronia.twittervideodownloader.database.RecentDatabase;
import uk.co.draronia.twittervideodownloader.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Media path of the 320x568 variant. Appended to base it is the video URL the Recent row must
     * hold; resolved under stubs/twitterserver it names the file whose bytes the download must
     * equal.
     */
    private static final String SMALL = "media/ext_tw_video/1000/pu/vid/320x568/AbCdEfGhIj.mp4";
    /**
     * Status id 1000 here is the same id the second test looks up with show(1000L, ...).
     */
    private static final String LINK = "https://twitter.com/standin/status/1000";
    /**
     * URL prefix from TestSupport.server(); the expected video, avatar and thumbnail URLs are
     * built on it.
     */
    private String base;

    @Before
    public void start() throws Exception {
        base = TestSupport.server();
        // Deleting the file first means the download icon and, later, the play icon reflect only
        // this run. delete() just returns false when the file is absent.
        new File(Utils.getDownloadDir(".mp4") + "standin_AbCdEfG_320p.mp4").delete();
        // Runs on the io scheduler and blocks until done, so the table is empty before the test
        // and the first test can expect exactly one row.
        Completable.fromAction(() -> RecentDatabase.getInstance(App.getInstance()).getRecentDao().deleteAll())
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    private MainActivity showVideoTweet() {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so clicks and visibility checks behave as on screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", LINK));
        activity.findViewById(R.id.btn_empty).performClick();
        // The tweet loads asynchronously, so the helper waits for main_layout rather than
        // asserting right after the click.
        waitFor(() -> activity.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null. The instanceof test
     * sits in the loop condition, so a leaf view ends the loop at once without a cast.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView openList(MainActivity activity) {
        activity.findViewById(R.id.fab).performClick();
        // Draining the main looper lets the dialog opened by the FAB click be created before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the drawable came from, or 0 when the view has no drawable, so 0 means
     * "no icon".
     */
    private static int image(View row, int id) {
        ImageView view = row.findViewById(id);
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEachMp4WithItsSizeAndDownloadsThePickedOne() throws Exception {
        MainActivity activity = showVideoTweet();
        RecyclerView list = openList(activity);
        // Rows appear before their sizes are filled in, so the wait covers both rows and both size
        // views rather than the row count alone.
        waitFor(() -> list.getChildCount() == 2
                && list.getChildAt(1).findViewById(R.id.size).getVisibility() == View.VISIBLE
                && list.getChildAt(0).findViewById(R.id.size).getVisibility() == View.VISIBLE);
        View small = list.getChildAt(0);
        View large = list.getChildAt(1);
        assertEquals("320x568", text(small, R.id.resolution));
        assertEquals("0.03MB", text(small, R.id.size));
        // Only the 720x1280 row carries the high-quality icon; the small row's icon view is empty.
        assertEquals(0, image(small, R.id.icon));
        assertEquals("720x1280", text(large, R.id.resolution));
        assertEquals("0.09MB", text(large, R.id.size));
        assertEquals(R.drawable.ic_high_quality_blue_200_24dp, image(large, R.id.icon));
        // Download icon, not play, because start deleted the file this row would save to.
        assertEquals(R.drawable.ic_file_download_yellow_800_24dp, image(small, R.id.download_or_play));

        // Clicking a row starts its download; completion shows up as the download_finished text in
        // progress_num.
        small.performClick();
        TextView progress = activity.findViewById(R.id.progress_num);
        waitFor(() -> activity.getString(R.string.download_finished).equals(progress.getText().toString()));
        // The expected name joins the handle in LINK (standin), the first seven characters of
        // AbCdEfGhIj (AbCdEfG) and the first number of 320x568 as 320p.
        File saved = new File(Utils.getDownloadDir(".mp4") + "standin_AbCdEfG_320p.mp4");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/twitterserver").resolve(SMALL)), Files.readAllBytes(saved.toPath()));

        List<Recent> recents = new ArrayList<>();
        // The Recent row is written after the download, so the query is repeated until one row
        // appears; the list is cleared each pass so a retried read does not add rows twice.
        waitFor(() -> {
            recents.clear();
            recents.addAll(RecentDatabase.getInstance(activity).getRecentDao().getAllRecents()
                    .subscribeOn(Schedulers.io()).blockingGet());
            return recents.size() == 1;
        });
        Recent recent = recents.get(0);
        // The row id is the creation time written as a string.
        assertEquals(String.valueOf(recent.getCreateAt()), recent.getRecentId());
        assertEquals(LINK, recent.getTweetUrl());
        assertEquals(base + SMALL, recent.getVideoUrl());
        assertEquals("standin_AbCdEfG_320p.mp4", recent.getVideoName());
        // Path holds only the directory; the file name is kept apart in videoName.
        assertEquals(Utils.getDownloadDir(".mp4"), recent.getPath());
        assertEquals("320p", recent.getResolution());
        assertEquals("0.03MB", recent.getVideoSize());
        assertEquals("Stand-in User", recent.getUserName());
        assertEquals(base + "media/img/avatar_bigger.png", recent.getUserAvatar());
        assertEquals(base + "media/img/thumb.png", recent.getThumbnail());

        // Reopening rebuilds the list, and the small row now shows the play icon because its file
        // exists.
        RecyclerView again = openList(activity);
        waitFor(() -> again.getChildCount() == 2);
        assertEquals(R.drawable.ic_play_arrow_yellow_800_24dp, image(again.getChildAt(0), R.id.download_or_play));
        // start only deletes before a test, so the file is removed here too.
        saved.delete();
    }

    /** Records what the presenter tells its view. */
    static class RecordingView implements MainView {
        /**
         * Entries keep the order of the presenter's calls: progress as "<progress> <percent>",
         * messages as given, plus "finished" and "unknown". The last test reads the entry just
         * before "finished".
         */
        final List<String> calls = new ArrayList<>();

        @Override public void showProgress(int progress, String percent) { calls.add(progress + " " + percent); }
        @Override public void showTweet(Tweet tweet) { }
        @Override public void showMessage(String message) { calls.add(message); }
        @Override public void showItemSize(int position, String size) { }
        @Override public void showPhotoNotSupported() { }
        @Override public void showNoMedia() { }
        @Override public void onDownloadFinished() { calls.add("finished"); }
        @Override public void showProgressUnknown() { calls.add("unknown"); }
    }

    @Test
    public void progressIsReportedAndServerAndConnectionErrorsAreToldApart() throws Exception {
        RecordingView view = new RecordingView();
        MainPresenter presenter = new MainPresenter(view);
        int closedPort;
        // Port 0 lets the system pick a free port; try-with-resources closes it at once, so a
        // connection to it afterwards is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A null tweet is passed; a path that base does not serve must end with the server error
        // message, not the connection one.
        presenter.download(null, LINK, base + "media/missing/AbCdEfGhIj.mp4", "missing.mp4");
        waitFor(() -> view.calls.contains("-Twitter Server Error"));
        // A refused connection gives "-Connection Error", which tells it apart from the HTTP
        // failure above.
        presenter.download(null, LINK, "http://127.0.0.1:" + closedPort + "/AbCdEfGhIj.mp4", "refused.mp4");
        waitFor(() -> view.calls.contains("-Connection Error"));
        // A failed download leaves no local video under its name.
        assertNull(Utils.getLocalVideoUri("missing.mp4"));

        view.calls.clear();
        // execute() runs the Retrofit call synchronously on the test thread and body() gives the
        // parsed tweet.
        Tweet tweet = TwitterCore.getInstance().getApiClient().getStatusesService().show(1000L, null, null, null)
                .execute().body();
        presenter.download(tweet, LINK, base + SMALL, "standin_AbCdEfG_320p.mp4");
        waitFor(() -> view.calls.contains("finished"));
        // The last progress report comes just before "finished": 100 percent and downloaded size
        // over total, both 0.03MB.
        assertEquals("100 0.03MB/0.03MB", view.calls.get(view.calls.size() - 2));
        assertNotNull(Utils.getLocalVideoUri("standin_AbCdEfG_320p.mp4"));
    }
}
