package com.velrifen.helper.utilities;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

/**
 * Unpacks an HTML5 or Spin package into an app-private folder named after the content file,
 * keeping its folders so relative links in the pages still resolve.
 */
public class ZipDecompressor {

    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp"};

    private final String zipPath;
    private final File targetDir;
    private final List<File> extractedFiles = new ArrayList<>();

    public ZipDecompressor(Context context, String zipPath, String fileName) {
        this.zipPath = zipPath;
        // fileName is used as a path under the files dir, so a '/' in it makes nested folders.
        this.targetDir = new File(context.getFilesDir(), "unzipped/" + fileName);
    }

    public void unzip() {
        extractedFiles.clear();
        // A re-open unpacks again, so files of an older version of the package don't linger.
        deleteRecursively(targetDir);
        // The result is not checked; if the folder cannot be made, each write fails and lands in
        // the catch below.
        targetDir.mkdirs();

        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator keeps a sibling such as "unzipped/ab" from passing a prefix
            // check for "unzipped/a". The canonical form resolves ".." first.
            String targetRoot = targetDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // Entries such as "../x" would land outside the package folder.
                if (!out.getCanonicalPath().startsWith(targetRoot)) {
                    Timber.w("Skipped zip entry outside the target folder: %s", entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made even when the archive lists no directory entries for
                // them.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // copy reads only the current entry, because the ZipInputStream reports end at
                    // the entry's end. Only the output stream is closed here.
                    copy(zip, os);
                }
                extractedFiles.add(out);
            }
        } catch (IOException e) {
            // Files written before the failure stay in extractedFiles, and the getters return
            // them.
            Timber.e(e, "Unzipping %s failed", zipPath);
        }
        // Sorted so "the first" file below does not depend on the order inside the archive.
        Collections.sort(extractedFiles);
    }

    /**
     * The package's entry page: index.html, else the first .html file; null when there is none.
     */
    public File getHTMLfile() {
        // Any folder's index.html counts, in any case; the first by path wins. A ".htm" file never
        // matches the second loop.
        for (File file : extractedFiles) {
            if (file.getName().equalsIgnoreCase("index.html")) return file;
        }
        for (File file : extractedFiles) {
            if (file.getName().toLowerCase(Locale.US).endsWith(".html")) return file;
        }
        return null;
    }

    /**
     * Matched by extension, ignoring case, in path order; empty when there are none.
     */
    public List<File> getImageFiles() {
        List<File> images = new ArrayList<>();
        for (File file : extractedFiles) {
            String name = file.getName().toLowerCase(Locale.US);
            for (String extension : IMAGE_EXTENSIONS) {
                if (name.endsWith(extension)) {
                    images.add(file);
                    break;
                }
            }
        }
        return images;
    }

    // The Spin settings file; null when the package has none.
    public File getJsonFile() {
        // The first .json file by path, from any folder.
        for (File file : extractedFiles) {
            if (file.getName().toLowerCase(Locale.US).endsWith(".json")) return file;
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static void deleteRecursively(File file) {
        // A missing folder lists null, and delete then just returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }
}
