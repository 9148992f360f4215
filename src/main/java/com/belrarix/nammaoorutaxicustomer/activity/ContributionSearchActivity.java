package com.belrarix.nammaoorutaxicustomer.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;
import com.localcalltaxi.nammaoorutaxi.R;

/**
 * "Add a missing place", opened from the map screen's search results: the maps' contribution page
 * (URLConstants.urlAddMissingPlaceContribution), where a place the search did not find is sent in.
 */
public class ContributionSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribution_search);
        setTitle(R.string.text_contribution_title);
        WebView webView = findViewById(R.id.webView_contribution);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URLConstants.urlAddMissingPlaceContribution);
    }
}
