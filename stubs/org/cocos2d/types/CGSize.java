// Stand-in for the cocos2d engine's CGSize: a width and a height.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	public CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
