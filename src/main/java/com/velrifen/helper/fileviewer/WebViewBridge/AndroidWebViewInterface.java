package com.velrifen.helper.fileviewer.WebViewBridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velrifen.helper.dbagents.FormSubmissionDAO;
import com.velrifen.helper.models.FormSubmission;
import com.velrifen.helper.utilities.HelperUtil;

/**
 * The page's "Android" object in HTML5 packages. The viewer drops the instance, so it registers
 * itself on the WebView.
 */
public class AndroidWebViewInterface {

    private final Context context;

    public AndroidWebViewInterface(Context context, WebView webView) {
        this.context = context;
        // Scripts reach only methods annotated @JavascriptInterface, here submitForm.
        webView.addJavascriptInterface(this, "Android");
    }

    // Stored for the form submission sync, which sends it with the next batch.
    @JavascriptInterface
    public void submitForm(String json) {
        // The WebView calls this on its own background thread, not the main thread. The timestamp
        // is in seconds since 1970.
        new FormSubmissionDAO().store(context, new FormSubmission(json, HelperUtil.getSecSince1970()));
    }
}
