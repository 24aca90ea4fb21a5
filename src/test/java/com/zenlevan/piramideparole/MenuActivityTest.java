/*
 * Checks the start menu under Robolectric. Before each test a new menu is built from the package's
 * launch intent, and each test clicks buttons and reads the intent recorded as started. Mode
 * buttons change only which button is green and which boolean extra the start button adds. The
 * share and store buttons start chooser and view intents.
 */
package com.zenlevan.piramideparole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private MenuActivity menu;

	/** Starts the activity that the launcher would start: the manifest's MAIN/LAUNCHER entry. */
	@Before
	public void launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenlevan.piramideparole");
		// asSubclass fails unless the launcher entry names MenuActivity or a subclass, so this
		// also checks the manifest.
		menu = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(MenuActivity.class), launch).setup().get();
	}

	private int backgroundOf(int id) {
		return shadowOf(menu.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private Intent click(int id) {
		menu.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns and gives null when nothing more
		// was started.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void launcherOpensTheMenuWithTrainingSelected() {
		TextView appName = menu.findViewById(R.id.applicationname);
		assertEquals("Piramide di Parole", appName.getText().toString());
		assertNotNull(appName.getTypeface());
		assertEquals(R.drawable.button_green, backgroundOf(R.id.moyen));
		assertEquals(R.drawable.button, backgroundOf(R.id.easy));
		assertEquals(R.drawable.button, backgroundOf(R.id.hard));
		// Each tracker hit is written to the log under the tag Analytics, so a screen view is
		// found by scanning those lines for one naming MainActivity.
		boolean screenViewSent = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			screenViewSent |= item.msg.contains("MainActivity") && item.msg.contains("screenview");
		}
		assertTrue(screenViewSent);
	}

	@Test
	public void eachModeStartsTheGameWithItsFlag() {
		Intent training = click(R.id.cparti);
		assertEquals(MainActivity.class.getName(), training.getComponent().getClassName());
		// Training, the default mode, adds no extras at all.
		assertNull(training.getExtras());

		menu.findViewById(R.id.easy).performClick();
		assertEquals(R.drawable.button_green, backgroundOf(R.id.easy));
		assertEquals(R.drawable.button, backgroundOf(R.id.moyen));
		Intent easy = click(R.id.cparti);
		assertTrue(easy.getBooleanExtra("comefromeasy", false));
		// Nothing else was queued: clicking a mode button starts no activity.
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.findViewById(R.id.hard).performClick();
		assertEquals(R.drawable.button, backgroundOf(R.id.easy));
		Intent hard = click(R.id.cparti);
		assertTrue(hard.getBooleanExtra("comefromhard", false));
		// Choosing hard after easy replaces the easy flag instead of adding to it.
		assertFalse(hard.hasExtra("comefromeasy"));

		menu.findViewById(R.id.moyen).performClick();
		assertNull(click(R.id.cparti).getExtras());
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		Intent chooser = click(R.id.rate_me);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT, and its text carries the store
		// details link for this package.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("details?id=com.zenlevan.piramideparole"));
	}

	@Test
	public void storeLinksOpenTheMarket() {
		Intent search = click(R.id.settings);
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market://search?q=pub:Sample-Studio", search.getDataString());
		Intent rate = click(R.id.more_app);
		assertEquals("market://details?id=com.zenlevan.piramideparole", rate.getDataString());
	}

	@Test
	public void storeLinksFallBackToTheWebWithoutAStoreApp() {
		String web = "http://play.google.com/store/apps/details?id=com.zenlevan.piramideparole";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web link resolves, and checkActivities(true) makes starting an unresolvable
		// intent throw, so the market link fails and the button falls back to the web address.
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		assertEquals(web, click(R.id.more_app).getDataString());
	}
}
