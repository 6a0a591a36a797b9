package com.evsara.vegasslotfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class Macros {
	public static float scaleX = 1, scaleY = 1;

	/** The scale that fits the 960x640 design size, which the activity sets, to the director's window. */
	public static void INIT_SIZE_SCALE() {
		CGSize size = CCDirector.sharedDirector().winSize();
		scaleX = size.width / 960;
		scaleY = size.height / 640;
	}
}
