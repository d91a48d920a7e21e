/*
 * Holds the app's display preferences in static fields and moves them to and from the shared
 * preferences file hugh_conf. load uses each field's current value as the default for a missing
 * key, and save writes the same six keys back. status keeps step results in insertion order;
 * InitTask also writes to it.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Settings {
	
	public static Map status=new LinkedHashMap();
	public static boolean traditional=false;
	public static int fontSize=20;
	/**
	 * These values are not read by load or written by save.
	 */
	public static int lineGap=70;
	public static int sizeOffset=10;
	public static int fontColor=0xFF000000;
	public static int bgColor=0xFFFCD285;
	public static boolean firstRun=true;
	public static boolean pinyin=true;
	public static ArrayList history=new ArrayList();
	
	/**
	 * 读出配置信息
	 * @param c
	 */
	public static void load(Context c){
		
		try{
			SharedPreferences settings=c.getSharedPreferences("hugh_conf", Context.MODE_PRIVATE);
			// A zh_TW locale makes traditional the default before S_T is read, so a saved choice
			// still wins: such a device shows traditional until false is saved.
			Locale loc=Locale.getDefault();
			String locale=String.format("%s_%s", loc.getLanguage(),loc.getCountry());
			if("zh_TW".equals(locale))
				traditional=true;
			traditional=settings.getBoolean("S_T", traditional);
			pinyin=settings.getBoolean("PY", pinyin);
			fontColor=settings.getInt("FONT_COLOR", fontColor);
			bgColor=settings.getInt("BG_COLOR", bgColor);
			fontSize=settings.getInt("FONT_SIZE", fontSize);
			firstRun=settings.getBoolean("FIRST",firstRun);
			status.put("LC", "OK.");
		}catch(Exception e){
			status.put("LC", "F!");//recorded when loading the settings fails
		}
		
	}

	public static void save(Context context){
		
		SharedPreferences settings = context.getSharedPreferences("hugh_conf", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean("S_T", traditional);
		editor.putBoolean("PY", pinyin);
		editor.putInt("FONT_COLOR", fontColor);
		editor.putInt("BG_COLOR", bgColor);
		editor.putInt("FONT_SIZE", fontSize);
		editor.putBoolean("FIRST", firstRun);
		
		// commit writes to storage before it returns.
		editor.commit();
		
	}

}
