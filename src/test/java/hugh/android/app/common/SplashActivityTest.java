/*
 * Runs the launcher's splash with its background work made synchronous, then checks that it starts
 * GuShi and reports OK under the LCG and ODB status keys. Finally it builds GuShi from that intent
 * and expects a first page of 20 rows.
 */
package hugh.android.app.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import hugh.android.app.gushi.GuShi;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: the launcher's splash loads the settings, copies the database and opens GuShi. Also the
 * README's start command: it prints what GuShi then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void startOpensTheIdiomList() {
		// Drops the open database and singleton so the splash has to copy and open the file again.
		GushiDatabase.closeDatabase();
		GushiDatabase.instance = null;
		// Runs AsyncTasks inline, so the splash's work finishes before idle returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuShi.class.getName(), next.getComponent().getClassName());
		assertEquals("OK.", Settings.status.get("LCG"));
		assertEquals("OK.", Settings.status.get("ODB"));

		GuShi gushi = Robolectric.buildActivity(GuShi.class, next).setup().get();
		ListView list = (ListView) gushi.findViewById(hugh.android.app.gushi.R.id.list);
		assertEquals(20, list.getAdapter().getCount());
		System.out.println(gushi.getTitle() + " " + Settings.status);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
			System.out.println(row.get("cimu") + "  " + row.get("py"));
		}
	}
}
