// Stand-in for the cocos2d engine's text menu item: a tap calls its target's method by name, with the item
// as the sender.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;

public class CCMenuItemFont extends CCLabel {
	private Object target;
	private String selector;

	public static CCMenuItemFont item(String value, Object target, String selector) {
		CCMenuItemFont item = new CCMenuItemFont();
		item.string = value;
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (Exception e) {
			throw new RuntimeException(selector, e);
		}
	}
}
