/*
 * Robolectric tests of Exit: the rate prompt, the online and offline panels, the promo list and
 * banner, and the buttons. visit builds a fully set-up Exit. The @Before clears
 * ConnectionDetector's singleton so that the detector binds to this test's application, whose
 * connectivity the offline test changes. Dialogs are read back through
 * ShadowDialog.getLatestDialog, and started intents through the shadow's queue.
 */
package com.fenbenix.livewaterfall;

import static com.fenbenix.livewaterfall.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import unnamed.ConnectionDetector;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Before
	public void forgetEarlierTestsApplication() throws ReflectiveOperationException {
		// the shared ConnectionDetector keeps the application context of the test that made it
		Field instance = ConnectionDetector.class.getDeclaredField("instance");
		// The field is private, so reflection must open it. Setting the static to null makes the
		// next getInstance create a fresh detector.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static Exit visit() {
		return Robolectric.buildActivity(Exit.class).setup().get();
	}

	@Test
	public void noDismissesThePromptUntilTheNextVisit() {
		visit();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.NO_button).performClick();
		assertFalse(prompt.isShowing());
		// The prompt shows again on a second visit, so NO stores no choice.
		visit();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void yesOpensTheStoreAndEndsThePrompt() {
		Exit exit = visit();
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.YES_button).performClick();
		assertFalse(prompt.isShowing());
		assertEquals("market://details?id=com.fenbenix.livewaterfall",
				shadowOf(exit).getNextStartedActivity().getDataString());
		// getBoolean's default is true, so reading false proves that YES wrote RATEME as false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(exit).getBoolean("RATEME", true));
		visit();
		// The latest dialog is still the first one, so the second visit opened no new prompt.
		assertEquals(prompt, ShadowDialog.getLatestDialog());
	}

	@Test
	public void onlineShowsPromoAppsAndBanner() {
		Exit exit = visit();
		assertEquals(View.VISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
		// The promo list is the first child of recyclerView_layout, with one TextView for each
		// promo_apps entry.
		ViewGroup promo = (ViewGroup) ((ViewGroup) exit.findViewById(R.id.recyclerView_layout)).getChildAt(0);
		String[] apps = exit.getResources().getStringArray(R.array.promo_apps);
		assertEquals(apps.length, promo.getChildCount());
		// This checks entry 1, so promo_apps must hold at least two entries. Its text is the name
		// before ';', and a tap opens the store page of the package after it.
		assertEquals(apps[1].split(";")[0], ((TextView) promo.getChildAt(1)).getText().toString());
		promo.getChildAt(1).performClick();
		assertEquals("market://details?id=" + apps[1].split(";")[1],
				shadowOf(exit).getNextStartedActivity().getDataString());
		// The Ad container's first child is the banner layout, which holds just the one view that
		// loadBanner adds.
		ViewGroup banner = (ViewGroup) ((ViewGroup) exit.findViewById(R.id.Ad)).getChildAt(0);
		assertEquals(1, banner.getChildCount());
	}

	@Test
	public void offlineShowsTheOtherPanelWithoutPromoApps() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isConnected returns false, so Exit takes its offline branch.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Exit exit = visit();
		assertEquals(View.VISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
		assertEquals(View.GONE, exit.findViewById(R.id.recyclerView_layout).getVisibility());
	}

	@Test
	public void buttonsOpenPreviewOrPage1OrFinish() {
		Exit exit = visit();
		// Set to 1 first so that the preview button's reset to 0 can be seen.
		SplashActivity.launchState = 1;
		exit.findViewById(R.id.preview).performClick();
		assertEquals(0, SplashActivity.launchState);
		assertEquals(Preview.class.getName(), nextStarted(exit));
		// On this screen rateme opens Page1, not the store.
		exit.findViewById(R.id.rateme).performClick();
		assertEquals(Page1.class.getName(), nextStarted(exit));
		exit.onBackPressed();
		// Back leaves Exit open; only the exit button finishes it.
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.exit).performClick();
		assertTrue(exit.isFinishing());
	}
}
