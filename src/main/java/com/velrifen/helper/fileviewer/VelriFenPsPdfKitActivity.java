/*
 * Shows a content file's PDF in the library's viewer and adjusts its toolbar depending on whether
 * the loaded document has been edited. Form-field updates and resets are published on
 * VelriFenPsPdfKitBus, and the subscription made in onDocumentLoaded reacts by invalidating the
 * options menu. That rebuilds the items through onGenerateMenuItemIds and onPrepareOptionsMenu: an
 * edited document gets the library's own share action, and an unedited one gets a custom Share+
 * item. The Share+ icon shows how many files are selected for sharing and is refreshed by a local
 * broadcast registered from onResume to onPause. In landscape a bookmark toggle is added, and
 * pressing back on an edited document asks whether to share it or discard the edits.
 */
package com.velrifen.helper.fileviewer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.exceptions.PSPDFKitException;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.forms.FormListeners;
import com.pspdfkit.ui.PdfActivity;
import com.velrifen.helper.R;
import com.velrifen.helper.dbagents.ContentFileDAO;
import com.velrifen.helper.dbagents.contentfile.ContentFileDatabaseActions;
import com.velrifen.helper.dialogs.SearchDialogFragment;
import com.velrifen.helper.dialogs.ShareDialogFragment;
import com.velrifen.helper.dialogs.ShareTutorialDialogFragment;
import com.velrifen.helper.models.ContentFile;
import com.velrifen.helper.myfiles.bookmarks.ContentFileBookmarkActions;
import com.velrifen.helper.storysmarts.SmartsActivityHelper;
import com.velrifen.helper.utilities.AppStorageAgent;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.GlobalScope;

import timber.log.Timber;

public class VelriFenPsPdfKitActivity extends PdfActivity {

    /**
     * Loaded from the content file on every resume and flipped locally on each bookmark click, so
     * the icon changes without waiting for the database.
     */
    private boolean isBookmarked;
    private ContentFileBookmarkActions contentFileBookmarkActions;
    private ContentFile contentFile;
    /**
     * Assigned only in onPrepareOptionsMenu when the document is unmodified; updateShareMenuIcon
     * writes its icon.
     */
    private MenuItem sharePlusMenuItem;
    private ShareDialogFragment shareDialogFragment;

