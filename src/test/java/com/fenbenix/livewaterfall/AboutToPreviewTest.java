/*
 * Robolectric tests of About's menu and buttons, then of SetWall and Preview. openAbout builds a
 * fresh About before each test and keeps the menu group whose visibility the tests read.
 * StartTest.nextStarted takes the next started intent from the shadow's queue, so repeated calls
 * see starts in order. SplashActivity.launchState is static and carries over between tests, so
 * each test that depends on it sets it first.
 */
package com.fenbenix.livewaterfall;

import static com.fenbenix.livewaterfall.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutToPreviewTest {
	private About about;
	private View menu;

	@Before
	public void openAbout() {
		about = Robolectric.buildActivity(About.class).setup().get();
		menu = about.findViewById(R.id.group);
	}

	@Test
	public void moreTogglesTheMenuAndATapElsewhereClosesIt() {
		// more1 toggles the group: the first click shows it and the second hides it. The third
		// click reopens it so that the tap on touch has a menu to close.
		about.findViewById(R.id.more1).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		about.findViewById(R.id.more1).performClick();
		assertEquals(View.INVISIBLE, menu.getVisibility());
		about.findViewById(R.id.more1).performClick();
		about.findViewById(R.id.touch).performClick();
		assertEquals(View.INVISIBLE, menu.getVisibility());
	}

	@Test
	public void menuEntriesOpenTheStoreAndCloseTheMenu() {
		// The menu is opened first so the test can see that choosing an entry closes it again.
		about.findViewById(R.id.more1).performClick();
		about.findViewById(R.id.rateme).performClick();
		// The store URI carries the app's own package id.
		assertEquals("market://details?id=com.fenbenix.livewaterfall",
				shadowOf(about).getNextStartedActivity().getDataString());
		assertEquals(View.INVISIBLE, menu.getVisibility());

		about.findViewById(R.id.more1).performClick();
		about.findViewById(R.id.moreapps).performClick();
		assertEquals("market://search?q=pub:" + about.getString(R.string.publisher),
				shadowOf(about).getNextStartedActivity().getDataString());
		assertEquals(View.INVISIBLE, menu.getVisibility());
	}

	@Test
	public void nextOpensSetWallAndShowsTheInterstitialOnceLoaded() {
		about.findViewById(R.id.next).performClick();
		assertEquals(SetWall.class.getName(), nextStarted(about));
		assertTrue(about.isFinishing());
		// No toast appears before the main looper runs, because Interstitial.loadAd only posts the
		// loaded callback. Idling runs that callback: ShowOnLoadListener calls show, which toasts
		// "Ad".
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backReturnsToPage1() {
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
		assertEquals(Page1.class.getName(), nextStarted(about));
	}

	@Test
	public void setWallResetsLaunchStateAndOpensPreview() {
		// Set to 1 first so that the click's reset to 0 can be seen.
		SplashActivity.launchState = 1;
		SetWall setWall = Robolectric.buildActivity(SetWall.class).setup().get();
		setWall.findViewById(R.id.set).performClick();
		assertEquals(0, SplashActivity.launchState);
		assertEquals(Preview.class.getName(), nextStarted(setWall));
	}

	@Test
	public void previewOpensTheLiveWallpaperPreviewThenFinishesOnReturn() {
		// With 0, Preview's onResume starts the system preview instead of finishing.
		SplashActivity.launchState = 0;
		ActivityController<Preview> controller = Robolectric.buildActivity(Preview.class).setup();
		Intent preview = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(controller.get(), LiveWall.class), preview
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertFalse(controller.get().isFinishing());
		// Pausing then resuming is the return from the system preview. launchState is now 1, so
		// the second onResume finishes Preview.
		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
	}
}
