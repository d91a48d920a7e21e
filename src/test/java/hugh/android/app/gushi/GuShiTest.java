/*
 * Runs GuShi under Robolectric against a fresh copy of the bundled gushi.db and drives it as a
 * user would: list taps by position, menu items, the back key, dialog buttons and touch events on
 * the story text. setUp drops the database singletons and copies the file again, so each test
 * starts on the first page in simplified mode, and the test that corrupts the file cannot affect
 * the next one. Tests check row counts, titles, toasts, dialogs and the intents started toward
 * other apps, and with activity resolution checked they reach the fallbacks shown when nothing
 * handles those intents.
 */
package hugh.android.app.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.android.internal.view.menu.ContextMenuBuilder;

import hugh.android.app.common.AboutMe;
import hugh.android.app.common.FavoriteDatabase;
import hugh.android.app.common.GushiDatabase;
import hugh.android.app.common.SetActivity;
import hugh.android.app.common.Settings;
import hugh.android.app.common.TxtView;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * GuShi's jobs on the bundled gushi.db: paging, search, details, lookups, favourites, the story,
 * exit, the error report, and the menu that opens settings and about.
 */
@RunWith(RobolectricTestRunner.class)
public class GuShiTest {

	/**
	 * The app's copy of the bundled database, which setUp restores and the last test overwrites.
	 */
	private static final String DB = "/data/data/hugh.android.app.gushi/databases/gushi.db";
	private GuShi activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		// The database is closed and the singletons cleared before copyDatabase, so a file
		// corrupted by a previous test is replaced and reopened.
		GushiDatabase.closeDatabase();
		GushiDatabase.instance = null;
		FavoriteDatabase.instance = null;
		Settings.traditional = false;
		GushiDatabase.copyDatabase(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// Closing here lets the next setUp overwrite the file.
		GushiDatabase.closeDatabase();
	}

	private void start() {
		activity = Robolectric.setupActivity(GuShi.class);
		list = (ListView) activity.findViewById(R.id.list);
	}

	private void tap(int position) {
		// The view may be null because IdiomClickListener uses only the position.
		list.performItemClick(null, position, position);
	}

	private void menu(int id) {
		activity.onCreateOptionsMenu(new RoboMenu(activity));
		shadowOf(activity).clickMenuItem(id);
	}

	private String row(int position) {
		// A SimpleAdapter item is the row's HashMap, whose text holds all four values, so
		// contains() can check the idiom.
		return list.getAdapter().getItem(position).toString();
	}

	private void back() {
		// A fresh key event has a repeat count of 0, which onKeyDown requires.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void noActivities() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	@Test
	public void listLoadsTheNextPageAtItsEnd() {
		start();
		assertEquals(20, list.getAdapter().getCount());
		// Putting row 19 on screen makes the scroll listener call nextPage after layout; 10 more
		// rows come back, giving 30, and more turns false.
		list.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, list.getAdapter().getCount());
		assertTrue(row(29).contains("指鹿为马"));
	}

