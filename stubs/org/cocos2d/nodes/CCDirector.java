// Stand-in for the cocos2d engine's director: keeps the attached view, the running scene and whether
// it is paused; draws nothing, so the frame settings have nothing to act on.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector sharedDirector;
	private View view;
	private CCScene runningScene;
	private boolean paused;

	public static CCDirector sharedDirector() {
		if (sharedDirector == null) sharedDirector = new CCDirector();
		return sharedDirector;
	}

	public void attachInView(View view) {
		this.view = view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/** The attached view's display size, in pixels. */
	public CGSize winSize() {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return new CGSize(metrics.widthPixels, metrics.heightPixels);
	}

	public void setDeviceOrientation(int orientation) {
	}

	public void setScreenSize(int width, int height) {
	}

	public void setAnimationInterval(float interval) {
	}

	public void setDisplayFPS(boolean display) {
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public boolean isPaused() {
		return paused;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void end() {
		runningScene = null;
		view = null;
		sharedDirector = null;
	}
}
