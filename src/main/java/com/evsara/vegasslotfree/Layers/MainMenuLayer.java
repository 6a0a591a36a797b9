/*
 * Main menu layer with two items. Buy Coins builds a new coin store, keeps it in the activity's
 * buyCoinLayer field and adds it to this layer's parent, so the store sits beside the menu. More
 * Games calls the activity's moreGames.
 */
package com.evsara.vegasslotfree.Layers;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;

public class MainMenuLayer extends CCLayer {
	public MainMenuLayer() {
		setScaleX(Macros.scaleX);
		setScaleY(Macros.scaleY);
		addChild(CCMenu.menu(CCMenuItemFont.item("Buy Coins", this, "onBuyCoins"),
				CCMenuItemFont.item("More Games", this, "onMoreGames")));
	}

	public void onBuyCoins(Object sender) {
		VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
		activity.buyCoinLayer = new CoinsView();
		getParent().addChild(activity.buyCoinLayer);
	}

	public void onMoreGames(Object sender) {
		((VegasSlotsActivity) CCDirector.sharedDirector().getActivity()).moreGames();
	}
}
