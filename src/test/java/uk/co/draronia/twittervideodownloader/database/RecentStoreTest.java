package uk.co.draronia.twittervideodownloader.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.draronia.twittervideodownloader.ui.App;

@RunWith(RobolectricTestRunner.class)
public class RecentStoreTest {

    private static Recent recent(String id) {
        Recent recent = new Recent();
        recent.setRecentId(id);
        recent.setUserName("user" + id);
        recent.setCreateAt(Long.parseLong(id));
        return recent;
    }

    /** Room refuses the main thread, as the app's own calls do, so each call runs on io. */
    private static void run(io.reactivex.functions.Action action) {
        Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static String ids(RecentDao dao) {
        List<Recent> all = dao.getAllRecents().subscribeOn(Schedulers.io()).blockingGet();
        StringBuilder ids = new StringBuilder();
        for (Recent recent : all) {
            ids.append(recent.getRecentId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void insertsListsNewestFirstDeletesAndRefusesDuplicates() {
        RecentDao dao = RecentDatabase.getInstance(App.getInstance()).getRecentDao();
        run(dao::deleteAll);
        run(() -> dao.insert(recent("1000")));
        run(() -> dao.insert(recent("2000")));
        assertEquals("2000 1000", ids(dao));
        Recent first = dao.getAllRecents().subscribeOn(Schedulers.io()).blockingGet().get(1);
        assertEquals("user1000", first.getUserName());
        assertEquals(1000L, first.getCreateAt());

        try {
            run(() -> dao.insert(recent("2000")));
            throw new AssertionError("a duplicate id was stored");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e instanceof SQLiteConstraintException
                    || e.getCause() instanceof SQLiteConstraintException);
        }

        run(() -> dao.deleteById("2000"));
        assertEquals("1000", ids(dao));
        run(dao::deleteAll);
        assertEquals("", ids(dao));
    }
}
