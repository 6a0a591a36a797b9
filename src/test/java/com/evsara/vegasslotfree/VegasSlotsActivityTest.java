/*
 * Robolectric tests that launch VegasSlotsActivity and drive it through the cocos2d menu items by
 * their text. Helpers find labels by walking the running scene's node tree, tap items by
 * activating them, and answer Play's purchase screen with or without a paid SKU, idling the main
 * looper after each so posted work has run. Coins are read back from the "coins" preference, while
 * toasts and log lines show what the activity did.
 */
package com.evsara.vegasslotfree;

import static android.os.Looper.getMainLooper;
import static com.evsara.vegasslotfree.VegasSlotsActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;

import com.android.vending.billing.IInAppBillingService;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.*;
import com.zallavel.farmlifeslots.R;

import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.*;
import org.cocos2d.sound.SoundEngine;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	static ActivityController<VegasSlotsActivity> launch() {
		ActivityController<VegasSlotsActivity> controller = Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		// Runs whatever was posted to the main looper during setup before any test asserts.
		shadowOf(getMainLooper()).idle();
		return controller;
	}

	static CCLabel label(String text) {
		return label(CCDirector.sharedDirector().getRunningScene(), text);
	}

	static CCLabel label(CCNode node, String text) {
		for (CCNode child : node.getChildren()) {
			// Depth-first: a child that is the matching label wins, otherwise its subtree is
			// searched; the first match is returned, or null.
			CCLabel found = child instanceof CCLabel && text.equals(((CCLabel) child).getString()) ? (CCLabel) child : label(child, text);
			if (found != null) return found;
		}
		return null;
	}

	static void tap(String text) {
		((CCMenuItemFont) label(text)).activate();
		shadowOf(getMainLooper()).idle();
	}

	/** Play's purchase screen, started for result, answers; a paid answer comes with the SKU owned. */
	static void answer(VegasSlotsActivity activity, String paidSku) {
		Intent data = null;
		if (paidSku != null) {
			// Stub.own adds the SKU to the billing service's static owned set, so a later
			// inventory query or consume sees it.
			IInAppBillingService.Stub.own(paidSku);
			data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA",
					"{\"productId\":\"" + paidSku + "\",\"purchaseToken\":\"" + paidSku + "\"}");
		}
		// Answers the most recent screen started for result; a null SKU answers RESULT_CANCELED
		// with no data.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				paidSku == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
		shadowOf(getMainLooper()).idle();
	}

	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	static int coins() {
		return SharedPref.getIntValue("coins", 0);
	}

	@Test
	public void launchRunsMainMenuWithLoopingMusicFittedScaleAndAnInterstitial() {
		DisplayMetrics metrics = launch().get().getResources().getDisplayMetrics();
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof MainMenuLayer);
		assertTrue(SoundEngine.sharedEngine().getPlayingSound() == R.raw.background && SoundEngine.sharedEngine().isLooping());
		assertEquals(metrics.widthPixels / 960f, Macros.scaleX, 0);
		assertEquals(metrics.heightPixels / 640f, Macros.scaleY, 0);
		// The logged size is rebuilt from the scale, for example 0.5 * 960 = 480.000000 on a
		// 480-pixel-wide display.
		assertTrue(logged("size =", String.format("width = %f, height = %f", Macros.scaleX * 960, Macros.scaleY * 640)));
		assertTrue(logged("AppLovin", "interstitial shown"));
	}

	@Test
	public void coinStoreShowsBalanceAndItemsAndBackClosesIt() {
		launch();
		// Set after launch and before the tap, because the store reads the balance only when it is
		// built.
		SharedPref.putValue("coins", 4200);
		tap("Buy Coins");
		for (String text : new String[] {"Coins: 4200", "1000 Coins", "3200 Coins", "8000 Coins", "20000 Coins", "80000 Coins",
				"200000 Coins", "Remove Ads"}) {
			assertNotNull(text, label(text));
		}
		tap("Back");
		// Back removes the whole store layer, so none of its labels remain in the tree.
		assertNull(label("Remove Ads"));
	}

	@Test
	public void pauseResumeAndDestroyReachMusicDirectorAndServices() {
		ActivityController<VegasSlotsActivity> controller = launch();
		// Taken before destroy, because ending the director clears the shared instance.
		CCDirector director = CCDirector.sharedDirector();
		SoundEngine sound = SoundEngine.sharedEngine();
		controller.pause();
		assertTrue(sound.isPaused() && director.isPaused());
		controller.resume();
		assertFalse(sound.isPaused() || director.isPaused());
		controller.pause().stop().destroy();
		assertEquals(0, sound.getPlayingSound());
		assertNull(director.getRunningScene());
		assertTrue(logged("Chartboost", "onStop") && logged("AmazonAd", "destroy"));
	}

	@Test
	public void launchRestoresOwnedPurchases() throws Exception {
		// Owned before launch, so launching alone must credit the pack and toast it.
		IInAppBillingService.Stub.own(G_SKU_COIN3200);
		launch();
		assertEquals(3200, coins());
		assertEquals("3200 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		IInAppBillingService.Stub.own(G_SKU_REMOVEADS);
		// Repeated launches check that Remove Ads stays in effect each time.
		launch();
		launch();
		assertTrue(launch().get().isAdsRemoved);
		// The owned set is static and outlives this test, so the SKU, which is also its token, is
		// consumed here to keep ads for later tests.
		IInAppBillingService.Stub.asInterface(null).consumePurchase(3, null, G_SKU_REMOVEADS);
	}

	@Test
	public void packFromStoreIsCreditedOnlyWhenPaid() {
		VegasSlotsActivity activity = launch().get();
		tap("Buy Coins");
		tap("20000 Coins");
		// A cancelled screen must toast an error and leave the balance at 0.
		answer(activity, null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertEquals(0, coins());
		tap("20000 Coins");
		// The paid second attempt credits exactly the pack size, 20000.
		answer(activity, G_SKU_COIN20000);
		assertEquals(20000, coins());
		assertEquals("20000 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removeAdsPurchaseStopsTheNextInterstitial() {
		VegasSlotsActivity activity = launch().get();
		tap("Buy Coins");
		tap("Remove Ads");
		answer(activity, G_SKU_REMOVEADS);
		assertEquals("Congratulations! Ads have been removed", ShadowToast.getTextOfLatestToast());
		ShadowLog.clear();
		// Logs are cleared first, so only this new launch's interstitial would show up.
		assertTrue(launch().get().isAdsRemoved);
		assertFalse(logged("AppLovin", "interstitial shown"));
	}

	@Test
	public void secondBuyWhilePlayScreenIsOpenAsksToRetry() {
		VegasSlotsActivity activity = launch().get();
		tap("Buy Coins");
		tap("1000 Coins");
		// Tapped while the 1000 pack's screen is still open and the helper is still busy, so the
		// activity must ask to retry.
		tap("8000 Coins");
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
		// Cancelling the first screen ends the open purchase, so the 8000 pack can then be bought.
		answer(activity, null);
		tap("8000 Coins");
		answer(activity, G_SKU_COIN8000);
		assertEquals(8000, coins());
	}

	@Test
	public void backClosesMoreAppsBeforeFinishing() {
		VegasSlotsActivity activity = launch().get();
		tap("More Games");
		// The first back press only closes More Apps; the second finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void amazonVersionSendsThePackKindToAmazonOnly() {
		// The flag is static and shared by every test, so it is restored right after the tap,
		// before any assertion can fail.
		isGooglePlayVersion = false;
		VegasSlotsActivity activity = launch().get();
		tap("Buy Coins");
		tap("8000 Coins");
		isGooglePlayVersion = true;
		// Kind 2 is the third pack, 8000 Coins.
		assertTrue(logged("AmazonIAP", "buyFeatureCoin 2: unpaid"));
		assertEquals(0, coins());
		ShadowLog.clear();
		Message msg = Message.obtain();
		msg.getData().putInt("BUYCOIN_KIND", 2);
		// With isGooglePlayVersion true again, the same message handed straight to the handler
		// must log no Amazon purchase.
		activity.handlerIAP.handleMessage(msg);
		assertTrue(ShadowLog.getLogsForTag("AmazonIAP").isEmpty());
	}
}
