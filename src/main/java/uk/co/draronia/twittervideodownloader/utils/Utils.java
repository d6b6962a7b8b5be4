/*
 * Static helpers for link checks, network and permission state, size formatting, and download file
 * naming and placement. getDownloadDir is the hub: getMediaStoreUri, isFileDownloaded and
 * getLocalVideoUri each rebuild a full path by appending a name to getDownloadDir(name). The
 * name's extension therefore also picks the folder. The only state involved lives in the default
 * preferences and the filesystem.
 */
package uk.co.draronia.twittervideodownloader.utils;

import static uk.co.draronia.twittervideodownloader.utils.Constant.TWEET_MOBILE_URL_PREFIX;
import static uk.co.draronia.twittervideodownloader.utils.Constant.TWEET_URL_PREFIX;
import static uk.co.draronia.twittervideodownloader.utils.Constant.X_URL_PREFIX;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.draronia.twittervideodownloader.database.tweet2.Variant;
import uk.co.draronia.twittervideodownloader.ui.App;

public class Utils {

    /**
     * Case-sensitive prefix test against three constants, so the scheme must be https and a www
     * host is not accepted; a null url throws NullPointerException.
     */
    public static boolean isTwitterUrl(String url) {
        return url.startsWith(TWEET_URL_PREFIX) || url.startsWith(TWEET_MOBILE_URL_PREFIX) || url.startsWith(X_URL_PREFIX);
    }

