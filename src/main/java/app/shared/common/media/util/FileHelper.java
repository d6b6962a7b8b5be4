package app.shared.common.media.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import uk.co.draronia.twittervideodownloader.ui.App;

/**
 * What happens to a file once it is downloaded.
 */
public class FileHelper {

    /**
     * Has the media scanner index the file, so that gallery and player apps list it.
     */
    public static void handleDownloadedFile(Uri uri) {
        MediaScannerConnection.scanFile(App.getInstance(), new String[]{uri.getPath()}, null, null);
    }
}
