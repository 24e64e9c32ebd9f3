package com.fenbenix.livewaterfall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/**
 * Plays the screen's part for a wallpaper engine: what the engine draws on its surface lands in
 * a bitmap. Under Robolectric the engine's own holder gives no canvas.
 */
class BitmapSurface extends BaseSurfaceHolder {
	final Bitmap bitmap;

	private BitmapSurface(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Puts a bitmap surface in place of the engine's own holder. */
	static BitmapSurface attach(WallpaperService.Engine engine, int width, int height)
			throws ReflectiveOperationException {
		BitmapSurface surface = new BitmapSurface(width, height);
		Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		holder.setAccessible(true);
		holder.set(engine, surface);
		return surface;
	}

	@Override
	public Canvas lockCanvas() {
		return new Canvas(bitmap);
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public void onUpdateSurface() {
	}

	@Override
	public void onRelayoutContainer() {
	}

	@Override
	public boolean onAllowLockCanvas() {
		return true;
	}
}
