/*
 * Opens the SQLite database at version 1 and, on first use, creates its one table of package names
 * and link strings.
 */
package app.elrenia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QrDatabaseHelper extends SQLiteOpenHelper {

    private static final String QR_DATABASE_NAME = "QRDatabase.db";

    private static final int QR_DATABASE_VERSION = 1;

    public static final String QR_TABLE_NAME = "qr_table";

    public QrDatabaseHelper(Context context) {
        this(context, QR_DATABASE_NAME, null, QR_DATABASE_VERSION);
    }

    QrDatabaseHelper(Context context, String name,
                     SQLiteDatabase.CursorFactory factory, int version) {
        // The name argument is ignored; every instance opens QR_DATABASE_NAME.
        super(context, QR_DATABASE_NAME, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce varchar lengths, so longer links and package names are stored
        // whole.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + QR_TABLE_NAME + " (qrid integer primary key autoincrement, packageName varchar(30), bitmapPath varchar(30))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
