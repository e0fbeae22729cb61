/*
 * Opens a stored content item in the viewer that fits it. openFile looks up the record, marks it
 * as the item being viewed on the base activity, and builds a launch function. It runs that
 * function at once, or hands it to a permissions check when the context is an AppCompatActivity.
 * The launch function records the touch and access time, then tries a view-override class, then
 * web links, then local files chosen by MIME type. PDFs and images go to the PDF activity, images
 * after being drawn into a one-page PDF; other types go to their own activities or to any external
 * app. With singleContentFileReaderMode set, every in-app launch adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.velrifen.helper.fileviewer;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.preferences.PSPDFKitPreferences;
import com.pspdfkit.ui.PdfActivityIntentBuilder;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.velrifen.helper.Activities.VelriFenBaseActivity;
import com.velrifen.helper.R;
import com.velrifen.helper.customConfigs.ViewOverride;
import com.velrifen.helper.dbagents.ContentFileDAO;
import com.velrifen.helper.dbagents.contentfile.ContentFileDatabaseActions;
import com.velrifen.helper.dialogs.SearchDialogFragment;
import com.velrifen.helper.dialogs.ShareDialogFragment;
import com.velrifen.helper.fileviewer.SpinPlayer.SpinPlayerViewActivity;
import com.velrifen.helper.fileviewer.imagegallery.ImageViewerActivity;
import com.velrifen.helper.models.ApplicationModel;
import com.velrifen.helper.models.ContentFile;
import com.velrifen.helper.models.User;
import com.velrifen.helper.products.contentfile.ContentFileListFragment;
import com.velrifen.helper.storysmarts.SmartsActivityHelper;
import com.velrifen.helper.utilities.EventReporter;
import com.velrifen.helper.utilities.HelperUtil;
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent;
import com.velrifen.helper.utilities.S3Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Holds only static helpers and no state of its own; the gallery path reads file lists kept by
 * other classes.
 */
public class ContentFileViewer {

    // flag 1 is for PDFs
    // flag 2 is for images converted to PDF

    public static final String TAG = "ContentFileViewer";

    /**
     * Maps a content ID to its expected local path: the app's external files directory joined by
     * plain string concatenation with the directory part of the record's full path, plus its file
     * name. Returns null when no record exists, and does not check that the file is on disk.
     */
    public static File getFileForContentId(Context currentActivityContext, String fileID) {
        ContentFile requestedContentFile = ContentFileDAO.getContentFileForID(currentActivityContext, fileID);

        if (requestedContentFile != null) {
            S3Item.S3URL s3URL = new S3Item.S3URL(requestedContentFile.getFullPath());
            File currentFile = new File(currentActivityContext.getExternalFilesDir(null) + s3URL.getDir(), s3URL.getFileName());
            return currentFile;
        } else {
            return null;
        }

    }