    /**
     * False when no network is active or when the active network is not Wi-Fi, such as mobile
     * data.
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * From API 29 it returns true without any check; below that it checks only the write
     * permission, not read.
     */
    public static boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /**
     * Returns null both when the connectivity service is missing and when no network is active,
     * and both public checks treat either case as not connected.
     */
    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }

    /**
     * Divides by 1024*1024 and keeps two decimals, so 1572864 bytes gives "1.50MB". Locale.ENGLISH
     * keeps the decimal separator a dot whatever the device locale.
     */
    public static String formatSize(long bytes) {
        double megaBytes = bytes / (1024.00 * 1024.00);
        return String.format(Locale.ENGLISH, "%.2fMB", megaBytes);
    }

    /**
     * For example, 524288 and 1048576 give "0.50MB/1.00MB".
     */
    public static String formatProgress(long downloadedBytes, long totalBytes) {
        return formatSize(downloadedBytes) + "/" + formatSize(totalBytes);
    }

    /**
     * Returns a directory path ending in "/". On API 29 and up only whether finalUrl contains
     * ".mp4" matters: video goes to a Movies subfolder and anything else to Pictures, ignoring the
     * stored choice.
     */
    public static String getDownloadDir(String finalUrl) {
        SharedPreferences spInstance = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        String dirPath = spInstance.getString("storage_chooser_path", "");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (finalUrl.contains(".mp4")) {
                return "/storage/emulated/0/Movies/VideoDownloader/";
            } else {
                return "/storage/emulated/0/Pictures/VideoDownloader/";
            }
        } else {
            // An empty stored path falls back to external storage when it is mounted, and
            // otherwise to the app cache dir.
            if ("".equals(dirPath)) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    dirPath = Environment.getExternalStorageDirectory() + "/VideoSaver/";
                } else {
                    dirPath = App.getInstance().getCacheDir() + "/VideoSaver/";
                }
            }
            // Saves the path on every call so the fallback becomes the stored choice; the slash is
            // added after saving, so the stored value can lack it.
            SharedPreferences.Editor editor = spInstance.edit();
            editor.putString("storage_chooser_path", dirPath);
            editor.apply();
            if (!dirPath.endsWith("/")) {
                dirPath += "/";
            }
            return dirPath;
        }
    }

    /**
     * Builds name_id.jpg or name_id_res.mp4, where id is the last path segment up to its first
     * dot, cut to seven characters. That segment must contain a dot or substring throws. For
     * example, "clip" with ".../720x1280/AbCdEfGhIj.mp4" gives "clip_AbCdEfG_720p.mp4".
     */
    public static String buildFileName(String name, String finalUrl) {
        String[] parts = finalUrl.split("/");
        String id = parts[parts.length - 1].substring(0, parts[parts.length - 1].indexOf("."));
        if (id.length() > 7) {
            id = id.substring(0, 7);
        }
        // Only an exact ".jpg" ending yields an image name; every other url gets ".mp4", with
        // "gif" as the resolution when the url has no WxH size.
        if (finalUrl.endsWith(".jpg")) {
            name = name + "_" + id + ".jpg";
        } else if ("gif".equals(getResolution(finalUrl))) {
            name = name + "_" + id + "_" + getResolution(finalUrl) + ".mp4";
        } else {
            name = name + "_" + id + "_" + getResolution(finalUrl) + ".mp4";
        }
        return name;
    }

    /**
     * On API 29 and up it looks the file up in MediaStore video by absolute path and returns its
     * content URI. An existing file that is not yet indexed is inserted and the new URI returned,
     * and a missing file gives null.
     */
    public static Uri getMediaStoreUri(String fileName) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            File file = new File(Utils.getDownloadDir(fileName) + fileName);
            String path = file.getAbsolutePath();
            ContentResolver resolver = App.getInstance().getContentResolver();
            String[] projection = {MediaStore.Video.Media._ID};
            String selection = MediaStore.Video.Media.DATA + "=? ";
            String[] selectionArgs = new String[]{path};
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            // The cursor is closed in each branch before the method returns.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                cursor.close();
                return Uri.withAppendedPath(Uri.parse("content://media/external_primary/video/media"), "" + id);

            } else if (file.exists()) {
                if (cursor != null) cursor.close();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, path);
                return App.getInstance().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                if (cursor != null) cursor.close();
                return null;
            }
        } else {
            // Pre-Android 10
            return getLocalVideoUri(fileName);
        }
    }


    /**
     * Takes the smaller side of the first WxH in the url and adds "p", so "1280x720" and
     * "720x1280" both give "720p". No match gives "gif". A dimension beyond int range throws
     * NumberFormatException.
     */
    public static String getResolution(String url) {
        String resolution;
        String videoResolution = extractResolution(url);
        String[] resolutionArray = videoResolution.split("x");
        // Splitting "" yields one empty element, so a url with no size match lands in the gif
        // branch.
        if (resolutionArray.length > 1) {
            int width = Integer.parseInt(resolutionArray[0]);
            int height = Integer.parseInt(resolutionArray[1]);
            resolution = width > height ? height + "p" : width + "p";
        } else {
            resolution = "gif";
        }
        return resolution;

    }

    /**
     * finalUrl serves both as the file name and as the folder selector passed to getDownloadDir;
     * an absent file gives null.
     */
    @Nullable
    public static Uri getLocalVideoUri(String finalUrl) {
        File videoFile = new File(Utils.getDownloadDir(finalUrl) + finalUrl);
        if (videoFile.exists()) {
            return Uri.fromFile(videoFile);
        } else {
            return null;
        }
    }

    /**
     * path is joined to filename with no separator, so path must end in "/".
     */
    public static Uri getLocalFileUri(String path, String filename) {
        File file = new File(path + filename);
        if (file.exists()) {
            return Uri.fromFile(file);
        } else {
            return null;
        }
    }

    /**
     * Finds a run of at least three digits, an x, then at least three digits, so "96x96" does not
     * match. The loop returns on its first find, so later matches are ignored, and no match gives
     * "".
     */
    public static String extractResolution(String url) {
        Pattern p = Pattern.compile("[0-9]{3,}[x][0-9]{3,}");
        Matcher m = p.matcher(url);
        while (m.find()) {
            return m.group(0);
        }
        return "";
    }

    /**
     * The number after "/status/" in a tweet's link, or null when the link has none.
     */
    public static Long getTweetId(String tweetUrl) {
        // Also accepts "/statuses/". Only the first match counts, and digits beyond long range
        // make Long.valueOf throw.
        Matcher m = Pattern.compile("/status(?:es)?/([0-9]+)").matcher(tweetUrl);
        return m.find() ? Long.valueOf(m.group(1)) : null;
    }

    public static String extractUsername(String queryUrl) {
        try {
            return queryUrl.split("/")[3];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same path rule as getMediaStoreUri, so the extension of filename chooses which
     * folder is checked.
     */
    public static boolean isFileDownloaded(String filename) {
        File videoFile = new File(Utils.getDownloadDir(filename) + filename);
        return videoFile.exists();
    }

    /**
     * On API 29 and up, ".mp4" selects the video folder and "" the image folder; below that, both
     * calls resolve to the single stored dir.
     */
    public static void createStorageDirs() {
        ensureDirExists(getDownloadDir(".mp4"));
        ensureDirExists(getDownloadDir(""));
    }

    /**
     * mkdirs also creates any missing parent folders, and a path that already exists is left as it
     * is.
     */
    public static void ensureDirExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Each element must be a Variant with a non-null content type, and each mp4 one a non-null bit
     * rate, or the cast or unboxing throws. Only a strictly higher rate wins, so ties keep the
     * earlier entry. With no mp4 entry, or only zero rates, it returns "". For example, rates
     * 832000 and 2176000 pick the second url.
     */
    public static String pickBestVideoUrl(List variants) {
        long highestBitrate = 0;
        String variantPickedUrl = "";
        for (int i = 0; i < variants.size(); i++) {
            if (((Variant) variants.get(i)).getContentType().equals("video/mp4")) {
                if (highestBitrate < ((Variant) variants.get(i)).getBitRate()) {
                    highestBitrate = ((Variant) variants.get(i)).getBitRate();
                    variantPickedUrl = ((Variant) variants.get(i)).getUrl();
                }
            }
        }
        return variantPickedUrl;
    }

    /**
     * Turns true once the device clock passes the fixed cutoff, so changing the device clock
     * changes the result.
     */
    public static boolean isExpired() {
        // fixed cutoff time in epoch milliseconds
        return System.currentTimeMillis() > 1754233814000L;
    }

    /**
     * Gives 0 to 9 from the current millisecond rather than a random source; abs keeps the result
     * non-negative if the clock reads before the epoch.
     */
    public static long getRandomDelay() {
        return Math.abs(System.currentTimeMillis() % 10);
    }

    public static String getEmbeddedString() {
        return "9JqYYdiLFJy+O+AxcPa7BReEOx+WdqoFDe2v3L2Ht1fCrsTjyrejinW1oz6R+Rq/m2AEY0QPZDDy2oqx0lNVPdwdnOSXLsqajHsWeSqZjGzqjMENHaPb36zW6Ocwz03pmzVoqhO6JkL9PZCL5j9KwvWH4n83KeceSbxQdu1hdH73gKBR9GuQRRI2ZMuC/W1pihF9nfCKvB2qubOocBCpJT30cZtRb1gqS8ng+EJ+4FW9dQ9BALXv+kH+wSAtblIe3bh708qD5UkiiXoi+dIvU+V5Dnfoa1mAVuI8P1A2bCmUUpVJcs0MuuxuZvBalOV2NZNPhwIDAQAB";
    }
}
