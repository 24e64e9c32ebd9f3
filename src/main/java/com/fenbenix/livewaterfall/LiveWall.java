/*
 * Renders an animated live wallpaper by redrawing a layered scene on a handler loop. Each engine
 * decodes the frame bitmaps into fields of the service, so all engines share those bitmaps and
 * every position and frame counter. drawFrame locks the surface and sets positions once from the
 * first canvas size. It then draws the backgrounds, a waterfall frame, three cloud sprites and a
 * bird, posts the canvas, and reschedules itself every 2 ms while visible. Visibility and surface
 * events start and stop that loop, and onDestroy recycles the bitmaps.
 */
package com.fenbenix.livewaterfall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

public class LiveWall extends WallpaperService {
	int screenWidth,screenHeight;
	Canvas canvas = null;
	Bitmap backgroundBitmap,bgBitmap,bird1Bitmap,bird2Bitmap,bg1Bitmap,bg2Bitmap,bg3Bitmap,
			bg4Bitmap,bg5Bitmap,bg6Bitmap,bg7Bitmap,bg8Bitmap,b11Bitmap,b12Bitmap,b21Bitmap,b22Bitmap;
	Rect bgRect, bird1Rect,backgroundRect,fullRect,cloud1Rect,cloud2Rect,bird1DestRect;
	Paint paint = new Paint();
	Long frameTime, lastAnimTime;
	int hours, minutes, seconds;
	Date currentTime;
	int cloudY2,cloudX2,sprite2X,sprite2Y;
	int cloudFrame;
	/**
	 * initialized stays 0 until the first drawFrame that gets a canvas fills in positions from its
	 * size. scrollX starts at 0, which drawBirds resets on its first call.
	 */
	int scrollX, bgFrame = 0, birdFrame = 0, cloudX1, initialized,birdY;
	/**
	 * speedX and speedY are only ever 1 or -1 and are subtracted from sprite1X and sprite1Y, so a
	 * value of 1 moves the clouds left or up.
	 */
	int speedX = 1, speedY = 1,frameStep=2,spareStep=2,sprite1X,sprite1Y;
	boolean isPaused = false;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees each decoded frame's pixels; the null checks cover a service destroyed before any
		// engine was constructed.
		if (backgroundBitmap != null)
			backgroundBitmap.recycle();
		if (bird1Bitmap != null)
			bird1Bitmap.recycle();
		if (bird2Bitmap != null)
			bird2Bitmap.recycle();
		if (bg1Bitmap != null)
			bg1Bitmap.recycle();
		if (bg2Bitmap != null)
			bg2Bitmap.recycle();
		if (bg3Bitmap != null)
			bg3Bitmap.recycle();
		if (bg4Bitmap != null)
			bg4Bitmap.recycle();
		if (bg5Bitmap != null)
			bg5Bitmap.recycle();
		if (bg6Bitmap != null)
			bg6Bitmap.recycle();
		if (bg7Bitmap != null)
			bg7Bitmap.recycle();
		if (bg8Bitmap != null)
			bg8Bitmap.recycle();
		if (b11Bitmap != null)
			b11Bitmap.recycle();
		if (b12Bitmap != null)
			b12Bitmap.recycle();
		if (b21Bitmap != null)
			b21Bitmap.recycle();
		if (b22Bitmap != null)
			b22Bitmap.recycle();
	}

	private float offset;
	private final Handler handler = new Handler();

	@Override
	public Engine onCreateEngine() {
		return new WallEngine();
	}

	final class WallEngine extends Engine {

		private final Handler drawHandler = new Handler();
		private final Runnable drawRunnable = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private boolean visible = true;

		/**
		 * Every engine built decodes again and overwrites the shared fields, so the newest
		 * engine's bitmaps are the ones all engines draw. bgBitmap and backgroundBitmap come from
		 * the same resource: the first is drawn unscaled, the second stretched to the screen.
		 */
		WallEngine() {
			bgBitmap=BitmapFactory.decodeResource(getResources(),
					R.drawable.bg);
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg);

			bird1Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.birdb1);
			bird2Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.birdb2);

			bg1Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg1);
			bg2Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg2);
			bg3Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg3);
			bg4Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg4);
			bg5Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg5);
			bg6Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg6);
			bg7Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg7);
			bg8Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg8);
			b11Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.b11);
			b12Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.b12);
			b21Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.b21);
			b22Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.b22);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Posting at once restarts the loop that drawFrame keeps alive, and removing the
			// callback stops it while hidden.
			if (visible) {
				drawHandler.post(drawRunnable);
			} else {
				drawHandler.removeCallbacks(drawRunnable);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing visible stops a drawFrame that is already running from rescheduling after
			// the surface is gone.
			this.visible = false;
			drawHandler.removeCallbacks(drawRunnable);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			LiveWall.this.offset = xOffset;
			// Redraws immediately on an offset change, in addition to the timed loop.
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		final void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			try {
				// lockCanvas can return null while the surface is not ready; then nothing is
				// drawn, but the loop still reschedules.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(Color.BLACK);
					canvas.drawBitmap(bgBitmap, 0, 0, paint);
					screenWidth = canvas.getWidth();
					screenHeight = canvas.getHeight();

					// Runs once: centers the cloud sprite and the bird row on the first canvas
					// size and seeds both timers used by drawBG. A later size change does not move
					// them.
					if (initialized == 0) {
						cloudX1 = screenWidth / 2;
						cloudX2 = screenWidth / 2;
						birdY=(screenHeight/2);
						cloudY2 = screenHeight / 2;
						sprite1X = screenWidth / 2;
						sprite1Y = screenHeight / 2;
						sprite2X= screenWidth / 2;
						sprite2Y=screenHeight/2;
						lastAnimTime = System.currentTimeMillis();
						frameTime = System.currentTimeMillis();

						currentTime = new Date();
						seconds = currentTime.getSeconds();
						hours = currentTime.getHours();
						minutes = currentTime.getMinutes();

						initialized = 1;
					}
					
					// The waterfall and the sprites are scaled into rects computed from the screen
					// size, so the call order below sets the layering, with later calls painting
					// on top.
					backgroundRect = new Rect(0, 0, screenWidth, screenHeight);
					fullRect = new Rect(0, 0, screenWidth, screenHeight);
					canvas.drawBitmap(backgroundBitmap, null, backgroundRect,
							null);

					drawBG(canvas);
					drawCloud(canvas);
					drawCloud2(canvas);
					drawCloud3(canvas);
					drawBirds(canvas);
				}
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
				canvas = null;
			}

			// Removing first keeps a single pending callback even when onOffsetsChanged also calls
			// drawFrame; without it, each extra call would start another 2 ms chain.
			drawHandler.removeCallbacks(drawRunnable);
			if (visible) {
				drawHandler.postDelayed(drawRunnable, 2);
			}
		}

		/**
		 * Draws onto the canvas field rather than its parameter, so it is only valid inside
		 * drawFrame's lock. On a 1080x1920 screen the rect spans sprite1X+324 to +540 and
		 * sprite1Y+576 to +960.
		 */
		void drawCloud3(Canvas canvas2) {
			cloud2Rect = new Rect(sprite1X + (screenWidth * 3 / 10), sprite1Y
					+ (screenHeight * 3 / 10), sprite1X + (screenWidth * 2 / 4),
					sprite1Y + (screenHeight * 9 / 18));

			// cloudFrame is shared by all three cloud methods, so it advances by 3 per drawFrame.
			// Values 0-4 pick the first image and 5-9 the second.
			cloudFrame++;

			if (cloudFrame >= 10)
				cloudFrame = 0;

			if (cloudFrame >= 0 && cloudFrame < 5) {
				canvas.drawBitmap(b11Bitmap, null, cloud2Rect, null);

			} else if (cloudFrame >= 5 && cloudFrame <= 10) {
				canvas.drawBitmap(b12Bitmap, null, cloud2Rect, null);
			}

			// Only the first true branch runs, so a matching X edge test skips the Y checks on
			// that call. Moving left from x=0 with speedX=1, x goes to -1 and then -2. At -2 the
			// test -2+1<0 sets speedX to -1, and x steps back to -1.
			if (sprite1X + speedX < 0)
				speedX = -1;
			else if (sprite1X + speedX > screenWidth)
				speedX = 1;
			else if (sprite1Y + speedY < 0)
				speedY = -1;
			else if (sprite1Y + speedY > screenHeight)
				speedY = 1;

			// All three cloud methods move the same sprite1 point, so the clouds travel together 3
			// px per axis per frame.
			sprite1X -= speedX;
			sprite1Y -= speedY;

		}

		void drawCloud2(Canvas canvas2) {
			// Follows the same motion and frame rules as drawCloud3, with a smaller rect at a
			// different offset from sprite1.
			cloud2Rect = new Rect(sprite1X + (screenWidth * 1 / 10), sprite1Y
					+ (screenHeight * 1 / 16), sprite1X + (screenWidth * 1 / 4),
					sprite1Y + (screenHeight * 1 / 8));

			cloudFrame++;

			if (cloudFrame >= 10)
				cloudFrame = 0;

			if (cloudFrame >= 0 && cloudFrame < 5) {
				canvas.drawBitmap(b21Bitmap, null, cloud2Rect, null);

			} else if (cloudFrame >= 5 && cloudFrame <= 10) {
				canvas.drawBitmap(b22Bitmap, null, cloud2Rect, null);
			}

			if (sprite1X + speedX < 0)
				speedX = -1;
			else if (sprite1X + speedX > screenWidth)
				speedX = 1;
			else if (sprite1Y + speedY < 0)
				speedY = -1;
			else if (sprite1Y + speedY > screenHeight)
				speedY = 1;

			sprite1X -= speedX;
			sprite1Y -= speedY;

		}

		void drawCloud(Canvas canvas2) {
			cloud1Rect = new Rect(sprite1X, sprite1Y,
					(sprite1X + (screenWidth) * 1 / 4), sprite1Y
							+ (screenHeight * 1 / 8));
			cloudFrame++;

			if (cloudFrame >= 10)
				cloudFrame = 0;

			if (cloudFrame >= 0 && cloudFrame < 5) {
				canvas.drawBitmap(b11Bitmap, null, cloud1Rect, null);

			} else if (cloudFrame >= 5 && cloudFrame <= 10) {
				canvas.drawBitmap(b12Bitmap, null, cloud1Rect, null);
			}

			if (sprite1X + speedX < 0)
				speedX = -1;
			else if (sprite1X + speedX > screenWidth)
				speedX = 1;
			else if (sprite1Y + speedY < 0)
				speedY = -1;
			else if (sprite1Y + speedY > screenHeight)
				speedY = 1;

			sprite1X -= speedX;
			sprite1Y -= speedY;

		}

		void drawBG(Canvas canvas) {

			// advance the waterfall frame at most once every 16 ms
			frameTime = System.currentTimeMillis();
			// lastAnimTime moves only when a step is taken, so there is at most one step per call,
			// and a full 40-step cycle lasts at least 640 ms.
			if (frameTime - lastAnimTime >= 16) {
				bgFrame++;
				if (bgFrame >= 40)
					bgFrame = 0;
				lastAnimTime = frameTime;
			}

			bgRect = new Rect(0, 0, screenWidth, screenHeight);

			// Frames map to images in fives, but the inclusive bounds from 20 onward shift them:
			// 15-20 draw bg4, 21-25 bg5, 26-30 bg6, 31-35 bg7 and 36-39 bg8.
			if (bgFrame >= 0 && bgFrame < 5)
				canvas.drawBitmap(bg1Bitmap, null, bgRect, null);
			else if (bgFrame >= 5 && bgFrame < 10) {
				canvas.drawBitmap(bg2Bitmap, null, bgRect, null);

			} else if (bgFrame >= 10 && bgFrame < 15) {
				canvas.drawBitmap(bg3Bitmap, null, bgRect, null);

			} else if (bgFrame >= 15 && bgFrame <= 20) {
				canvas.drawBitmap(bg4Bitmap, null, bgRect, null);

			} else if (bgFrame >= 20 && bgFrame <= 25) {
				canvas.drawBitmap(bg5Bitmap, null, bgRect, null);

			} else if (bgFrame >= 25 && bgFrame <= 30) {
				canvas.drawBitmap(bg6Bitmap, null, bgRect, null);

			} else if (bgFrame >= 30 && bgFrame <= 35) {
				canvas.drawBitmap(bg7Bitmap, null, bgRect, null);

			} else if (bgFrame >= 35 && bgFrame <= 40) {
				canvas.drawBitmap(bg8Bitmap, null, bgRect, null);

			}

		}

		void drawBirds(Canvas canvas) {

			// scrollX runs from -screenWidth up to 0, so cloudX1 slides from 0 toward the right
			// edge. On the first call, 0 becomes 4 and is reset at once. With a width of 1080, the
			// bird crosses in 270 frames at 4 px each.
			scrollX += 4;
			cloudX1 = scrollX + screenWidth;
			cloudX2 = cloudX1 + screenWidth;

			if (scrollX >= 0) {
				scrollX = -screenWidth;
				cloudX1 = scrollX + screenWidth;
				cloudX2 = cloudX1 + screenWidth;
			}

			frameTime = System.currentTimeMillis();
			// birdFrame alternates between 0 and 1 on each call, so the two bird images swap on
			// every drawn frame.
			birdFrame++;
			if (birdFrame >= 2)
				birdFrame = 0;

			bird1Rect = new Rect(cloudX1, birdY,
					(cloudX1 + (screenWidth) * 1 / 4), birdY
							+ (screenHeight * 1 / 8));
			bird1DestRect = new Rect(cloudX1, birdY, (cloudX1
					+ (screenWidth) * 1 / 4), birdY + (screenHeight * 1 / 8));

			fullRect = new Rect(0, 0, screenWidth, screenHeight);

			if (birdFrame >= 0 && birdFrame <= 0)
				canvas.drawBitmap(bird1Bitmap, null, bird1Rect, null);
			if (birdFrame > 0 && birdFrame < 2)
				canvas.drawBitmap(bird2Bitmap, null, bird1DestRect, null);

		}

	}

}
