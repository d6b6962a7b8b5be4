/*
 * Sets up process-wide state at launch: it stores the Application as the instance that getInstance
 * returns (null before onCreate runs), starts PRDownloader with its database enabled, and
 * initializes the GDPR helper.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.michaelflisar.gdprdialog.GDPR;

public class App  extends Application {
  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();
    App.instance = this;
    PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
    builder.setDatabaseEnabled(true);
    PRDownloader.initialize(this, builder.build());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // On Android N and later, this installs a VM policy built with no detections, replacing
      // whatever policy was in force.
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
    GDPR.getInstance().init(this);
  }
}
