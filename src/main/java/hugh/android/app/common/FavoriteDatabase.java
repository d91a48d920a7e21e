/*
 * Keeps the user's favorites in a separate SQLite file, favorite_app, through a lazily created
 * singleton helper. getInstance(context) must run before any static method, because they all read
 * the static instance. Each entry copies the id and three text columns of a record and gets
 * today's date when added; queryAll lists entries newest date first.
 */
package hugh.android.app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoriteDatabase extends SQLiteOpenHelper
{
	public static FavoriteDatabase instance = null;

	private FavoriteDatabase(final Context context)
    {
        super(context, "favorite_app", null, 1);
    }

	public static FavoriteDatabase getInstance(final Context context)
	{
		if(instance == null)
		{
			instance = new FavoriteDatabase(context);
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
        // _id is the primary key, so adding an id that is already stored makes execSQL throw an
        // SQLException.
        String sql_tab = "create table favorite (_id integer primary key,cimu text,cimu_t text,py text,date datetime) ;";
        db.execSQL(sql_tab);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * gushi must hold id, cimu, cimu_t and py in positions 0 to 3; a non-numeric id throws
	 * NumberFormatException.
	 */
	public static void addFavorite(final String[] gushi) {
		SQLiteDatabase db = instance.getReadableDatabase();
		db.execSQL("insert into favorite(_id,cimu,cimu_t,py,date) values(?,?,?,?,date('now'))", new Object[]{Integer.parseInt(gushi[0]), gushi[1], gushi[2], gushi[3]});
	}

	/**
	 * True when at least one row has this _id.
	 */
	public static boolean isFavorite(final int id) {
		boolean result = false;
		SQLiteDatabase db = instance.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from favorite  where _id = "+id, null);
		if(cursor.getCount() > 0)
		{
			result = true;
		}
		if(cursor!=null){cursor.close();}
		return result;
	}

	public static void removeById(final int id) {
		SQLiteDatabase db = instance.getReadableDatabase();
		db.execSQL("delete from favorite where _id = "+id);
	}

	public static Cursor queryAll() {
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery("select * from favorite order by date desc", null);
	}

	public static void clearAll() {
		SQLiteDatabase db = instance.getReadableDatabase();
		db.execSQL("delete from favorite");
	}
}
