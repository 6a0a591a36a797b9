// Stand-in for the cocos2d engine's OpenGL view: a plain view, it renders nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
