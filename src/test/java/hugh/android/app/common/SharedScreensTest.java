/*
 * Drives the settings, about and download screens of the common package under Robolectric and
 * checks what they save, start and show, plus the text conversion and the screen logging. Helpers
 * wrap menu clicks, dialog buttons and the queue of started activities. setUp resets the static
 * Settings that every test shares.
 */
package hugh.android.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens and dialogs of hugh.android.app.common: settings, traditional text, about, the
 * download dialog, and screen tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

	/**
	 * The simplified sample shown in the settings preview; the round trip through traditional must
	 * restore it exactly.
	 */
	private static final String PREVIEW = "点石成金：传说仙人用手指一点，石头就变成了金子。比喻把不好的东西改成好的东西。";

	@Before
	public void setUp() {
		// Settings are static and outlive each test, so every test starts simplified, at size 20,
		// in opaque black.
		Settings.traditional = false;
		Settings.fontSize = 20;
		Settings.fontColor = 0xFF000000;
	}

	private static void menu(Activity activity, int id) {
		// The menu is inflated into a RoboMenu first so that clickMenuItem can find the id.
		activity.onCreateOptionsMenu(new RoboMenu(activity));
		shadowOf(activity).clickMenuItem(id);
	}

	private static void press(int button) {
		// Idling the main looper afterwards lets the posted work of the click, such as dismissing
		// or starting, finish before the asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent started() {
		// Each call removes one intent from the queue, so the calls must follow the order of the
		// starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void noActivities() {
		// With checks on, Robolectric throws ActivityNotFoundException when no activity resolves
		// an intent, which brings out the screens' fallback toasts and dialogs.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	private static SharedPreferences stored() {
		// The preferences file the settings screen saves to, read directly to see what was
		// persisted.
		return RuntimeEnvironment.getApplication().getSharedPreferences("hugh_conf", Context.MODE_PRIVATE);
	}

	@Test
	public void settingsSizeColourTraditionalSaveAndReopen() {
		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		// The size is progress plus 10: 8 gives 18 here, 5 gives 15 and 10 gives 20 in the next
		// test.
		set.sizeSeekBar.setProgress(8);
		assertEquals("字体大小[18]", set.sizeLabel.getText().toString());
		assertEquals(18f, set.preview.getTextSize(), 0.1f);

		set.preview.performClick();
		// In this picker the swatch is child 0, and the red, green and blue bars are children 1 to
		// 3.
		ViewGroup picker = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		((SeekBar) picker.getChildAt(1)).setProgress(200);
		((SeekBar) picker.getChildAt(2)).setProgress(0);
		((SeekBar) picker.getChildAt(3)).setProgress(0);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.rgb(200, 0, 0), set.preview.getCurrentTextColor());

		// Three clicks turn it on, off and on again, so it ends checked and S_T is saved as true;
		// the hint shows only while traditional is on.
		set.traditionalToggle.performClick();
		assertTrue(set.preview.getText().toString().startsWith("點石成金：傳說"));
		assertEquals(View.VISIBLE, set.hint.getVisibility());
		set.traditionalToggle.performClick();
		assertEquals(PREVIEW, set.preview.getText().toString());
		assertEquals(View.GONE, set.hint.getVisibility());
		set.traditionalToggle.performClick();

		set.findViewById(R.id.set_ok).performClick();
		assertTrue(set.isFinishing());
		assertEquals(18, stored().getInt("FONT_SIZE", 0));
		assertEquals(Color.rgb(200, 0, 0), stored().getInt("FONT_COLOR", 0));
		assertTrue(stored().getBoolean("S_T", false));

		// A new screen reads the saved preferences, so size, toggle and converted preview come
		// back.
		SetActivity again = Robolectric.setupActivity(SetActivity.class);
		assertEquals("字体大小[18]", again.sizeLabel.getText().toString());
		assertTrue(again.traditionalToggle.isChecked());
		assertTrue(again.preview.getText().toString().startsWith("點石成金"));
	}

	@Test
	public void settingsResetCancelBackAndMenuSave() {
		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		set.sizeSeekBar.setProgress(5);
		// The reset button and the reset menu item both return progress to 10, which is size 20.
		set.findViewById(R.id.set_reset).performClick();
		assertEquals("字体大小[20]", set.sizeLabel.getText().toString());
		set.sizeSeekBar.setProgress(5);
		menu(set, R.id.menu_reset);
		assertEquals(10, set.sizeSeekBar.getProgress());
		set.sizeSeekBar.setProgress(5);
		set.findViewById(R.id.set_cancel).performClick();
		assertTrue(set.isFinishing());
		// Cancel finishes without writing anything, so FONT_SIZE stays absent.
		assertFalse(stored().contains("FONT_SIZE"));

		SetActivity back = Robolectric.setupActivity(SetActivity.class);
		back.sizeSeekBar.setProgress(5);
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
		// Back also discards the change, leaving the static size at 20.
		assertEquals(20, Settings.fontSize);

		SetActivity save = Robolectric.setupActivity(SetActivity.class);
		save.sizeSeekBar.setProgress(5);
		menu(save, R.id.menu_save);
		assertTrue(save.isFinishing());
		assertEquals(15, stored().getInt("FONT_SIZE", 0));
	}

	@Test
	public void conversionUsesPhrasesBeforeCharactersBothWays() {
		// The same simplified character turns into different traditional ones depending on the
		// two-character phrase it is in, so phrases must be matched before single characters; null
		// passes through as null.
		assertEquals("頭髮頭痛發現", TextConverter.toTraditional("头发头痛发现"));
		assertEquals("头发头痛发现", TextConverter.toSimplified("頭髮頭痛發現"));
		assertNull(TextConverter.toTraditional(null));
	}

	@Test
	public void aboutButtonsLinksImageAndUpArrow() {
		AboutMe about = Robolectric.setupActivity(AboutMe.class);
		// The about screen reuses the set_ok, set_cancel and set_reset ids for its three buttons.
		about.findViewById(R.id.set_ok).performClick();
		assertTrue(started().getDataString().startsWith("market://search"));
		about.findViewById(R.id.set_cancel).performClick();
		assertTrue(started().getDataString().startsWith("mailto:feedback@app-site.example?subject="));
		about.findViewById(R.id.set_reset).performClick();
		assertTrue(started().getDataString().startsWith("market://search"));

		TextView guide = (TextView) about.findViewById(R.id.guide);
		assertTrue(guide.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) guide.getText()).getSpans(0, guide.length(), URLSpan.class);
		// The guide text carries nine link spans, and the movement method makes them clickable.
		assertEquals(9, links.length);
		links[0].onClick(guide);
		assertEquals("http://www.app-site.example/?p=101", started().getDataString());

		// The first tap starts another package's app; with resolution checked, the same tap and
		// the mail button fall back to toasts.
		about.findViewById(R.id.ticket).performClick();
		assertEquals("com.tencent.mm", started().getComponent().getPackageName());
		noActivities();
		about.findViewById(R.id.ticket).performClick();
		assertEquals("请安装微信后再打开！", ShadowToast.getTextOfLatestToast());
		about.findViewById(R.id.set_cancel).performClick();
		assertEquals("没有找到邮件应用！", ShadowToast.getTextOfLatestToast());

		// The up arrow finishes the screen.
		menu(about, android.R.id.home);
		assertTrue(about.isFinishing());
	}

	@Test
	public void downloadDialogMarketAboutAndDownload() {
		Activity activity = Robolectric.setupActivity(AboutMe.class);
		CommonDialogs.showDownloadDialog(activity, "成语词典", R.string.chengyu_apk);
		// Positive opens the market, neutral opens AboutMe, and negative queues a download.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(started().getDataString().startsWith("market://"));
		CommonDialogs.showDownloadDialog(activity, "成语词典", R.string.chengyu_apk);
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(AboutMe.class.getName(), started().getComponent().getClassName());
		CommonDialogs.showDownloadDialog(activity, "成语词典", R.string.chengyu_apk);
		press(DialogInterface.BUTTON_NEGATIVE);
		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		// The download helper enqueues exactly one request, with the URI read from the string
		// resource and the name passed in as its title.
		assertEquals(1, shadowOf(downloads).getRequestCount());
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		assertEquals("https://downloads.example/android/apk/chengyu.apk", shadowOf(request).getUri().toString());
		assertEquals("成语词典", shadowOf(request).getTitle().toString());
	}

	@Test
	public void everyScreenLogsItsNameWhileTracked() {
		// SetActivity runs to destroy and AboutMe only to pause, so each screen must have logged
		// its class name, under the gushi tag, by pause at the latest.
		Robolectric.buildActivity(SetActivity.class).setup().pause().stop().destroy();
		Robolectric.buildActivity(AboutMe.class).setup().pause();
		String logged = ShadowLog.getLogsForTag("gushi").toString();
		assertTrue(logged.contains(SetActivity.class.getName()));
		assertTrue(logged.contains(AboutMe.class.getName()));
	}
}
