/*
 * Shows a web-link content item in an in-app WebView. The activity sets its orientation, passes
 * the content ID to its base class and adds the fragment on first creation. The fragment reads the
 * same file ID from the activity's intent, loads the record and, when online, loads its link path.
 * Links clicked in the page stay in the WebView except URLs containing ".pdf", which go to another
 * app. Back presses step back through the page history before leaving the activity.
 */
package com.velrifen.helper.fileviewer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrifen.helper.dbagents.ContentFileDAO;
import com.velrifen.helper.models.ContentFile;
import com.velrifen.helper.myfiles.bookmarks.BookmarkableActivity;
import com.velrifen.helper.utilities.HelperUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HTMLviewer extends BookmarkableActivity {


    /**
     * Set only on first creation; after a recreation this field stays null and onKeyDown uses the
     * default handling.
     */
    HTMLviewerFragment liveFragment;

    public static final String EXTRA_FILE_ID = "fileID";
    private static final String PDF_EXTENSION = ".pdf";



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        needsActionBar = true;
        needsHomeButton = true;
        super.onCreate(savedInstanceState);


        setContentView(com.velrifen.helper.R.layout.activity_htmlviewer);

        setContentFileId(getIntent().getStringExtra(EXTRA_FILE_ID));

        // With htmlviewer_portrait_mode on, orientation follows portrait_mode through the base
        // helper; otherwise all four sensor orientations are allowed.
        if (getResources().getBoolean(com.velrifen.helper.R.bool.htmlviewer_portrait_mode)) {
            setRequestedOrientationWithResource(getResources().getBoolean(com.velrifen.helper.R.bool.portrait_mode));
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }



        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would make a second copy.
        if (savedInstanceState == null) {
            liveFragment = new HTMLviewerFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(com.velrifen.helper.R.id.container, liveFragment)
                    .commit();
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Before the fragment or its WebView exists, keys get the default handling.
        if (liveFragment == null || liveFragment.getWebView() == null)
            return super.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first walks the page history; at the start of the history the activity closes
            // as usual.
            if (liveFragment.getWebView().canGoBack()) {
                liveFragment.getWebView().goBack();
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);

    }




    /**
     * Static, so the framework can recreate it through the public no-argument constructor without
     * an outer instance.
     */
    public static class HTMLviewerFragment extends Fragment {

        WebView webView;
        ContentFile currentFile;
        String fileID;


        public WebView getWebView() {
            return webView;
        }

        public HTMLviewerFragment() {



        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(com.velrifen.helper.R.layout.fragment_htmlviewer, container, false);

            webView = rootView.findViewById(com.velrifen.helper.R.id.webView);

            // Get ContentFile Object
            fileID = getActivity().getIntent().getStringExtra(EXTRA_FILE_ID);
            currentFile = ContentFileDAO.getContentFileForID(getActivity(), fileID);

            ((HTMLviewer) getActivity()).setShareFile(currentFile);

            // Both overrides, the request-based one and the older string-based one, return true
            // and load non-PDF URLs themselves. A URL such as one ending in /guide.pdf?v=2
            // contains ".pdf" anywhere in it and goes outside.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    if (request.getUrl().toString().contains(PDF_EXTENSION))
                    {
                        openOutside(request.getUrl());
                    }
                    else {
                        view.loadUrl(request.getUrl().toString());
                    }
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url.contains(PDF_EXTENSION))
                    {
                        openOutside(Uri.parse(url));
                    }
                    else {
                        view.loadUrl(url);
                    }

                    return true;
                }
            });

            return rootView;
        }

        // A PDF link with no app to open it leaves the page as it is.
        private void openOutside(Uri uri) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "No app found to open this PDF.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Runs after onCreateView has set webView and currentFile, which loadPage needs.
            loadPage();
        }

        @Override
        public void onPause() {
            super.onPause();

            // Forwarding pause and resume lets the WebView stop and restart its work along with
            // the fragment.
            if (webView != null) {
                webView.onPause();
            }
        }

        @Override
        public void onResume() {
            super.onResume();

            if (webView != null)
            {
                webView.onResume();
            }
        }

        private void loadPage() {

            // Loads only with a non-empty link path and a connection. The connection is checked
            // again below to choose the message: offline gives "No internet", while online with an
            // empty path gives "URL not found".
            if (currentFile.getLinkPath() != null && currentFile.getLinkPath().length() != 0 && HelperUtil.isConnectedToInternet(null))
            {

                webView.getSettings().setJavaScriptEnabled(true);

                WebSettings settings = webView.getSettings();
                // enable javascript
                settings.setJavaScriptEnabled(true);

                // allow file system access
                settings.setAllowFileAccess(true);
                // Each setter is looked up by name; the first one that fails is logged and skips
                // the rest, while zoom and loading still go ahead.
                try {
                    Log.d("On Enabling", "Enabling HTML5-Features");
                    Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", boolean.class);
                    m1.invoke(settings, true);

                    Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", boolean.class);
                    m2.invoke(settings, true);

                    Method m3 = WebSettings.class.getMethod("setDatabasePath", String.class);
                    // Database and cache paths are built from the package name under the app's
                    // data directory.
                    m3.invoke(settings, "/data/data/" + getActivity().getPackageName() + "/databases/");

                    Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", long.class);
                    // 1024 * 1024 * 8 is 8,388,608 bytes, or 8 MiB.
                    m4.invoke(settings, 1024 * 1024 * 8);

                    Method m5 = WebSettings.class.getMethod("setAppCachePath", String.class);
                    m5.invoke(settings, "/data/data/" + getActivity().getPackageName() + "/cache/");

                    Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", boolean.class);
                    m6.invoke(settings, true);

                    Log.d("On Enabling", "Enabled HTML5-Features");
                } catch (NoSuchMethodException e) {
                    Log.e("On Enabling", "Reflection fail", e);
                } catch (InvocationTargetException e) {
                    Log.e("On Enabling", "Reflection fail", e);
                } catch (IllegalAccessException e) {
                    Log.e("On Enabling", "Reflection fail", e);
                }
                webView.getSettings().setBuiltInZoomControls(true);

                webView.loadUrl(currentFile.getLinkPath());
            }
            else if (!HelperUtil.isConnectedToInternet(null))
                Toast.makeText(getActivity(), "No internet available.", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getActivity(), "URL not found.", Toast.LENGTH_LONG).show();
        }

    }
}