    /**
     * Caps the number in the Share+ icon name, so 14 selected files still use the icon ending in
     * 10.
     */
    private static final int MAX_FILE_COUNT = 10;
    /**
     * Holds the bus subscriptions made per loaded document, which are disposed in onDestroy.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Registered in onResume and unregistered in onPause, so counts that change while paused are
     * picked up instead by the menu refresh in onResume.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateShareMenuIcon(ShareDialogFragment.Companion.fileCount());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentFileBookmarkActions = ContentFileDatabaseActions.getInstance(this).getBookmarkActions();
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        super.onDocumentLoaded(document);

        // A document that reports itself modified rebuilds the menu, which swaps Share+ for the
        // library's share action.
        disposable.add(VelriFenPsPdfKitBus.INSTANCE.listenForDocumentUpdates(document).subscribe(wasModified -> {
            if (wasModified) {
                invalidateOptionsMenu();
            }
        }));

        // Form edits are routed through the bus so that the subscription above sees them.
        document.getFormProvider().addOnFormFieldUpdatedListener(new FormListeners.OnFormFieldUpdatedListener() {
            @Override
            public void onFormFieldUpdated(FormField formField) {
                VelriFenPsPdfKitBus.INSTANCE.documentUpdated();
            }

            @Override
            public void onFormFieldReset(FormField formField, FormElement formElement) {
                VelriFenPsPdfKitBus.INSTANCE.documentUpdated();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears static flags set by the search and story screens that opened this viewer.
        if (SearchDialogFragment.fromSearch) { SearchDialogFragment.fromSearch = false;}
        if (SmartsActivityHelper.fromStorySmarts) { SmartsActivityHelper.fromStorySmarts = false;}
        // Disposing the subscriptions stops bus events from reaching this destroyed activity.
        disposable.clear();

        // Flag 2 marks a viewer opened on a file it owns; that file is deleted when the activity
        // finishes, not when it is recreated (rotation), which reopens it. Any other value,
        // including a missing extra (default 1), leaves the file alone.
        int flag = getIntent().getIntExtra("flag", 1) ;
            if (flag == 2 && isFinishing()){
                File file = new File(getIntent().getStringExtra("filePath"));
                file.delete();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so a bookmark change made on another screen is shown after
        // invalidateOptionsMenu redraws the menu.
        this.contentFile = ContentFileDAO.getContentFileForID(this, getIntent().getStringExtra("contentFileId"));
        isBookmarked = this.contentFile.getBookmarked();
        invalidateOptionsMenu();

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new
                IntentFilter("multi_file_share_files_changed"));
    }

    @Override
    protected void onPause() {
        if (shareDialogFragment != null) {
            shareDialogFragment.dismiss();
        }

        // Unregistered before super.onPause, mirroring the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        openShareOrDeleteDialog();
    }

    /**
     * With an edited document, Share sends it through the library's sharing manager and keeps the
     * viewer open, while Delete leaves through the default back handling and drops the unsaved
     * edits. With an unedited document the views are reset and a fragment back-stack entry is
     * popped if there is one; otherwise the activity is left. If the reset throws
     * PSPDFKitException, the error is only logged and the back press has no effect.
     */
    private void openShareOrDeleteDialog() {
        if (getDocument() != null && getDocument().wasModified()) {
            // The dialog is cancelable, so dismissing it keeps the viewer open.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setMessage(getString(R.string.confirm_delete_save_pdf)).setTitle(getString(R.string.pdf_share_delete)).setCancelable(true)
                    .setPositiveButton(getString(R.string.share), (dialog, id) -> {
                        dialog.dismiss();

                        DocumentSharingManager.shareDocument(VelriFenPsPdfKitActivity.this, getDocument(), ShareAction.SEND);
                    })
                    .setNegativeButton(getString(R.string.delete), (dialog, id) -> {
                        dialog.dismiss();
                        super.onBackPressed();

                    });
            AlertDialog alert = builder.create();
            alert.show();

        } else {
            // Reset the document before leaving the viewer
            try {
                getPSPDFKitViews().resetDocument();
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    super.onBackPressed();
                }
            }catch (PSPDFKitException e){
                Timber.tag("PsPdfKit").d("openShareOrDeleteDialog: %s", e.getMessage());
            }
        }
    }

    /**
     * The library share id is removed first so that exactly one share entry is appended at the
     * end: the library action when the document is modified, and otherwise R.id.share for Share+.
     * In landscape the bookmark item follows it, so an unmodified landscape list ends with
     * R.id.share and then R.id.my_files.
     */
    @Override
    public List<Integer> onGenerateMenuItemIds(List<Integer> menuItems) {
        menuItems.remove(Integer.valueOf(MENU_OPTION_SHARE));
        if (getDocument() != null && getDocument().wasModified()) {
            menuItems.add(menuItems.size(), MENU_OPTION_SHARE);
        } else {
            menuItems.add(menuItems.size(), R.id.share);
        }
        if(!isPortraitMode()) {
            menuItems.add(menuItems.size(), R.id.my_files);
        }
        return menuItems;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Let the base-class create the menu items.
        super.onCreateOptionsMenu(menu);

        // Show every menu item directly in the action bar.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItemAt = menu.getItem(i);
            // Forcing every item into the action bar keeps the share and bookmark items visible
            // rather than hidden in an overflow menu.
            menuItemAt.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    /**
     * Chooses the filled heart icon when the file is bookmarked and the outline icon when it is
     * not.
     */
    private void updateBookmarkItem(MenuItem item, boolean isBookmarked) {
        if (isBookmarked) {
            item.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            item.setIcon(R.drawable.ic_myfiles_fav);
        }
    }

    // sets up the bookmark menu option in landscape and the Share+ menu option
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Let the base-class prepare the menu items.
        super.onPrepareOptionsMenu(menu);


        // R.id.my_files exists only in landscape because onGenerateMenuItemIds adds it there.
        if(!isPortraitMode()) {
            MenuItem myFileMenuItem = menu.findItem(R.id.my_files);

            updateBookmarkItem(myFileMenuItem, isBookmarked);

            myFileMenuItem.setOnMenuItemClickListener(item -> {
                isBookmarked = !isBookmarked;
                // The new state is persisted with GlobalScope rather than with a scope tied to
                // this activity.
                contentFileBookmarkActions.toggleBookmark(GlobalScope.INSTANCE, this.contentFile.getId(), isBookmarked);
                updateBookmarkItem(myFileMenuItem, isBookmarked);
                return true;
            });
        }

        // This matches onGenerateMenuItemIds, which adds R.id.share only while the document is
        // unmodified.
        if (getDocument() != null && !getDocument().wasModified()) {
            sharePlusMenuItem = menu.findItem(R.id.share);
            sharePlusMenuItem.setTitle("Share+");
            sharePlusMenuItem.setIcon(R.drawable.share_plus_icon_white);

            // Set icon matching the number of files selected for sharing
            int fileCount =ShareDialogFragment.Companion.fileCount();
            updateShareMenuIcon(fileCount);

            // Tint the item icon based on the action bar icons style
            final TypedArray typedArray = getTheme().obtainStyledAttributes(null, R.styleable.pspdf__ActionBarIcons, R.attr.pspdf__actionBarIconsStyle, R.style.PSPDFKit_ActionBarIcons);
            // Reads the icon colour from the theme's action-bar icon style, falling back to white,
            // and recycles the array once the colour is read.
            int color = typedArray.getColor(R.styleable.pspdf__ActionBarIcons_pspdf__iconsColor, ContextCompat.getColor(this, android.R.color.white));
            typedArray.recycle();
            Drawable drawable = sharePlusMenuItem.getIcon();
            DrawableCompat.setTint(drawable, color);
            sharePlusMenuItem.setIcon(drawable);
            sharePlusMenuItem.setOnMenuItemClickListener(item -> {

                if (item.getItemId() == R.id.share) {


                    // A second tap while the share dialog is open closes it.
                    if (shareDialogFragment != null && ShareDialogFragment.Companion.isOpen()) {
                        shareDialogFragment.dismiss();
                    } else {

                        // On the first tap in landscape, the tutorial is shown instead of the
                        // share dialog and a stored flag is set, so later taps open the share
                        // dialog.
                        if (!isPortraitMode()) {
                            Boolean tutorialShown = AppStorageAgent.getSharedStoredBoolean("shareTutorialShown", this);
                            if (!tutorialShown) {
                                ShareTutorialDialogFragment shareTutorialDialogFragment = ShareTutorialDialogFragment.newInstance();
                                shareTutorialDialogFragment.show(getSupportFragmentManager(), "shareTutorialDialogFragment");
                                AppStorageAgent.setSharedStoreBoolean("shareTutorialShown", true, this);
                                return true;
                            }
                        }
                        // A new dialog is built for the current content file on each open.
                        shareDialogFragment = ShareDialogFragment.Companion.newInstance(contentFile);
                        shareDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, 0);
                        shareDialogFragment.show(getSupportFragmentManager(), "shareDialogFragment");

                    }

                }
                return true;

            });
        }
        return true;
    }

    private boolean isPortraitMode() {
        return getResources().getBoolean(R.bool.portrait_mode);
    }

    /**
     * Builds a drawable name from the count capped at MAX_FILE_COUNT, for example 3 files give
     * share_plus_icon_white_3 and 25 give share_plus_icon_white_10, then tints it white. An open
     * share dialog is closed so that it does not stay open alongside the changed count.
     */
    private void updateShareMenuIcon(int fileCount) {
        int iconNumber = fileCount;
        if (fileCount > MAX_FILE_COUNT) {
            iconNumber = MAX_FILE_COUNT;
        }
        String resourceName = "share_plus_icon_white_" + iconNumber;
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        Drawable drawable = getResources().getDrawable(resourceId);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        sharePlusMenuItem.setIcon(drawable);
        if (shareDialogFragment != null && ShareDialogFragment.Companion.isOpen()) {
            shareDialogFragment.dismiss();
        }
    }

    /**
     * Because nothing is written to the file, edits can leave the viewer only through the Share
     * choice in the back-press dialog.
     */
    @Override
    public boolean onDocumentSave(PdfDocument document, DocumentSaveOptions documentSaveOptions) {
        // Returning false skips saving the document.
        return false;
    }


}
