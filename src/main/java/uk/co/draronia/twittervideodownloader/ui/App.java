package uk.co.draronia.twittervideodownloader.ui;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import c.c.g_2;
import c.c.i_2;
import c.e.a.d_2;

/**
 * Application subclass that keeps the single running instance for static access from non-UI code.
 */
public class App  extends Application {
  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();
    // Must run before anything calls getInstance, which returns null until onCreate has run.
    App.instance = this;
    i_2.a_2 builder = i_2.f();
    builder.a(true);
    g_2.a(this, builder.a());
    if (Build.VERSION.SDK_INT >= 24 ) {
      // An empty VM policy replaces any stricter one set earlier; applied only on API 24 and
      // above.
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
    d_2.c().a(this);
  }
}
