/*
 * Turns an Android Uri into a filesystem path string, or null when no path can be found. getPath
 * first sorts document Uris by provider authority, using the three is*Document checks.
 * External-storage documents become a path at once. Download and media documents are rewritten
 * into a content Uri, with an optional _id selection for media. Any other Uri is kept as given.
 * The result is then either queried through the ContentResolver for its _data column or, for a
 * file scheme, read straight from its path.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class PathUtil {
    /**
     * Lint's NewApi warning is suppressed because the DocumentsContract calls run only behind the
     * SDK 19 check below.
     */
    @SuppressLint({"NewApi"})
    public static String getPath(Context context, Uri uri) {
        String selection;
        Uri contentUri;
        boolean isKitKat = Build.VERSION.SDK_INT >= 19;
        String[] selectionArgs = null;
        // Short-circuit order matters here: isDocumentUri is reached only on SDK 19 or later.
        // Non-document Uris go on unchanged with no selection.
        if (!isKitKat || !DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            contentUri = uri;
            selection = null;
        } else if (isExternalStorageDocument(uri)) {
            // The id must contain a colon; split[1] is the text after the first colon. For example
            // primary:DCIM/a.jpg gives the external storage root plus /DCIM/a.jpg, and the volume
            // part is ignored.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            return Environment.getExternalStorageDirectory() + "/" + split[1];
        } else if (isDownloadsDocument(uri)) {
            // The id must be numeric here, because Long.valueOf parses it outside the try block
            // below.
            contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue());
            selection = null;
        } else if (isMediaDocument(uri)) {
            // Media ids have the form type:rowId; for example image:42 selects the images table
            // and row 42 through the _id=? selection.
            String[] docParts = DocumentsContract.getDocumentId(uri).split(":");
            String type = docParts[0];
            if ("image".equals(type)) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            // For a type other than image, video or audio, uri still holds the document Uri, and
            // the _id selection is applied to it as well.
            selection = "_id=?";
            contentUri = uri;
            selectionArgs = new String[]{docParts[1]};
        } else {
            contentUri = uri;
            selection = null;
        }
        // Content Uris are resolved by reading the _data column, which holds a file path.
        if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                // query can return null. The next call then throws, and that exception, like a
                // missing _data column, is caught below and becomes null.
                cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                // Only the first row is used; an empty result gives null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndexOrThrow);
                }
                return null;
            } catch (Exception e) {
                return null;
            } finally {
                // The cursor is closed on every exit, including the early return of the path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (!"file".equalsIgnoreCase(contentUri.getScheme())) {
            return null;
        } else {
            return contentUri.getPath();
        }
    }

    /**
     * Each authority check compares against a fixed provider authority and is false when the Uri
     * has no authority.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
