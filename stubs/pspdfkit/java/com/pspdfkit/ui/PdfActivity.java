package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.MediaState;
import com.pspdfkit.internal.PageDocument;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.utils.PdfLog;
import com.velrifen.helper.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the PDF SDK's viewer activity. It opens the document of the Intent built by
 * PdfActivityIntentBuilder, shows each page as a plain white page hosting the page's media, and
 * offers the SDK's share item; it draws no page content.
 */
public class PdfActivity extends AppCompatActivity {
    public static final String EXTRA_URI = "PSPDFKit.Uri";
    public static final String EXTRA_CONFIGURATION = "PSPDFKit.Configuration";

    public static final int MENU_OPTION_SHARE = R.id.pspdf__menu_option_share;

    private static final String STATE_MEDIA = "PSPDFKit.MediaStates";

    private PdfActivityConfiguration configuration;
    private ViewGroup pageArea;
    private final List<PageLayout> pages = new ArrayList<>();
    private List<MediaState> savedMediaStates = Collections.emptyList();
    private PageDocument document;
    private Disposable loading;
    private final PSPDFKitViews views = new PSPDFKitViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = getIntent().getParcelableExtra(EXTRA_CONFIGURATION);
        if (configuration == null) {
            configuration = new PdfActivityConfiguration.Builder(this).build();
        }
        // The layout's root is the page area.
        pageArea = configuration.getLayout() != 0
                ? (ViewGroup) getLayoutInflater().inflate(configuration.getLayout(), null)
                : new FrameLayout(this);
        setContentView(pageArea);
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_MEDIA)) {
            savedMediaStates = (List<MediaState>) savedInstanceState.getSerializable(STATE_MEDIA);
        }
        if (configuration.getActivityTitle() != null) {
            setTitle(configuration.getActivityTitle());
        }

        // Opened after onCreate returns, as the SDK loads asynchronously: subclasses finish their
        // own onCreate before onDocumentLoaded.
        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        // The file is opened on the main thread here, unlike the SDK, which loads the document on
        // a background thread; in both, onDocumentLoaded runs on the main thread.
        loading = Single.fromCallable(() -> PageDocument.open(uri))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    document = loaded;
                    showPages();
                    onDocumentLoaded(loaded);
                    invalidateOptionsMenu();
                }, error -> PdfLog.e("PSPDFKit", error, "Could not open %s", uri));
    }

    private void showPages() {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < document.getPageCount(); i++) {
            PageLayout page = new PageLayout(this);
            page.bind(document, configuration.getConfiguration(), new PageLayout.PageState(i), savedMediaStates);
            pages.add(page);
            column.addView(page);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        pageArea.addView(scroll);
    }

    /** Called on the main thread once the document is open. */
    public void onDocumentLoaded(PdfDocument document) {
    }

    @Nullable
    public PdfDocument getDocument() {
        return document;
    }

    public PSPDFKitViews getPSPDFKitViews() {
        return views;
    }

    /** Gets the ids of the built-in items (a mutable list) and returns the ids to show, in order. */
    public List<Integer> onGenerateMenuItemIds(List<Integer> menuItems) {
        return menuItems;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Only the share item is passed in, unlike the SDK's PdfActivity, which also offers
        // built-in items such as search and outline.
        List<Integer> ids = onGenerateMenuItemIds(new ArrayList<>(Collections.singletonList(MENU_OPTION_SHARE)));
        // Ids of the subclass get an item too, titled and handled by the subclass.
        for (int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            menu.add(Menu.NONE, id, i, id == MENU_OPTION_SHARE ? getString(R.string.pspdf__share) : "");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_OPTION_SHARE && document != null) {
            DocumentSharingManager.shareDocument(this, document, ShareAction.SEND);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asked before every save; returning false skips it. */
    public boolean onDocumentSave(PdfDocument document, DocumentSaveOptions saveOptions) {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (configuration.isAutosaveEnabled() && document != null && document.wasModified()
                && onDocumentSave(document, new DocumentSaveOptions())) {
            document.save();
        }
    }

    // Playback goes on where it was when the activity is recreated, e.g. on rotation.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<MediaState> states = new ArrayList<>();
        for (PageLayout page : pages) {
            states.addAll(page.getMediaStates());
        }
        outState.putSerializable(STATE_MEDIA, states);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading.dispose();
        for (PageLayout page : pages) {
            page.recycle();
        }
    }
}
