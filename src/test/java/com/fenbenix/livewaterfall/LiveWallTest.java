package com.fenbenix.livewaterfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

// instrumented, so that LiveWall's System.currentTimeMillis() reads Robolectric's clock
@Config(instrumentedPackages = "com.fenbenix.livewaterfall")
@RunWith(RobolectricTestRunner.class)
public class LiveWallTest {
	private static final int W = 400, H = 800;
	private LiveWall wall;
	private LiveWall.WallEngine engine;
	private Bitmap screen;

	@Before
	public void showWallpaper() throws ReflectiveOperationException {
		wall = Robolectric.setupService(LiveWall.class);
		engine = (LiveWall.WallEngine) wall.onCreateEngine();
		screen = BitmapSurface.attach(engine, W, H).bitmap;
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int colour(Bitmap image) {
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	@Test
	public void visibleFrameDrawsWaterfallSpriteAndBird() {
		assertEquals(colour(wall.bg1Bitmap), screen.getPixel(W / 2, H / 4));
		// first sprite at mid-screen, a quarter wide and an eighth high
		assertEquals(colour(wall.b11Bitmap), screen.getPixel(W / 2 + W / 8, H / 2 + H / 16));
		// the third sprite, 3/10 to 1/2 of the screen right of and below the first
		assertEquals(colour(wall.b11Bitmap), screen.getPixel(W * 9 / 10, H * 9 / 10));
		// the bird starts at the left edge, its top at mid-screen; the first frame shows birdb2
		assertEquals(colour(wall.bird2Bitmap), screen.getPixel(W / 8, H / 2 + H / 16));
	}

	@Test
	public void noFrameWhileHiddenOrAfterSurfaceGoes() {
		engine.onVisibilityChanged(false);
		assertNoFrameDrawn();
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(null);
		assertNoFrameDrawn();
	}

	private void assertNoFrameDrawn() {
		screen.eraseColor(Color.TRANSPARENT);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Color.TRANSPARENT, screen.getPixel(W / 2, H / 4));
	}

	@Test
	public void waterfallAdvancesAfter16msAndWrapsAfter40Steps() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(15));
		engine.drawFrame();
		assertEquals(0, wall.bgFrame);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		engine.drawFrame();
		assertEquals(1, wall.bgFrame);

		wall.bgFrame = 39;
		engine.drawFrame();
		assertEquals(colour(wall.bg8Bitmap), screen.getPixel(W / 2, H / 4));
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		engine.drawFrame();
		assertEquals(0, wall.bgFrame);
		assertEquals(colour(wall.bg1Bitmap), screen.getPixel(W / 2, H / 4));
	}

	@Test
	public void spriteTurnsOnlyAtTheScreenEdges() throws ReflectiveOperationException {
		// landscape, the sprite inside the screen and moving down: it keeps its course
		BitmapSurface.attach(engine, 800, 400);
		wall.sprite1X = 600;
		wall.sprite1Y = 200;
		wall.speedY = -1;
		engine.drawFrame();
		assertEquals(-1, wall.speedY);
	}
}