    /**
     * Builds the callback that does the launch, capturing the context, ID and mode. It always
     * returns null, which is how a Kotlin Unit function ends when written in Java; openFile
     * ignores the value.
     */
    private static Function1<ContentFile,Unit> getContentLaunchFunction(Context context, String currentFileID, boolean singleContentFileReaderMode) {

        return contentFile -> {

            // The override check below pairs this flag with getIsPhone when true and with
            // getIsTablet when false.
            boolean isPortrait = context.getResources().getBoolean(R.bool.portrait_mode);

            // Touch and last-access time are recorded before any branch, so they are logged even
            // when the file then turns out to be missing.
            HomebrewAnalyticsAgent.reportContentTouch(currentFileID);

            ViewOverride viewOverride = ViewOverride.getFileVORforID(currentFileID);

            ContentFileDatabaseActions.getInstance(context).getLastAccessedActions().updateLastAccessedTime(currentFileID, new Date());



            // An override applies only when its flag matches the current layout; for example, a
            // record with isPhone true and isTablet false is used when portrait_mode is true and
            // skipped otherwise.
            if (viewOverride != null && ((isPortrait && viewOverride.getIsPhone()) || (!isPortrait && viewOverride.getIsTablet()))) {
                Log.d(TAG, "Found eligible view override record for content ID: " + currentFileID);
                try {

                    // The target activity is found by class name; if that class does not exist,
                    // the exception is logged and control falls through to the normal viewers
                    // below instead of returning.
                    Class<?> clazz = Class.forName(viewOverride.getTargetClass());

                    EventReporter.reportFileTouch(contentFile.getReadableName(), currentFileID);

                    // Start activity passing the file ID in the intent
                    Intent viewOverrideActivityIntent = new Intent(context, clazz);
                    viewOverrideActivityIntent.putExtra(ViewOverride.EXTRA_FILE_ID, currentFileID);
                    if (singleContentFileReaderMode)
                        viewOverrideActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(viewOverrideActivityIntent);

                    return null;

                } catch (ClassNotFoundException e) {
                    Log.d(TAG, "No screen implementation found for view override...");
                    e.printStackTrace();
                }

            }

            if (contentFile != null) {

                // Handle Link Path first

                if (contentFile.isLinkPath()) {

                    // Links need a network; offline, no viewer opens and the dialog only offers to
                    // queue the item for sharing.
                    if (HelperUtil.isConnectedToInternet(null)) {

                        // openExternal is stored as text, and Boolean.parseBoolean treats anything
                        // but "true" in any letter case, including null, as false, so links
                        // default to the in-app HTMLviewer.
                        if (Boolean.parseBoolean(contentFile.getOpenExternal())) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(contentFile.getLinkPath()));

                            EventReporter.reportFileTouch(contentFile.getReadableName(), currentFileID);
                            if (singleContentFileReaderMode)
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }

                        else {
                            Intent in = new Intent(context, HTMLviewer.class);
                            // HTMLviewer reads this back through its EXTRA_FILE_ID key, which
                            // holds the same "fileID" string.
                            in.putExtra("fileID", contentFile.getId());

                            EventReporter.reportFileTouch(contentFile.getReadableName(), currentFileID);
                            if (singleContentFileReaderMode)
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(in);
                        }
                    }

                    else {
                        new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                                .setTitle("Connectivity Required")
                                .setMessage("This content type requires internet connectivity to view. You can send the file via Share+ instead. The content will be shared once this device reconnects to the internet.")
                                .setPositiveButton("Share+ This Content", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ShareDialogFragment.addFile(context, contentFile);
                                    }
                                })
                                .show();
                    }

