package app.content.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

// The bundled content database. Its tables and rows come from assets/content.sql
// the first time any screen opens it.
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "content.db";
    public static final String SCRIPT = "content.sql";

    public final Context context;

    public DatabaseHelper(Context context) {
        // Version 1 with no upgrade steps means onCreate runs only when content.db does not exist
        // yet. An existing file is opened as it is.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    // Opens the database once, which creates it from the bundled script when it does not exist yet.
    public void createDatabase() {
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements are split at a semicolon that ends a line. A semicolon followed by a newline
        // inside a string literal would also split there.
        try (Scanner statements = new Scanner(context.getAssets().open(SCRIPT), "UTF-8").useDelimiter(";\\s*\\n")) {
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable script fails the first
            // open instead.
            throw new IllegalStateException("cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
