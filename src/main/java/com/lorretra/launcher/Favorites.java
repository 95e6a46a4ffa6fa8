package com.lorretra.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The launcher's favorites, the items on its home screen, as read-only content: a row for each
 * icon the running launcher's workspace holds, with its id, title and container (-100 the
 * desktop, -101 the hotseat).
 */
public class Favorites extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.lorretra.launcher.settings/favorites");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "container"});
        Launcher launcher = Launcher.getInstance();
        if (launcher == null) {
            return cursor;
        }
        // The views are read on the UI thread, which binds and moves them, not on the binder thread.
        FutureTask<Cursor> rows = new FutureTask<>(() -> {
            Workspace workspace = launcher.getWorkspace();
            for (int i = 0; i < workspace.getChildCount(); i++) {
                ViewGroup icons = ((CellLayout) workspace.getChildAt(i)).getShortcutsAndWidgets();
                for (int j = 0; j < icons.getChildCount(); j++) {
                    ShortcutInfo item = (ShortcutInfo) icons.getChildAt(j).getTag();
                    cursor.addRow(new Object[]{item.id, item.title, -100});
                }
            }
            return cursor;
        });
        launcher.runOnUiThread(rows);
        try {
            return rows.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
