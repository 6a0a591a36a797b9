/*
 * Builds the coin store layer: a balance label read from the "coins" preference when the layer is
 * built, one menu item per coin pack, then Remove Ads and Back. Each pack item carries its index
 * as its tag, so a tap maps back into COINS and SKUS. Google Play builds buy by SKU through the
 * activity; other builds post the index to the activity's IAP handler.
 */
package com.evsara.vegasslotfree.Layers;

import static com.evsara.vegasslotfree.VegasSlotsActivity.*;

import android.os.Message;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

/** The coin store: the balance, the coin packs, "Remove Ads" and "Back". */
public class CoinsView extends CCLayer {
	/**
	 * COINS and SKUS run in parallel, index for index, so they must keep the same length and
	 * order.
	 */
	private static final int[] COINS = {1000, 3200, 8000, 20000, 80000, 200000};
	private static final String[] SKUS = {G_SKU_COIN1000, G_SKU_COIN3200, G_SKU_COIN8000, G_SKU_COIN20000, G_SKU_COIN80000, G_SKU_COIN200000};

	public CoinsView() {
		setScaleX(Macros.scaleX);
		setScaleY(Macros.scaleY);
		addChild(CCLabel.makeLabel("Coins: " + SharedPref.getIntValue("coins", 0), "Arial", 32));
		CCMenu menu = CCMenu.menu();
		for (int kind = 0; kind < COINS.length; kind++) {
			CCMenuItemFont item = CCMenuItemFont.item(COINS[kind] + " Coins", this, "onBuyCoins");
			// Example: the fourth item, "20000 Coins", gets tag 3, which onBuyCoins reads back to
			// pick the pack.
			item.setTag(kind);
			menu.addChild(item);
		}
		menu.addChild(CCMenuItemFont.item("Remove Ads", this, "onRemoveAds"));
		menu.addChild(CCMenuItemFont.item("Back", this, "onBack"));
		addChild(menu);
	}

	private static VegasSlotsActivity activity() {
		return (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
	}

	/** Amazon gets the pack's index through the IAP handler. */
	public void onBuyCoins(Object sender) {
		int kind = ((CCNode) sender).getTag();
		if (isGooglePlayVersion) {
			activity().actuallyBuyProduct(SKUS[kind]);
		} else {
			Message msg = activity().handlerIAP.obtainMessage();
			msg.getData().putInt("BUYCOIN_KIND", kind);
			msg.sendToTarget();
		}
	}

	/** Google Play only: there is no Amazon SKU for it. */
	public void onRemoveAds(Object sender) {
		// On other builds this tap does nothing.
		if (isGooglePlayVersion) activity().actuallyBuyProduct(G_SKU_REMOVEADS);
	}

	public void onBack(Object sender) {
		removeFromParentAndCleanup(true);
	}
}
