/*
 * Hosts a cocos2d game in a full-screen OpenGL view and wires in-app coin purchases and ad
 * services around it. onCreate reads the stored "isAdRemoved" flag, may show an AppLovin
 * interstitial, and starts IabHelper setup. It then sizes the director to 960x640 and runs a scene
 * holding MainMenuLayer. Google Play billing runs from setup to an inventory query, then to
 * consumeAsync, whose listener calls the static update to add coins to the "coins" preference.
 * actuallyBuyProduct feeds new purchases into that same consume path. When isGooglePlayVersion is
 * false, Chartboost uses the Amazon credentials and VegaSlotHandlerIAP forwards buy requests to
 * AmazonIAP.
 */
package com.evsara.vegasslotfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.social.Amazon.AmazonAd;
import com.social.Amazon.AmazonIAP;
import com.social.ChartboostX.ChartboostXBridge;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.IabResult;
import com.evsara.vegasslotfree.util.Inventory;
import com.evsara.vegasslotfree.util.Purchase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity{

  //googleplay
	private static String TAG = "Vegas Slots Activity";
	 // The helper object
    IabHelper mHelper;
    /**
     * Read once in onCreate from the "isAdRemoved" preference and used there only to decide
     * whether to show the AppLovin interstitial. A later write by update therefore takes effect on
     * the next onCreate.
     */
    public boolean isAdsRemoved =false;
    //ads id and app keys
    String CB_GOOGLE_APPID = "YOUR_CHARTBOOST_GOOGLE_APP_ID";
    String CB_GOOGLE_APPSIG = "YOUR_CHARTBOOST_GOOGLE_APP_SIGNATURE";
    String CB_AMAZON_APPID = "YOUR_CHARTBOOST_AMAZON_APP_ID";
    String CB_AMAZON_APPSIG = "YOUR_CHARTBOOST_AMAZON_APP_SIGNATURE";
    String appKey = "YOUR_APP_KEY";
	//iAP product id
	public static final String G_SKU_COIN1000= "com.zallavel.farmlifeslots.coint1k";
 	public static final String G_SKU_COIN3200= "com.zallavel.farmlifeslots.coin3k2";
 	public static final String G_SKU_COIN8000= "com.zallavel.farmlifeslots.coin8000";
 	public static final String G_SKU_COIN20000= "com.zallavel.farmlifeslots.coin20k";
 	public static final String G_SKU_COIN80000= "com.zallavel.farmlifeslots.coin80k";
 	public static final String G_SKU_COIN200000= "com.zallavel.farmlifeslots.coin200k";
 	public static final String G_SKU_REMOVEADS = "com.zallavel.farmlifeslots.removeads";
	
	public static final String A_SKU_COIN1000= "com.appcycles.acefarmslots.coint1k";
	public static final String A_SKU_COIN3200= "com.appcycles.acefarmslots.coin3k2";
	public static final String A_SKU_COIN8000= "com.appcycles.acefarmslots.coin8000";
	public static final String A_SKU_COIN20000= "com.appcycles.acefarmslots.coin20k";
	public static final String A_SKU_COIN80000= "com.appcycles.acefarmslots.coin80k";
	public static final String A_SKU_COIN200000= "com.appcycles.acefarmslots.coin200k";

	/**
	 * onCreate declares a local variable with the same name, and that local, not this field, is
	 * the key passed to IabHelper.
	 */
	public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	/**
	 * Set to this in onCreate. The billing listeners use it for preferences and the error dialog,
	 * so they depend on onCreate having run.
	 */
	Context context;
	/**
	 * Reads the int stored under "BUYCOIN_KIND" in the message bundle and passes it to AmazonIAP
	 * only on non-Google builds. On Google Play builds a message gets nothing beyond the base
	 * Handler handling. The instance is created in initSocial.
	 */
	public static class VegaSlotHandlerIAP extends Handler{
		@Override
		public void handleMessage(Message msg) {
			if(!isGooglePlayVersion)
			{
				AmazonIAP.buyFeatureCoin(msg.getData().getInt("BUYCOIN_KIND"));
			}
			
			super.handleMessage(msg);
		}
	}
	
	/**
	 * 
	 * The purpose of this function is to update the coins
	 */
	public static void update(Context context, String SKU)
	{
		// Stays 0 for the remove-ads SKU or an unrecognised SKU, so the coin total is then written
		// back unchanged.
		int nCoin = 0;
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);  
		// Example: SKU "...coin3k2" in any letter case skips the first test, matches here, sets
		// Global.isPurchasedCOIN_3200 and makes nCoin 3200.
		if(G_SKU_COIN1000.equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean(G_SKU_COIN1000, false);
		}
		else
		if(G_SKU_COIN3200.equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean(G_SKU_COIN3200, false);
		}
		else
		if(G_SKU_COIN8000.equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean(G_SKU_COIN8000, false);
		}
		else
		if(G_SKU_COIN20000.equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean(G_SKU_COIN20000, false);
		}
		else
		if(G_SKU_COIN80000.equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean(G_SKU_COIN80000, false);
		}
		else
		if(G_SKU_COIN200000.equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean(G_SKU_COIN200000, false);
		}
		else if(G_SKU_REMOVEADS.equalsIgnoreCase(SKU))
		{
			// The remove-ads branch commits isAdRemoved=true. onCreate reads that flag, so ads
			// stop from the next launch.
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor =  sharedPreferences.edit();
			editor.putBoolean("isAdRemoved", true);
			editor.commit();
		}
		
		
		// Read-add-write on the "coins" value through SharedPref. Example: a stored 500 plus an
		// 8000 pack is written back as 8500. With no stored value the default 0 is used.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin += nCoin;
		SharedPref.putValue("coins", currentCoin);
	}
	
	
	/**
	 * Holds the last successful inventory returned by the Google Play query.
	 */
	private Inventory inventoryActivity;
	 public CoinsView buyCoinLayer;
	//Google purchase listener 
	 IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
	        {
	            // Is it a failure?
	            if (result.isFailure()) {
	                return;
	            }
	            	inventoryActivity = inventory;
	            	 if(inventory.hasPurchase(G_SKU_REMOVEADS))
		             {
		            	 boolean  isAdRemoved = inventory.hasPurchase(G_SKU_REMOVEADS);
		            	 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		            	 SharedPreferences.Editor editor =  sharedPreferences.edit();
		            	 editor.putBoolean("isAdRemoved", isAdRemoved);
		            	 editor.commit();
		             }
	            	 else
	            	 {
		            	 if(inventory.hasPurchase(G_SKU_COIN1000))
			             {
		            		 // Coins are not credited here. Crediting happens in
		            		 // mConsumeFinishedListener only after the consume succeeds.
		            		 mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN1000), mConsumeFinishedListener);
		            	 }
			             else if(inventory.hasPurchase(G_SKU_COIN3200))
			             {
			            	 mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN3200), mConsumeFinishedListener);
			             }
			             else if(inventory.hasPurchase(G_SKU_COIN8000))
			             {
			            	 mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN8000), mConsumeFinishedListener);
			             }
			             else if(inventory.hasPurchase(G_SKU_COIN20000))
			             {
			            	 mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN20000), mConsumeFinishedListener);
			             }
			             else if(inventory.hasPurchase(G_SKU_COIN80000))
			             {
			            	 mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN80000), mConsumeFinishedListener);
			             }
			             else if(inventory.hasPurchase(G_SKU_COIN200000))
			             {
			            	 mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN200000), mConsumeFinishedListener);
			             }
	            	 }
	        }
	    };
		 // Callback for when a purchase is finished
	    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	        // Every successful purchase, whatever its SKU, is passed to consumeAsync, and
	        // crediting waits for the consume callback. A failure only logs and shows a toast. Any
	        // exception thrown inside is shown as a full stack trace in an AlertDialog built on
	        // context.
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	        {
	        	try{
	        		Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

	        		if (result.isFailure()) {
                        Log.d(TAG, "Error purchasing: " + result);
                        Toast.makeText(getApplicationContext(), "Error purchasing"+result, Toast.LENGTH_LONG).show();
                    }
			        else
	        		{
			        	purchase.getSku().equalsIgnoreCase(G_SKU_COIN1000);
	        			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	        		}
	        	}
	        	catch(Exception exx)
	        	{
	        		AlertDialog alert = new AlertDialog.Builder(context).create();  
	        		StringWriter errors = new StringWriter();  
	        		exx.printStackTrace(new PrintWriter(errors));  
	        		alert.setMessage(errors.toString());
	        		 
	        		alert.show();
	        	}
	        }
	    };
	    /**
	     * Returns early once onDestroy has disposed the helper and nulled mHelper. On success it
	     * calls update for each recognised SKU and toasts the amount. A SKU that matches none of
	     * the branches is still logged as successful but credits nothing.
	     */
	    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

	            // if we were disposed of in the meantime, quit.
	            if (mHelper == null) return;

	            if (result.isSuccess()) 
	            {
	            	if(purchase.getSku().equals(G_SKU_COIN1000))
	            	{
	            		VegasSlotsActivity.update(context, purchase.getSku());
	            		Toast.makeText(getApplicationContext(), "1000 Coins Bought Successfully!",
								Toast.LENGTH_LONG).show();
	            	}
	            	else
	            	if(purchase.getSku().equals(G_SKU_COIN3200))
		            {
	            		VegasSlotsActivity.update(context, purchase.getSku());
		            	Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!",
								Toast.LENGTH_LONG).show();
		            }
		            else
		            if(purchase.getSku().equals(G_SKU_COIN8000))
		            {
		            	VegasSlotsActivity.update(context, purchase.getSku());
		            	Toast.makeText(getApplicationContext(), "8000 Coins Bought Successfully!",
								Toast.LENGTH_LONG).show();
		            }
		            else
		            if(purchase.getSku().equals(G_SKU_COIN20000))
		            {
		            	VegasSlotsActivity.update(context, purchase.getSku());
		            	Toast.makeText(getApplicationContext(), "20000 Coins Bought Successfully!",
								Toast.LENGTH_LONG).show();
		            }
		            else
		            if(purchase.getSku().equals(G_SKU_COIN80000))
		            {
		            	VegasSlotsActivity.update(context, purchase.getSku());
		            	Toast.makeText(getApplicationContext(), "80000 Coins Bought Successfully!",
								Toast.LENGTH_LONG).show();
		            }
		            else
		            if(purchase.getSku().equals(G_SKU_COIN200000))
		            {
		            	VegasSlotsActivity.update(context, purchase.getSku());
		            	Toast.makeText(getApplicationContext(), "200000 Coins Bought Successfully!",
								Toast.LENGTH_LONG).show();
		            }
		            else
		            if(purchase.getSku().equals(G_SKU_REMOVEADS))
		            {
	            	// The toast is shown first, then update commits the isAdRemoved flag.
	            	Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed",
							Toast.LENGTH_LONG).show();
	            	 VegasSlotsActivity.update(context, G_SKU_REMOVEADS);
		            }
	                Log.d(TAG, "Consumption successful. Provisioning.");
	            }
	            else {
	                Log.d(TAG, "Error while consuming: " + result);
	            }
	            Log.d(TAG, "End consumption flow.");
	        }
	    };
	    
	public VegaSlotHandlerIAP    handlerIAP;
	
	 private CCGLSurfaceView mGLSurfaceView;
	 
	 /**
	  * Selects the store: true uses the Google Chartboost credentials and leaves the Amazon
	  * handler inert, false switches both to Amazon.
	  */
	 public static boolean		isGooglePlayVersion = true;
	 public static Activity		s_activity;
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState)
	    {
	    	super.onCreate(savedInstanceState);
	    	// Read before the AppLovin SDK starts, so the interstitial decision below uses the
	    	// flag saved by earlier purchases.
	    	isAdsRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAdRemoved", false);
	    	AppLovinSdk.initializeSdk(this);
	    	if (!isAdsRemoved)
	    	{
	    		AppLovinInterstitialAd.show(this);
	    	}
	    	context = this;
	    	
	    	//Initialise Google play in app billing
	    	String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";
	   
	    	 mHelper = new IabHelper(this,base64EncodedPublicKey );
	         // Setup is asynchronous. The query below runs only inside the callback, after a
	         // successful setup, and asks for details of all seven Google SKUs (first argument
	         // true).
	         mHelper.startSetup(new 
	                 IabHelper.OnIabSetupFinishedListener() {
	      public void onIabSetupFinished(IabResult result) 
	      {
	         if (!result.isSuccess()) 
	         {
	            Log.d(TAG, "Problem setting up In-app Billing: " + result);
	         } 
	         else
	         {
	        	 Log.d(TAG, "Hooray, IAB is fully set up! " + result);
	    		 List<String> additionalSkuList = new ArrayList<String>();
	    	        additionalSkuList.add(G_SKU_REMOVEADS);
	    	     	additionalSkuList.add(G_SKU_COIN1000);
	    	     	additionalSkuList.add(G_SKU_COIN3200);
	    	     	additionalSkuList.add(G_SKU_COIN8000);
	    	     	additionalSkuList.add(G_SKU_COIN20000);
	    	     	additionalSkuList.add(G_SKU_COIN80000);
	    	     	additionalSkuList.add(G_SKU_COIN200000);
	    	        try 
	    	        {
	    	         // IabHelper throws IllegalStateException while another asynchronous operation
	    	         // is in progress. The query is then skipped and only logged, so unconsumed
	    	         // packs wait for a later successful query.
	    	         mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
	    	        }
	    	        catch (IllegalStateException ile)
	    	        {
	    	        	Log.d(TAG, "illeagal state exception on query inventory");
	    	        }
	         }
	      }
	   });
	    
	       mHelper.enableDebugLogging(true);
	       
	        // Window features must be requested before setContentView, which is why this comes
	        // ahead of attaching the GL view.
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE);	

	        this.getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        this.getWindow ().setFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	                	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        
	        // attach the OpenGL view to a window
	        mGLSurfaceView = new CCGLSurfaceView(this);
	        // The director draws into mGLSurfaceView, and that same view becomes the activity
	        // content below.
	        CCDirector director = CCDirector.sharedDirector();
	        director.attachInView(mGLSurfaceView);	

			director.setDeviceOrientation(1);
				        		setContentView(mGLSurfaceView);	
	        
	     // show FPS
	      	boolean showfps = false;
	      	
	        // set up the window size
	        CGSize size = CCDirector.sharedDirector().winSize();
	        	Log.i("size =", String.format("width = %f, height = %f", size.width, size.height));
	        // The logged winSize is only reported. The game is laid out against this fixed 960x640
	        // size.
	        director.setScreenSize(960, 640);
	    	// 1.0f/60 is about 0.0167 seconds per frame, that is 60 frames per second.
	    	director.setAnimationInterval(1.0f/60);
	        director.setDisplayFPS(showfps);

			Macros.INIT_SIZE_SCALE();
			
	        SharedPref.initialize();
			SoundManager.sharedSoundManager().initialize();

	        // Besides Chartboost, this sets AmazonIAP.s_activity and creates handlerIAP, so both
	        // exist only after onCreate reaches this call.
	        initSocial();
	        
	        // create a scene. it's an autorelease object
	        CCScene scene = CCScene.node();
	        
	        // create a Start layer
	        MainMenuLayer layer = new MainMenuLayer();

	        // add the layer to scene
	        scene.addChild(layer);
	        
	        // run the scene
	        director.runWithScene(scene);
	        
	    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	            Intent data) {
	        // Pass on the activity result to the helper for handling
	        if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	    }

	/**
	 * Starts the Google Play purchase dialog for SKU. The result comes back through
	 * onActivityResult to mPurchaseFinishedListener. If mHelper is null the call does nothing.
	 */
	public void actuallyBuyProduct(String SKU)
	{
		Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
		if (mHelper != null)
		{
			try
			{
				// 10001 is the request code that IabHelper matches in handleActivityResult. The
				// developer payload is an empty string.
				mHelper.launchPurchaseFlow(this, SKU, 10001, mPurchaseFinishedListener, "");
			}
			catch (IllegalStateException ile)
			{
				// Thrown while another billing operation, such as the startup inventory query, is
				// still running, so the user is asked to retry.
				Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static void requestFacebookLogin(){
	}
	 
	 /**
	  * Order matters: the bridge is initialised, given the store-specific id and signature,
	  * installed, and only then asked to cache the more-apps page and an interstitial.
	  */
	 public void initSocial()
     {
   	  
    	//Show chartboostx
    	 ChartboostXBridge.initChartboostXBridge(this);

         if (isGooglePlayVersion)
         {
        	 ChartboostXBridge.setAppId(CB_GOOGLE_APPID);
        	 ChartboostXBridge.setAppSignature(CB_GOOGLE_APPSIG);
         }
         else
         {
        	 ChartboostXBridge.setAppId(CB_AMAZON_APPID);
        	 ChartboostXBridge.setAppSignature(CB_AMAZON_APPSIG);
         }
    	 ChartboostXBridge.install();
    	 
         ChartboostXBridge.cacheMoreApps();
    	 
    	 ChartboostXBridge.cacheInterstitial();
    	 
    	//Amazon IAP
    	 AmazonIAP.s_activity =  this;
  	     handlerIAP   =  new VegaSlotHandlerIAP();
    }
	 
	@Override
	public void onStart()
	{
		super.onStart();
		
		// Chartboost and the Amazon purchase observer are hooked on every start, pairing with
		// ChartboostXBridge.onStop in onStop.
		ChartboostXBridge.onStart();
		
			AmazonIAP.registerObserver();
    
	}
	
	@Override
    public void	onPause() {
        super.onPause();
        
        // Music is paused before the director so sound stops together with the frozen game loop.
        SoundManager.sharedSoundManager().pauseMusic();

        CCDirector.sharedDirector().onPause();
        
    }
    @Override
    public void onStop() {
        super.onStop();
        
        ChartboostXBridge.onStop();
        
    }
    @Override
	public void	onResume() {

		super.onResume();
		 // Sound resumes before the director restarts the game loop.
		 SoundEngine.sharedEngine().resumeSound();
		
		CCDirector.sharedDirector().onResume();
		 
		/* To initiate Amazon */

		AmazonIAP.initiate();
		
		ChartboostXBridge.initChartboostXBridge(this);

	}

    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	
    	SoundManager.sharedSoundManager().stopMusic();
    	// The director is ended after the music is stopped, then the ad SDKs are torn down.
    	CCDirector.sharedDirector().end();
    	
    	ChartboostXBridge.onDestroy();
		AmazonAd.destroy();
        // Disposing and then nulling mHelper makes a consume callback that arrives later return at
        // its null check, and makes actuallyBuyProduct do nothing.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    @Override
    public void onBackPressed()
    {
    	// Chartboost gets the back press first. The activity's default back handling runs only
    	// when Chartboost reports that it did not handle the press.
    	if (!ChartboostXBridge.onBackPressed())
    	{
    		super.onBackPressed();
    	}
    }
    
    /**
     * Shows the more-apps page that initSocial asked Chartboost to cache.
     */
    public void moreGames(){
    	ChartboostXBridge.showMoreApps();
    }
}
