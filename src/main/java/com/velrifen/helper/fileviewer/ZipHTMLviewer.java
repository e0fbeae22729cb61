/*
 * Displays a zipped HTML5 content file. The activity takes the file id from its intent, hands it
 * to the bookmarkable base class and hosts a fragment on first creation. The fragment looks up the
 * content file, extracts the archive with ZipDecompressor and loads the extracted HTML file in a
 * WebView with JavaScript, file access and a bridge object. If extraction gives no existing file,
 * it shows a toast and finishes the activity, and otherwise it sets the action-bar title from the
 * file's readable name on each resume.
 */
package com.velrifen.helper.fileviewer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velrifen.helper.Activities.VelriFenBaseActivity;
import com.velrifen.helper.R;
import com.velrifen.helper.dbagents.ContentFileDAO;
import com.velrifen.helper.fileviewer.WebViewBridge.AndroidWebViewInterface;
import com.velrifen.helper.models.ContentFile;
import com.velrifen.helper.myfiles.bookmarks.BookmarkableActivity;
import com.velrifen.helper.utilities.ZipDecompressor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZipHTMLviewer extends BookmarkableActivity {
    /**
     * Intent extra key read by both the activity and its fragment.
     */
    public static String EXTRA_FILE_ID = "fileID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needsActionBar = true;
        needsHomeButton = true;
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_FILE_ID);
        setContentFileId(id);
        setContentView(R.layout.activity_zip_htmlviewer);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }

    }

    /**
     * Reads the file id from the hosting activity's intent rather than from fragment arguments, so
     * it works only inside ZipHTMLviewer.
     */
    public static class PlaceholderFragment extends Fragment{

        ContentFile currentFile = null;
        WebView webView;
        File HTMLfile = null;
        String readableName;
        String linkPath;
        String zipPath;
        String fileID;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_zip_htmlviewer, container, false);
            fileID = getActivity().getIntent().getStringExtra(EXTRA_FILE_ID);
            currentFile = ContentFileDAO.getContentFileForID(getActivity(), fileID);
            ((ZipHTMLviewer)getActivity()).setShareFile(currentFile);

            webView = rootView.findViewById(R.id.webView);

            // Setting path for unzipping
            zipPath = currentFile.getAbsolutePath(getContext());

            // The guard skips extraction when this fragment instance already holds an extracted
            // file and only its view is being recreated.
            if(HTMLfile == null){
                ZipDecompressor decompressor = new ZipDecompressor(getActivity(),zipPath,currentFile.getFileName());
                decompressor.unzip();
                HTMLfile = decompressor.getHTMLfile();
            }

            // Returning null after finish() leaves the fragment with no view while the activity
            // closes.
            if(HTMLfile == null || !HTMLfile.exists()){
                Toast.makeText(getActivity(),"Error unzipping HTML5 file. Please contact an administrator.", Toast.LENGTH_LONG).show();
                getActivity().finish();
                return  null;
            }

            //Setting file to share
            ((ZipHTMLviewer)getActivity()).setShareFile(currentFile);

            //loading the HTML into the webview
            webView.loadUrl("file://" + HTMLfile.getAbsolutePath());

            webView.getSettings().setJavaScriptEnabled(true);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            // The bridge is given the WebView and no reference to it is kept here.
            new AndroidWebViewInterface(getContext(),webView);
            //HTML5
            try {
                Log.d("On Enabling", "Enabling HTML5-Features");
                // Each setting is looked up by name; the first missing method throws and skips the
                // remaining calls, and the failure is only logged. The cache limit 8388608 is 8 ×
                // 1024 × 1024 bytes, that is 8 MiB.
                Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", boolean.class);
                m1.invoke(settings, true);
                Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", boolean.class);
                m2.invoke(settings, true);
                Method m3 = WebSettings.class.getMethod("setDatabasePath", String.class);
                m3.invoke(settings, "/data/data/" + getActivity().getPackageName() + "/databases/");
                Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", long.class);
                m4.invoke(settings, 8388608);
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

            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();
            // The title is set only when the file was found and the activity has an action bar.
            if(currentFile != null && ((VelriFenBaseActivity) getActivity()).getSupportActionBar() != null)
                ((VelriFenBaseActivity)getActivity()).getSupportActionBar().setTitle(currentFile.getReadableName());


        }



    }
}
