/*
 * Drives the idiom browser on one ListView. Table pages, search results and favorites all pass
 * through addRows into the shared rows list, and showList displays them. showDetails swaps in
 * IdiomAdapter over one idiom's fields, and the story view replaces the list. The mode field
 * decides what a tap, back and resume do, while current and IdiomAdapter.contents carry the open
 * idiom between details, story, lookups and favorites. Database failures are caught and shown in
 * CommonDialogs' error dialog. The listener classes forward scroll, tap and text events to
 * nextPage, open and search.
 */
package hugh.android.app.gushi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import hugh.android.app.common.CommonDialogs;
import hugh.android.app.common.FavoriteDatabase;
import hugh.android.app.common.GushiDatabase;
import hugh.android.app.common.MyActivity;
import hugh.android.app.common.SetActivity;
import hugh.android.app.common.Settings;
import hugh.android.app.common.TextConverter;

/**
 * 主界面: the idiom list with its search field, an idiom's details, its story, and the favorites.
 */
public class GuShi extends MyActivity {

	/**
	 * Read by IdiomAdapter to inflate its rows.
	 */
	public static Context appContext;

	/**
	 * LIST shows rows through a SimpleAdapter; DETAILS reuses the same ListView with an
	 * IdiomAdapter; STORY hides the list behind the story view.
	 */
	static final int LIST=0;
	static final int DETAILS=1;
	static final int STORY=2;