	@Test
	public void searchListsMatchesAndEmptyFieldBringsPagesBack() {
		start();
		EditText search = (EditText) activity.findViewById(R.id.search);
		// setText fires SearchWatcher at once, so the count is checked right away; an empty field
		// restores the first page.
		search.setText("龙");
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(row(1).contains("叶公好龙"));
		search.setText("");
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void detailsShowFieldsHideEmptyOnesAndBackReturnsToList() {
		start();
		tap(4);
		assertEquals("如虎添翼", activity.getTitle().toString());
		View explanation = list.getAdapter().getView(1, null, list);
		assertTrue(((TextView) explanation.findViewById(R.id.item_idiom_pinyin)).getText().toString().startsWith("好像老虎"));
		// An idiom field that is empty for this idiom is hidden rather than shown blank.
		assertEquals(View.GONE, list.getAdapter().getView(4, null, list).getVisibility());
		back();
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void traditionalShowsCimuTAndConvertedTexts() {
		// Set before start so the first list already uses cimu_t and details convert their texts.
		Settings.traditional = true;
		start();
		assertTrue(row(0).contains("畫龍點睛"));
		tap(0);
		assertEquals("畫龍點睛", activity.getTitle().toString());
		assertEquals("錦上添花", IdiomAdapter.contents[3]);
	}

	@Test
	public void synonymInDatabaseOpensItsDetailsElseChengYu() {
		start();
		tap(0);
		// Position 3 in details holds a related idiom found in the table, so its own details open;
		// after the next tap lands on one that is not found, the other app starts with the text in
		// the idiom extra.
		tap(3);
		assertEquals("锦上添花", activity.getTitle().toString());
		tap(4);
		assertEquals("雪上加霜", activity.getTitle().toString());
		tap(3);
		Intent chengyu = shadowOf(activity).getNextStartedActivity();
		assertEquals("hugh.android.app.chengyu", chengyu.getComponent().getPackageName());
		assertEquals("祸不单行", chengyu.getStringExtra("idiom"));

		noActivities();
		// With resolution checked, the same tap shows a dialog naming the needed app instead.
		tap(3);
		assertEquals("需要 成语词典", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void favoritesAddListOpenRemoveAndClear() {
		start();
		// The third row has _id 3; favorites then hold it and the first row, and opening and
		// toggling the first favorite removes it.
		tap(2);
		menu(R.id.menu_favorite);
		assertTrue(FavoriteDatabase.isFavorite(3));
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		back();
		tap(0);
		menu(R.id.menu_favorite);
		menu(R.id.menu_favorites);
		assertEquals(2, list.getAdapter().getCount());
		tap(0);
		menu(R.id.menu_favorite);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		menu(R.id.menu_clear);
		// The confirm dialog's positive button runs ClearFavoritesListener, which leaves an empty
		// list.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(FavoriteDatabase.isFavorite(3));
	}

	@Test
	public void menuOpensSettingsAndAbout() {
		start();
		menu(R.id.menu_settings);
		assertEquals(SetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		menu(R.id.menu_about);
		assertEquals(AboutMe.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storySelectionCopiesClosesAndLooksUp() {
		start();
		tap(0);
		// Position 6 in details opens the story; idling lets the story text lay out before the
		// touch events are sent.
		tap(6);
		shadowOf(Looper.getMainLooper()).idle();
		TxtView text = (TxtView) activity.findViewById(R.id.editTxt);
		View panel = activity.findViewById(R.id.panel);
		assertTrue(text.getText().toString().startsWith("南北朝时"));

		ContextMenuBuilder contextMenu = new ContextMenuBuilder(activity);
		text.createContextMenu(contextMenu);
		assertEquals("划生字查字典", contextMenu.getItem(0).getTitle().toString());
		// The context menu's first item puts the text into selecting mode, so the following drag
		// selects instead of scrolling.
		contextMenu.performIdentifierAction(0, 0);
		assertTrue(text.isSelecting());

		// Two pixels above the first baseline keeps the drag from x 1 to x 60 on the first line.
		float y = text.getLayout().getLineBaseline(0) - 2;
		long t = SystemClock.uptimeMillis();
		text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, y, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, y, 0));
		assertEquals(View.VISIBLE, panel.getVisibility());
		String selected = ((EditText) activity.findViewById(R.id.query)).getText().toString();
		assertTrue(selected.length() > 0);
		assertEquals(text.getText().subSequence(text.getSelectionStart(), text.getSelectionEnd()).toString(), selected);

		// Copy puts the selection on the clipboard, shows a toast and hides the panel.
		activity.findViewById(R.id.gp_btn_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(selected, clipboard.getText().toString());
		assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, panel.getVisibility());

		// The dictionary button starts another app's class with the selection in the zi extra;
		// with resolution checked, it shows a dialog instead.
		activity.findViewById(R.id.gp_btn_zidian).performClick();
		Intent zidian = shadowOf(activity).getNextStartedActivity();
		assertEquals("hugh.android.app.zidian.ZiDian", zidian.getComponent().getClassName());
		assertEquals(selected, zidian.getStringExtra("zi"));
		noActivities();
		activity.findViewById(R.id.gp_btn_zidian).performClick();
		assertEquals("需要 新华字典", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// Back from the story returns to the same idiom's details.
		back();
		assertEquals(View.GONE, activity.findViewById(R.id.story).getVisibility());
		assertEquals("画龙点睛", activity.getTitle().toString());
	}

	@Test
	public void backOnListAsksToExitNoStaysNeutralOpensMarket() {
		start();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出成语故事吗？", shadowOf(dialog).getMessage().toString());
		// Negative only dismisses the dialog; neutral opens the market.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		back();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://"));
	}

	@Test
	public void unreadableDatabaseShowsErrorReport() throws Exception {
		FileOutputStream out = new FileOutputStream(DB);
		// Data that is not a database makes the first load in onCreate fail, so the catch shows
		// the error report.
		out.write(new byte[4096]);
		out.write("not a database".getBytes());
		out.close();
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String report = ((TextView) dialog.findViewById(R.id.edit)).getText().toString();
		assertTrue(report.startsWith("错误报告:"));
		assertTrue(report.contains("APP_V:成语故事1.0"));

		// Positive mails the report text; in the next dialog, neutral restarts the splash.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(report, mail.getStringExtra(Intent.EXTRA_TEXT));
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("hugh.android.app.common.SplashActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
