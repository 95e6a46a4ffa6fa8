/*
 * Reads, inserts and deletes package-to-link rows in qr_table, opening the database for each call
 * and closing it before returning.
 */
package app.elrenia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class QrCodeDao {
    private final QrDatabaseHelper dbHelper;

    public QrCodeDao(Context context) {
        dbHelper = new QrDatabaseHelper(context);
    }

    public int deleteByPackage(String pkg) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int i = database.delete(QrDatabaseHelper.QR_TABLE_NAME, "packageName=?",
                new String[]{pkg});
        database.close();
        return i;
    }

    /**
     * Always inserts, so saving a package twice leaves two rows, and getBitmapPath returns
     * whichever the query yields first. Returns the new row id, or -1 on failure.
     */
    public long saveBitmapPath(String pkg, String url) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("packageName", pkg);
        contentValues.put("bitmapPath", url);
        long value = database.insert(QrDatabaseHelper.QR_TABLE_NAME, null, contentValues);
        database.close();
        return value;
    }

    /**
     * Null when the package has no row; a stored "null" string comes back as is.
     */
    public String getBitmapPath(String pk) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("qr_table", new String[]{"bitmapPath"}, "packageName=?",
                new String[]{pk}, null, null, null);
        String res = null;
        if (cursor.moveToNext()) {
            res = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return res;
    }
}
