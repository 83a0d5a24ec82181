/*
 * Stand-in for the device's media store, which only a device has: a ContentProvider that the host
 * registers under MediaStore's authority, answering the audio and video queries with the files of
 * one folder. Like the media store, it asks the caller for READ_EXTERNAL_STORAGE.
 */
package host;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class MediaStoreProvider extends ContentProvider {
    private static final String[][] TYPES = {
        {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"ogg", "audio/ogg"}, {"m4a", "audio/mp4"},
        {"flac", "audio/flac"}, {"mp4", "video/mp4"}, {"webm", "video/webm"}, {"mkv", "video/x-matroska"},
        {"3gp", "video/3gpp"},
    };

    private final File folder;

    public MediaStoreProvider(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Rows of the folder's files of the uri's kind (audio or video), sorted by "column [ASC|DESC]". */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike the media store, this query ignores selection and selectionArgs, so every file of
        // the uri's kind comes back, and a null projection fails here instead of giving all
        // columns.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading " + uri + " requires " + Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        String kind = uri.getPathSegments().get(1) + "/";
        List<Object[]> rows = new ArrayList<>();
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String mimeType = mimeType(files[i].getName());
            if (mimeType != null && mimeType.startsWith(kind)) {
                rows.add(row(projection, i + 1, files[i], mimeType));
            }
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int column = indexOf(projection, order[0]);
            // Values are compared as strings, so an _ID of 10 sorts before 2, where the media
            // store sorts numbers by value; only the first sort column is read.
            Comparator<Object[]> comparator = Comparator.comparing(row -> String.valueOf(row[column]));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object[] row(String[] projection, long id, File file, String mimeType) {
        String name = file.getName();
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case MediaStore.MediaColumns._ID: row[i] = id; break;
                case MediaStore.MediaColumns.TITLE: row[i] = name.substring(0, name.lastIndexOf('.')); break;
                case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = name; break;
                case MediaStore.MediaColumns.DATA: row[i] = file.getAbsolutePath(); break;
                case MediaStore.MediaColumns.MIME_TYPE: row[i] = mimeType; break;
                // ARTIST and ALBUM_ID are fixed values in this stub, while the media store fills
                // them from each file's tags.
                case MediaStore.Audio.AudioColumns.ARTIST: row[i] = MediaStore.UNKNOWN_STRING; break;
                case MediaStore.Audio.AudioColumns.ALBUM_ID: row[i] = 0L; break;
                default: throw new IllegalArgumentException("Unknown column " + projection[i]);
            }
        }
        return row;
    }

    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String[] type : TYPES) {
            if (type[0].equals(extension)) {
                return type[1];
            }
        }
        return null;
    }

    private static int indexOf(String[] projection, String column) {
        for (int i = 0; i < projection.length; i++) {
            if (projection[i].equals(column)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown sort column " + column);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store stand-in is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in is read only");
    }
}
