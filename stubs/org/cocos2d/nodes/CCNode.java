// Stand-in for the cocos2d engine's node: keeps its children and tag; draws nothing, so scale is not kept.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int tag;

	public void addChild(CCNode child) {
		children.add(child);
		child.parent = this;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.children.remove(this);
		parent = null;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setScaleX(float scaleX) {
	}

	public void setScaleY(float scaleY) {
	}
}
