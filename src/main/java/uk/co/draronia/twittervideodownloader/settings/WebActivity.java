/*
 * Shows a web page in the WebView bound from activity_web, loading the address passed under the
 * URL intent extra; SettingsFragment opens it this way for the privacy policy.
 */
package uk.co.draronia.twittervideodownloader.settings;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import uk.co.draronia.twittervideodownloader.R;

public class WebActivity extends AppCompatActivity {


    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        mWebView.loadUrl(url);

    }

}
