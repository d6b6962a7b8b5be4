/*
 * Holds app-wide constants: a request code, the two external-storage permissions, string keys, and
 * link prefixes used to recognise media links. The int and String values are compile-time
 * constants, so the compiler inlines them wherever they are used.
 */
package uk.co.draronia.twittervideodownloader.utils;

import android.Manifest;

public class Constant {
    /**
     * Android hands this code back with the result, so it must differ from any other request code
     * the same screen uses.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write external storage together; Utils.hasStoragePermission checks only the write
     * permission, and only below API 29.
     */
    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String BEARER_TOKEN = "YOUR_BEARER_TOKEN";

    public static final String URL = "URL";
    public static final String ERROR_URL = "ERROR_URL";
    public static final String DARK_MODE = "DARKMODE";
    public static final String IS_PREMIUM = "ISPREMIUM";
    public static final String EXPLORER = "EXPLORER";
    public static final String PREMIUM_VERSION = "videodownloader_remove_ads";
    public static final String DOWNLOAD_HD_IN_WIFI = "DOWNLOAD_HD_IN_WIFI";
    public static final String REMOTE_SHOW_ADS = "show_ads";
    public static final String REMOTE_AD_FORM = "ad_form";
    public static final String CONSENT = "CONSENT";
    public static final String INSTAGRAM_SHORT_URL = "https://ig.me";
    public static final String INSTAGRAM_BASE_URL = "www.instagram.com/";
    public static final String MEMBERSHIP = "MEMBERSHIP";
    /**
     * Utils.isTwitterUrl matches these three prefixes with startsWith, so each must keep its exact
     * https scheme, host and trailing slash.
     */
    public static final String TWEET_URL_PREFIX = "https://twitter.com/";
    public static final String TWEET_MOBILE_URL_PREFIX = "https://mobile.twitter.com/";
    public static final String X_URL_PREFIX = "https://x.com/";
    public static final String DOWNLOAD_ERROR = "DOWNLOAD_ERROR";
    public static final String IGTV_BASE_URL = "https://www.instagram.com/tv/";
    public static final String UNLOCK_PREMIUM_ALERT = "UNLOCK_PREMIUM_ALERT";
    /**
     * Intent extra key under which PhotoViewerActivity reads its list of photo URLs.
     */
    public static final String PHOTOS = "PHOTOS";
    public static final String LAST_URL = "LAST_URL";
    public static final String NATIVE_AD_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PHOENIX = "PHOENIX";

    public static final String REMOTE_APP_NEW_VERSION = "app_version";
    public static final String REMOTE_INS_PACKAGENAME = "INSPACKAGENAME";
    public static final String REMOTE_FACEBOOK_INTERSTITIALAD_ID = "facebook_interstitialAd_id";
    public static final String REMOTE_FACEBOOK_VIDEOVIEWER_BANNER_ID = "facebook_videoviewer_banner_id";
    public static final String REMOTE_FACEBOOK_HOMEPAGE_BANNER_ID = "facebook_homepage_banner_id";
    public static final String REMOTE_EASYSAVE_PROMOTION = "easysave_promotion";
}