                    // Link items always end here, whatever the outcome, so they never reach the
                    // local-file lookup below.
                    return null;

                }

                S3Item.S3URL s3URL = new S3Item.S3URL(contentFile.getFullPath());

                File currentFile = new File(context.getExternalFilesDir(null) + s3URL.getDir(), s3URL.getFileName());

                // Only files already on disk are opened; otherwise a toast is shown and nothing is
                // launched.
                if (currentFile.exists()) {
                    // Open File

                    if (contentFile.getMIMType().equals(ContentFile.MIMFileType.MIMFileTypePDF)) {
                        // PDF
                        EventReporter.reportFileTouch(s3URL.getFileName(), currentFileID);
                        // Flag 1 tells the PDF launcher that the file passed is the stored PDF
                        // itself.
                        intializePSPDFKit(1, currentFile, context, contentFile, currentFileID, singleContentFileReaderMode);
                    }
                    else if (contentFile.getMIMType().equals(ContentFile.MIMFileType.MIMFileTypeVideo)) {
                        // Video
                        Intent in = new Intent(context, VideoViewerActivity.class);
                        in.putExtra(VideoViewerActivity.EXTRA_FILE_ID, contentFile.getId());
                        if (singleContentFileReaderMode)
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(in);

                    }
                    else if(contentFile.getMIMType().equals(ContentFile.MIMFileType.MIMFileTypeImage))
                    {
                        // When either static flag is set, the image is shown on its own even if
                        // gallery mode is on.
                        if (SearchDialogFragment.fromSearch || SmartsActivityHelper.fromStorySmarts) {

                            loadImageViewer(context, currentFile, contentFile, currentFileID, singleContentFileReaderMode);
                            return null;

                        }

                        if (HelperUtil.isGalleryModeEnabled()) {

                            // Gallery mode passes the IDs of every image in the list being
                            // browsed, so the gallery can page through them; the list may be null.
                            loadImageGallery(context, currentFileID, getFileIdsFromSet(), singleContentFileReaderMode);
                        } else {
                            loadImageViewer(context, currentFile, contentFile, currentFileID, singleContentFileReaderMode);
                        }

                    }
                    else if (contentFile.getMIMType().equals(ContentFile.MIMFileType.MIMFileTypeHTML5)) {
                        // HTML
                        Intent in = new Intent(context, ZipHTMLviewer.class);
                        in.putExtra(ZipHTMLviewer.EXTRA_FILE_ID, contentFile.getId());
                        if (singleContentFileReaderMode)
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(in);
                    }
                    else if (contentFile.getMIMType().equals(ContentFile.MIMFileType.MIMFileTypeSpin)){
                        Intent in = new Intent(context, SpinPlayerViewActivity.class);
                        // The spin viewer takes the absolute path and ID under literal keys rather
                        // than named constants.
                        in.putExtra("filePath",currentFile.getAbsolutePath());
                        in.putExtra("fileID",contentFile.getId());
                        if (singleContentFileReaderMode)
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(in);
                    }
                    else {

                        // Any MIME type not matched above is handed to another app.
                        openFileExternally(context, contentFile, currentFile.getAbsolutePath());
                    }
                } else {
                    Toast.makeText(context, "File not downloaded.", Toast.LENGTH_LONG).show();
                }

                // Logged after each local-file branch, including the missing-file toast.
                Timber.d("Current File type: %s", contentFile.getMIMType().toString());

            } else {
                Toast.makeText(context, "Content file record not found.", Toast.LENGTH_LONG).show();
            }


            return null;

        };

    }


    /**
     * Starts the image gallery on the selected ID. The ID list is attached only when non-null, so
     * a null list leaves the GALLERY_MODE extra unset.
     */
    private static void loadImageGallery(Context context, String currentFileID, ArrayList<String> fileIds, boolean singleContentFileReaderMode) {

        Intent galleryIntent = new Intent(context, ImageViewerActivity.class);

        if (fileIds != null) {
            galleryIntent.putStringArrayListExtra(ImageViewerActivity.GALLERY_MODE, fileIds);
        }

        galleryIntent.putExtra(ImageViewerActivity.SELECTED_FILE_ID, currentFileID);

        if (singleContentFileReaderMode)
            galleryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(galleryIntent);
    }

    /**
     * Shows one image by first writing it into a new PDF, then opening that file with flag 2 in
     * the same viewer and annotation setup used for PDFs.
     */
    public static void loadImageViewer(Context context, File imageFile, ContentFile contentFile,
                                       String currentFileID, boolean singleContentFileReaderMode) {

        File pdfFile = convertImageToPDF(imageFile,context);

        intializePSPDFKit(2, pdfFile,context,contentFile,currentFileID,singleContentFileReaderMode);

    }

    /**
     * Picks the list being browsed, the fragment's list in portrait layouts and the HelperUtil
     * list otherwise, and keeps only image items in list order. Returns null when that list is
     * null, and an empty list when it holds no images.
     */
    private static ArrayList<String> getFileIdsFromSet() {

        List<ContentFile> fileList;

        if (HelperUtil.appContext.getResources().getBoolean(R.bool.portrait_mode)) {
            fileList = ContentFileListFragment.FragmentContentFiles;
        }
        else {
            fileList = HelperUtil.HelperContentFiles;
        }

        if (fileList != null)
        {
            ArrayList<String> fileIdsList = new ArrayList<>();

            for (ContentFile currentFile : fileList) {
                if (currentFile.getMIMType() == ContentFile.MIMFileType.MIMFileTypeImage ) {
                    fileIdsList.add(currentFile.getId());
                }
            }

            return fileIdsList;
        }

        return null;

    }

    /**
     * Draws the image onto a single PDF page of matching size over a light grey fill and writes it
     * to the path from getOutputFile. A null image skips the writing, and decode or write errors
     * are only logged; the output path is returned either way.
     */
    private static File convertImageToPDF(File imageFile, Context context) {

        File outputFile = getOutputFile(context);

        if(imageFile != null) {
            PdfDocument document = new PdfDocument();
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {

                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                // decodeFile gives null for data it cannot read; throwing here jumps to the catch,
                // so no page is built.
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + imageFile);
                }
                // Page size equals the bitmap size, one pixel to one point, so a 1200 by 800 image
                // gives a 1200 by 800 page numbered 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);

                Canvas canvas = page.getCanvas();

                Paint paint = new Paint();
                paint.setColor(Color.LTGRAY);
                // The grey fill shows through wherever the bitmap is transparent.
                canvas.drawPaint(paint);

                canvas.drawBitmap(bitmap, 0f, 0f, null);

                document.finishPage(page);
                // The finished page no longer needs the bitmap, so its pixel memory is freed
                // before the document is written.
                bitmap.recycle();

                document.writeTo(fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the document even when decoding or writing failed.
                document.close();
            }
        }
        return outputFile;
    }

    /**
     * Names a file in converted_pdfs under external files as PDF_ plus the local time in
     * yyyyMMdd_HHmmss form; Locale.US keeps the digits ASCII on any device locale. If mkdir fails,
     * a toast shows and null is returned.
     */
    private static File getOutputFile(Context context) {
        File folder = new File(context.getExternalFilesDir(null), "converted_pdfs");
        boolean folderReady = true;
        if (!folder.exists()) folderReady = folder.mkdir();

        if (folderReady) {
            final String fileName = "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".pdf";
            return new File(folder, fileName);
        } else {
            Toast.makeText(context, "Folder is not created", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Builds the PDF activity configuration and launches VelriFenPsPdfKitActivity on the given
     * file. Flag 1 passes only the content ID; flag 2 also passes the file's canonical path and
     * the flag value itself, which flag 1 launches lack.
     */
    private static void intializePSPDFKit(int flag,File pdfFile, Context context, ContentFile contentFile
            ,String currentFileID, boolean singleContentFileReaderMode) {


        // A resource chooses between a single-page layout and the automatic layout.
        final PageLayoutMode pageLayoutMode = HelperUtil.appContext.getResources().getBoolean(R.bool.pdfUseSinglePageLayoutByDefault)
                ? PageLayoutMode.SINGLE
                : PageLayoutMode.AUTO;

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove on
        // it would throw UnsupportedOperationException.
        final List<AnnotationTool> annotationTools = new ArrayList<>(Arrays.asList(AnnotationTool.values()));
        annotationTools.remove(AnnotationTool.CAMERA);

        PdfActivityConfiguration.Builder builder = new PdfActivityConfiguration.Builder(context)
                .autosaveEnabled(false)
                .layoutMode(pageLayoutMode)
                .disableDocumentInfoView()
                .enabledAnnotationTools(annotationTools)
                .setSettingsMenuItems(EnumSet.of(
                        SettingsMenuItemType.PAGE_TRANSITION,
                        SettingsMenuItemType.PAGE_LAYOUT,
                        SettingsMenuItemType.SCROLL_DIRECTION,
                        SettingsMenuItemType.SCREEN_AWAKE))

                .layout(R.layout.activity_story_slab_pspdfkit_activity);

        // The title falls back to the file name when the readable name is null or empty.
        if (contentFile.getReadableName() != null && !contentFile.getReadableName().isEmpty()) {
            builder.title(contentFile.getReadableName());

        } else {
            builder.title(contentFile.getFileName());
        }


        // Editing needs both the application-wide setting and a sharable file; the live user's
        // display name is set as annotation author before editing is enabled.
        if (ApplicationModel.getCurrentApplication().getAnnotationsEnabled() && contentFile.isSharable()) {
            PSPDFKitPreferences.get(context).setAnnotationCreator(User.getLiveUser().getDisplayName());
            builder.enableAnnotationEditing();
        } else {
            builder.disableAnnotationEditing();
        }

        final PdfActivityConfiguration configuration = builder.build();

        PdfActivityIntentBuilder intentBuilder = PdfActivityIntentBuilder.fromUri(context, Uri.fromFile(pdfFile))
                .configuration(configuration)
                .activityClass(VelriFenPsPdfKitActivity.class);

        final Intent intent = intentBuilder.build();

        // Any flag other than 1 or 2 adds no extras.
        switch (flag)
        {
            case 1:
                intent.putExtra("contentFileId",currentFileID);
                break;

            case 2:

                try {

                    intent.putExtra("contentFileId", currentFileID);
                    // If resolving the canonical path throws, the content ID is already set but
                    // the path and flag extras are not.
                    intent.putExtra("filePath", pdfFile.getCanonicalPath());
                    intent.putExtra("flag",2);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
        }
        if (singleContentFileReaderMode)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Base function for launching files to view
    public static void openFile(Context context, String contentFileId) {
        // Defaults to launching inside the current task.
        openFile(context, contentFileId, false);
    }

    public static void openFile(Context context, String contentFileId, boolean singleContentFileReaderMode) {

        // The item is marked as being viewed before the lookup, so this happens even when the
        // record is then not found.
        if (context instanceof VelriFenBaseActivity) {
            ((VelriFenBaseActivity) context).setViewingContentFile(contentFileId);
        }

        ContentFile contentFile = ContentFileDAO.getContentFileForID(context, contentFileId);
        Function1<ContentFile,Unit> contentLaunchFunction = getContentLaunchFunction(context, contentFileId, singleContentFileReaderMode);
        if (contentFile != null)
        {

            // AppCompatActivity contexts pass the record and launcher to
            // ContentFilePermissionsCheck; any other context runs the launcher directly.
            if (context instanceof  AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;

                ContentFilePermissionsCheck contentFilePermissionsCheck = new ContentFilePermissionsCheck();
                contentFilePermissionsCheck.checkContentPermissions(activity, contentFile, contentLaunchFunction);
            }
            else {
                contentLaunchFunction.invoke(contentFile);
            }
        }
        else {
            Toast.makeText(context, "Content not found", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens a local file in another app through the FileProvider. Does nothing if the path does
     * not exist, and falls back to the share dialog when the extension has no MIME type or no app
     * accepts the intent.
     */
    public static void openFileExternally(final Context context, final ContentFile contentFile, String currentFilePath)
    {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();

        File file = new File(currentFilePath);
        if (file.exists())
        {
            // Taken from the name itself: the URL parser gives nothing for names with spaces, and
            // the MIME table knows lower-case extensions only.
            String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            // A name with no dot yields the whole name here, since lastIndexOf gives -1 and adding
            // 1 makes the substring start at 0.
            String mimeType = myMime.getMimeTypeFromExtension(extension);

            if (mimeType == null) {
                handlerUnrecognizedFile(context, contentFile);
            } else {

                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The authority is the package name plus ".fileProvider" and has to match the
                // authority declared for the provider, or getUriForFile throws.
                Uri fileUri = FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext()
                                .getPackageName() + ".fileProvider", file);

                intent.setDataAndType(fileUri, mimeType);

                // setFlags replaces any earlier flags; NEW_TASK lets a non-activity context start
                // it, and the read grant lets the receiving app open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    context.startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    handlerUnrecognizedFile(context, contentFile);
                }
            }

        }


    }

    /**
     * Offers to add the item to the share dialog; nothing is queued unless the button is tapped.
     */
    public static void handlerUnrecognizedFile(final Context context, final ContentFile contentFile) {
        new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle("Unrecognized File Type")
                .setMessage("We are unable to open this type of file for viewing. You can send the file via Share+ instead.")
                .setPositiveButton("Share+ This Content", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareDialogFragment.addFile(context, contentFile);
                    }
                })
                .show();
    }

}