	int mode=LIST;
	/**
	 * True while the list pages through the whole table, false for search results and favorites.
	 */
	boolean paging=true;
	/**
	 * Whether the last query filled a whole page of 20; once false, nextPage stops asking.
	 */
	boolean more=true;
	/**
	 * First visible row saved when the list gives way to details, so back can scroll to it; a
	 * lookup from details leaves it unchanged.
	 */
	int listPosition=0;
	/**
	 * id, cimu, cimu_t and py of the idiom shown, in the order addFavorite takes them.
	 */
	String[] current;
	/**
	 * The one list the SimpleAdapter reads; it is cleared and refilled in place, so nextPage only
	 * has to call notifyDataSetChanged to show appended rows.
	 */
	final ArrayList<HashMap<String,String>> rows=new ArrayList<HashMap<String,String>>();
	SimpleAdapter adapter;
	ListView list;
	View story;
	TextView storyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gushi);
		// Set before the databases open, since IdiomAdapter reads it once details show.
		appContext=getApplicationContext();
		list=(ListView)findViewById(R.id.list);
		story=findViewById(R.id.story);
		storyText=(TextView)findViewById(R.id.editTxt);
		list.setOnItemClickListener(new IdiomClickListener(this));
		list.setOnScrollListener(new PageScrollListener(this));
		((EditText)findViewById(R.id.search)).addTextChangedListener(new SearchWatcher(this));
		// Only GushiDatabase and the first page are inside the try; on failure adapter stays null,
		// which onResume checks.
		FavoriteDatabase.getInstance(appContext);
		try{
			GushiDatabase.getInstance(appContext);
			showPage();
		}catch(Exception e){
			CommonDialogs.showErrorDialog(this, e);
		}
	}

	/**
	 * Appends the cursor's _id, cimu, cimu_t and py to the rows, then closes it.
	 */
	final void addRows(Cursor cursor){
		while(cursor.moveToNext()){
			HashMap<String,String> row=new HashMap<String,String>();
			// Takes the first four columns by index but keys them by name, so those columns must
			// include _id for open and cimu, cimu_t and py for showList.
			for(int i=0;i<4;i++){
				row.put(cursor.getColumnName(i), cursor.getString(i));
			}
			rows.add(row);
		}
		// With 30 rows the first page gives 20, so more is true, and the second gives 10, so it is
		// false; a table of exactly 40 needs a third, empty query before more turns false.
		more=cursor.getCount()==20;
		// Closes the cursor it was given, so every caller must pass a fresh one.
		cursor.close();
	}

	final void showList(int position){
		mode=LIST;
		setTitle(R.string.app_name);
		story.setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);
		// A new adapter on each call makes the first line follow the current Settings.traditional
		// and also replaces an IdiomAdapter left from details.
		adapter=new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[]{Settings.traditional?"cimu_t":"cimu","py"}, new int[]{android.R.id.text1,android.R.id.text2});
		list.setAdapter(adapter);
		list.setSelection(position);
	}

	final void showPage(){
		rows.clear();
		paging=true;
		// Not caught here; onCreate and search wrap the call.
		addRows(GushiDatabase.queryPage(0));
		showList(0);
	}

	/**
	 * The list's end was reached: adds the next 20 idioms when paging through the table.
	 */
	final void nextPage(){
		// Skips details and story, search and favorites results, and a table already read to its
		// end.
		if(mode!=LIST||!paging||!more){
			return;
		}
		try{
			// The row count doubles as the offset: with 20 rows loaded, the query starts at row
			// 20.
			addRows(GushiDatabase.queryPage(rows.size()));
			adapter.notifyDataSetChanged();
		}catch(Exception e){
			CommonDialogs.showErrorDialog(this, e);
		}
	}

	final void search(String text){
		try{
			// The watcher trims the text, so a field of only spaces also brings paging back.
			if(text.length()==0){
				showPage();
				return;
			}
			rows.clear();
			// Turns paging off so that reaching the end of the results does not append table pages
			// to them.
			paging=false;
			addRows(GushiDatabase.search(text));
			showList(0);
		}catch(Exception e){
			CommonDialogs.showErrorDialog(this, e);
		}
	}

	final void showFavorites(){
		rows.clear();
		paging=false;
		// Favorites reuse the same rows and list, with paging off like search.
		addRows(FavoriteDatabase.queryAll());
		showList(0);
	}

	/**
	 * Shows py, js, cc, jy, fy, yf and gs beside their titles, in traditional characters when set.
	 */
	final void showDetails(int id){
		try{
			Cursor cursor=GushiDatabase.queryById(id);
			cursor.moveToFirst();
			String[] texts=new String[7];
			for(int i=0;i<texts.length;i++){
				// Columns 3 to 9 fill texts 0 to 6, so texts[0] is the same py column that current
				// takes last.
				texts[i]=cursor.getString(i+3);
				if(Settings.traditional){
					texts[i]=TextConverter.toTraditional(texts[i]);
				}
			}
			// Read before the cursor closes; toggleFavorite and onResume rely on it later.
			current=new String[]{cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)};
			cursor.close();
			// Set before the adapter is made, because open and IdiomAdapter both read this static
			// array.
			IdiomAdapter.contents=texts;
			mode=DETAILS;
			setTitle(Settings.traditional?current[2]:current[1]);
			story.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
			list.setAdapter(new IdiomAdapter(this));
		}catch(Exception e){
			CommonDialogs.showErrorDialog(this, e);
		}
	}

	/**
	 * A tap on a listed idiom opens it; in details, a tap on 近义 or 反义 looks that idiom up and
	 * one on 成语故事 shows the story.
	 */
	final void open(int position){
		if(mode==LIST){
			// Saved before showDetails replaces the adapter and the scroll position with it.
			listPosition=list.getFirstVisiblePosition();
			showDetails(Integer.parseInt(rows.get(position).get("_id")));
		}else if(position==3||position==4){
			lookup(IdiomAdapter.contents[position]);
		}else if(position==6){
			mode=STORY;
			storyText.setText(IdiomAdapter.contents[6]);
			list.setVisibility(View.GONE);
			story.setVisibility(View.VISIBLE);
		}
	}

	final void lookup(String text){
		try{
			int id=GushiDatabase.findId(text);
			// A negative id means the text is not in the table, so CommonDialogs hands it to
			// another app.
			if(id>=0){
				showDetails(id);
			}else{
				CommonDialogs.openChengYu(this, text);
			}
		}catch(Exception e){
			CommonDialogs.showErrorDialog(this, e);
		}
	}

	final void toggleFavorite(){
		// The list has no open idiom; in STORY, current still holds the idiom whose story shows.
		if(mode==LIST){
			return;
		}
		int id=Integer.parseInt(current[0]);
		if(FavoriteDatabase.isFavorite(id)){
			FavoriteDatabase.removeById(id);
			CommonDialogs.showToast(this, getString(R.string.fav_removed), false);
		}else{
			FavoriteDatabase.addFavorite(current);
			CommonDialogs.showToast(this, getString(R.string.fav_added), false);
		}
	}

	/**
	 * Back leaves the story for the details, the details for the list, and on the list asks to exit.
	 */
	final void back(){
		if(mode==STORY){
			// Only the visibility changes, because the list still holds the details adapter.
			mode=DETAILS;
			story.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}else if(mode==DETAILS){
			// Rebuilds the adapter over rows, which still hold the page, search results or
			// favorites shown before details.
			showList(listPosition);
		}else{
			CommonDialogs.showExitDialog(this);
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		// Redraws with what the settings screen may have changed.
		if(mode==DETAILS){
			// Re-reads the open idiom so the title and texts follow a changed traditional setting.
			showDetails(Integer.parseInt(current[0]));
		}else if(mode==LIST&&adapter!=null){
			showList(list.getFirstVisiblePosition());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acting only on the first key event keeps a held back key from stepping back several
		// times.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.gushi, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		switch(mi.getItemId())
		{
			// The up arrow behaves exactly like the back key.
			case android.R.id.home:
				back();
				return true;
			case R.id.menu_favorite:
				toggleFavorite();
				return true;
			case R.id.menu_favorites:
				showFavorites();
				return true;
			case R.id.menu_clear:
				// Nothing is cleared until the dialog's listener runs.
				CommonDialogs.showConfirmDialog(this, new ClearFavoritesListener(this));
				return true;
			case R.id.menu_settings:
				startActivity(new Intent(this, SetActivity.class));
				return true;
			case R.id.menu_about:
				CommonDialogs.openAbout(this);
				return true;
			default:
				return super.onOptionsItemSelected(mi);
		}
	}
}
