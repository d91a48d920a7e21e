/*
 * Gives static access to a bundled read-write SQLite file whose records are in table sample_cygs.
 * copyDatabase copies gushi.db from the assets into the app's databases folder. getInstance then
 * creates the helper and opens that file once, and the query methods share the static database
 * handle. The helper's onCreate and onUpgrade do nothing, since the schema comes with the copied
 * file.
 */
package hugh.android.app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class GushiDatabase extends SQLiteOpenHelper
{
	public static GushiDatabase instance = null;
	/**
	 * Shared handle used by every static query; getInstance and ensureOpen open it and
	 * closeDatabase closes it.
	 */
	public static SQLiteDatabase database = null;

	private GushiDatabase(final Context context)
    {
        super(context, "gushi", null, 1);
    }

	public static GushiDatabase getInstance(final Context context)
	{
		if(instance == null)
		{
			instance = new GushiDatabase(context);
			openDatabase();
		}
		return instance;
	}
	
	/**
	 * Returns 20 rows from offset start through the LIMIT clause "start,20"; start 40 yields rows
	 * 41 to 60 in table order.
	 */
	public static Cursor queryPage(final int start) 
	{
		ensureOpen();
		return database.query("sample_cygs", new String[]{"_id","cimu","cimu_t","py"}, null, null, null, null, null, start+","+20);
	}
	
	/**
	 * Substring match on cimu: condition "ab" becomes the argument %ab%, and any % or _ inside
	 * condition acts as a wildcard.
	 */
	public static Cursor search(String condition)
	{
		ensureOpen();
		return database.query("sample_cygs", new String[]{"_id","cimu","cimu_t","py"}, "cimu like ?", new String[]{"%"+condition+"%"}, null, null, null);
	}

	// Copies the bundled database from the assets unless a file of the same size is already there.
	public static void copyDatabase(final Context context) throws IOException
	{
		final File outPath = new File("/data/data/hugh.android.app.gushi/databases/");
		if (!outPath.exists()) {
			outPath.mkdirs();
		}
		// A missing file is created empty and marked NF!, so the copy below fills it.
		final File file = new File("/data/data/hugh.android.app.gushi/databases/gushi.db");
		if (!file.exists()) {
			file.createNewFile();
			Settings.status.put("DBK", "NF!");
		} else {
			// Compares the asset size from available() with the file length. On a match it skips
			// the copy with status OK.; otherwise it recreates the file empty, marks it BF., and
			// copies.
			final InputStream asset = context.getAssets().open("gushi.db");
			final int size = asset.available();
			asset.close();
			if (file.length() == size) {
				Settings.status.put("DBK", "OK.");
				return;
			} else {
				file.delete();
				file.createNewFile();
				Settings.status.put("DBK", "BF.");
			}
		}
		final InputStream is = context.getAssets().open("gushi.db");
		final OutputStream os = new FileOutputStream("/data/data/hugh.android.app.gushi/databases/gushi.db");
		final byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KB chunks until read no longer returns a positive count.
		while ((length = is.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}
		os.flush();
		os.close();
		is.close();
	}
    
	private static void openDatabase() {
		final String db_path = "/data/data/hugh.android.app.gushi/databases/gushi.db";
		database = SQLiteDatabase.openDatabase(db_path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	private static void ensureOpen() {
		if (database == null || !database.isOpen()) {
			openDatabase();
		}
	}

	public static void closeDatabase() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	/**
	 * Returns every listed column for one row, or an empty cursor if no _id matches.
	 */
	public static Cursor queryById(int id) {
		return database.query("sample_cygs", new String[]{"_id","cimu","cimu_t","py","js","cc","jy","fy","yf","gs"}, "_id = "+id, null, null, null, null);
	}

	/**
	 * Returns the _id of the first row whose cimu or cimu_t equals zi exactly, or -1 when none
	 * matches.
	 */
	public static int findId(String zi) {
		ensureOpen();
		Cursor cursor = database.query("sample_cygs", new String[]{"_id"}, "cimu = ? or cimu_t = ?", new String[]{zi, zi}, null, null, null);
		if(cursor.getCount() > 0) {
			cursor.moveToFirst();
			final int id = cursor.getInt(0);
			cursor.close();
			return id;
		}else {
			cursor.close();
			return -1;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
