package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.PageDocument;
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
 * PdfActivityIntentBuilder and offers the SDK's share item; it draws no pages.
 */
public class PdfActivity extends AppCompatActivity {
    public static final String EXTRA_URI = "PSPDFKit.Uri";
    public static final String EXTRA_CONFIGURATION = "PSPDFKit.Configuration";

    public static final int MENU_OPTION_SHARE = R.id.pspdf__menu_option_share;

    private PdfActivityConfiguration configuration;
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
        if (configuration.getLayout() != 0) {
            setContentView(configuration.getLayout());
        } else {
            setContentView(new FrameLayout(this));
        }
        if (configuration.getActivityTitle() != null) {
            setTitle(configuration.getActivityTitle());
        }

        // Opened after onCreate returns, as the SDK loads asynchronously: subclasses finish their
        // own onCreate before onDocumentLoaded.
        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        loading = Single.fromCallable(() -> PageDocument.open(uri))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    document = loaded;
                    onDocumentLoaded(loaded);
                    invalidateOptionsMenu();
                }, error -> PdfLog.e("PSPDFKit", error, "Could not open %s", uri));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading.dispose();
    }
}
