/*
 * Robolectric tests of the launch path: SplashActivity opens Page1, Page1's button opens About,
 * and Back on Page1 opens Exit. nextStarted, which the other tests import, takes the next intent
 * from the activity's shadow queue and returns its class name, so successive calls see successive
 * starts.
 */
package com.fenbenix.livewaterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensPage1AndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(Page1.class.getName(), nextStarted(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void page1ButtonOpensAbout() {
		Page1 page = Robolectric.buildActivity(Page1.class).setup().get();
		page.findViewById(R.id.about).performClick();
		assertEquals(About.class.getName(), nextStarted(page));
	}

	@Test
	public void backOnPage1OpensExitAndFinishes() {
		Page1 page = Robolectric.buildActivity(Page1.class).setup().get();
		// Called directly: Page1's override starts Exit and finishes instead of the default Back
		// handling.
		page.onBackPressed();
		assertEquals(Exit.class.getName(), nextStarted(page));
		assertTrue(page.isFinishing());
	}
}
