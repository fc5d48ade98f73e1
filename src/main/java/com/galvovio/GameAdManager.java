/*
 * Owns one banner ad worker and one interstitial ad worker, and routes show and close requests to
 * them through a handler. initBannerAndInterstitial must run first: it adds the banner container,
 * creates both workers, starts the first interstitial load, and only then creates the handler.
 * Each static entry point sends a message only when GameCommon.AD_TYPE is 1, so a config value of
 * 2 or more turns them all into no-ops.
 */
package com.galvovio;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class GameAdManager {
	public static final String TAG = "GAMEADManager";
	private static GameAdManager gameManager;
	/**
	 * Static and null until initBannerAndInterstitial runs; the static methods dereference it
	 * without a check, so calling them earlier throws NullPointerException.
	 */
	private static Handler handler = null;

	private static final int SHOW_BANNER = 1;
	private static final int SHOW_INTERSTITIAL = 2;
	private static final int CLOSE_BANNER = 3;

	private Context ctx;
	private IAdWorker mBannerAd;
	private IAdWorker insertAdWorker;
	private IAdWorker insertNativeAdWorker;
	private IAdWorker insertNativeTwoAdWorker;

	private FrameLayout bannerContainer;

	/**
	 * Created on the first call; later calls return the same manager.
	 */
	public static GameAdManager getInstance() {
		if(gameManager == null){
			gameManager = new GameAdManager();
		}
		return gameManager;
	}

	public static void showBannerAd() {
		if (GameCommon.AD_TYPE == 1) {
			Message msg = new Message();
			msg.what = SHOW_BANNER;
			handler.sendMessage(msg);
		}
	}

	public static void showInsertAd() {
		if (GameCommon.AD_TYPE == 1) {
			Message msg = new Message();
			msg.what = SHOW_INTERSTITIAL;

            handler.sendMessage(msg);
		}
	}

	/**
	 * Shows the same interstitial as showInsertAd; this method and showHallNativeAd both send
	 * SHOW_INTERSTITIAL.
	 */
	public static void showNativeAd() {
		if (GameCommon.AD_TYPE == 1) {
			Message msg = new Message();
			msg.what = SHOW_INTERSTITIAL;
			handler.sendMessage(msg);
		}
	}

	public static void showHallNativeAd() {
		if (GameCommon.AD_TYPE == 1) {
			Message msg = new Message();
			msg.what = SHOW_INTERSTITIAL;
			handler.sendMessage(msg);
		}
	}

	public static void closeBannerAd() {
		if (GameCommon.AD_TYPE == 1) {
			Message msg = new Message();
			msg.what = CLOSE_BANNER;
			handler.sendMessage(msg);
		}
	}

	public void initBannerAndInterstitial(Context context)
	{
		ctx = context;
		initBanner(context);
		initInsert(context);
		// Created with no looper argument, so it runs on the thread that calls this method; from
		// GameActivity.onCreate that is the main thread, which lets the handler methods touch
		// views.
		handler = new AdHandler();
	}

	public void initBanner(Context context)
	{
	    // Full width, height fitted to content, pinned to the bottom centre; addContentView layers
	    // the container over the existing content instead of replacing it.
	    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

	    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		bannerContainer = new FrameLayout(context);
		
	    ((Activity)context).addContentView(bannerContainer, params);
	    try {
	    	// If the factory throws, mBannerAd stays null, and later loadAndShow calls fail inside
	    	// showBanner's catch, which only logs.
	    	mBannerAd = AdWorkerFactory.getAdWorker(context, bannerContainer,
					new MimoAdListener() {
						@Override
						public void onAdPresent() {
							Log.i(TAG, "onAdPresent");
						}

						@Override
						public void onAdClick() {
							Log.i(TAG, "onAdClick");
						}

						@Override
						public void onStimulateSuccess() {

						}

						@Override
						public void onAdDismissed() {

						}

						@Override
						public void onAdFailed(String s) {
							Log.e(TAG, "onAdFailed "+s);
						}

						@Override
						public void onAdLoaded(int size) {
							Log.i(TAG, "onAdLoaded "+size);
						}
					}, AdType.AD_BANNER);
	     }catch (Exception e) {
	       	e.printStackTrace();
	     }		
	}

	public void initInsert(Context context)
	{
        try {
        	// The interstitial is parented to the window's decor view rather than to the banner
        	// container.
        	insertAdWorker = AdWorkerFactory.getAdWorker(context, (ViewGroup) ((Activity)context).getWindow().getDecorView(), new MimoAdListener() {
                                          @Override
                                          public void onAdPresent() {
                                          	Log.i(TAG, "onAdPresent");
                                          }
                                            
                                          @Override
                                          public void onAdClick() {
                                          	Log.i(TAG, "onAdClick");
                                          }
                                            
                                          @Override
                                          public void onStimulateSuccess() {
                                                
                                          }
                                            
                                          @Override
                                          public void onAdDismissed() {
                                        	  Log.i(TAG, "onAdDismissed");
                                        	  // showInsert shows an ad only when isReady is true,
                                        	  // and this reload is what fetches a fresh
                                        	  // interstitial after each one is dismissed.
                                        	  try {
                                    			  // 刷新插屏广告
                       	                      insertAdWorker.load(GameCommon.INTERSTITIAL_ID);
                                        	  }catch (Exception e) {
                                        		  Log.e(TAG, "onAdDismissed load Ad Exception:"+e.toString());
                                        	  }
                                          }
                                            
                                          @Override
                                          public void onAdFailed(String s) {
                                          	Log.e(TAG, "onAdFailed "+s);
                                          }
                                            
                              @Override
                              public void onAdLoaded(int size) {
                                  Log.e(TAG, "nad_bg loaded "+size);
                              }
                                },AdType.AD_INTERSTITIAL);
	             // The first load starts at init, so an ad may already be ready when showInsert is
	             // first called.
	             insertAdWorker.load(GameCommon.INTERSTITIAL_ID);
            } catch (Exception e) {
            	e.printStackTrace();
            }		
	}

	 public void closeBanner()
	 {
		 Log.d(TAG, "ongzxm nad_close banner");
		 if (bannerContainer != null) {
			 // INVISIBLE hides the banner but keeps its layout space, and the worker is not
			 // recycled, so showBanner can use it again.
			 bannerContainer.setVisibility(View.INVISIBLE);
		 }
	 }	 

	 public void showBanner(Context context)
	 {
		 Log.d(TAG, "ongzxm show banner");

		 if (bannerContainer == null) {
			 Log.d(TAG, "on show banner bannerContainer is null");
		 }else {
			 bannerContainer.setVisibility(View.VISIBLE);
	         try {
		       	// Each show requests a fresh banner for BANNER_ID.
		       	mBannerAd.loadAndShow(GameCommon.BANNER_ID);
	         }catch (Exception e) {
	        	 Log.e(TAG, "showBanner Exception:"+e.toString());
	         }
			 Log.d(TAG, "ongzxm show banner end");
		 }
	 }

	 public void showInsert(Context context)
	 {
		 try {
	      	// When no ad has loaded yet, the request is dropped without being queued.
	      	if(insertAdWorker.isReady()){
	      		insertAdWorker.show();
	      	}
		 }catch (Exception e) {
			 Log.e(TAG, "showInsert Exception:"+e.toString());
		}
		 Log.d(TAG, "ongzxm show insert");	
	 }

	/**
	 * Called from GameHandler's exit path before the process is killed; if recycling the
	 * interstitial throws, the banner is not recycled.
	 */
	public void onADDestroy() {
		try {
			insertAdWorker.recycle();
			mBannerAd.recycle();
		} catch (Exception e) {
			Log.e(TAG, "onADDestroy Exception:"+e.toString());
		}
	}

	 /**
	  * Maps the three message codes to the instance methods and passes them the ctx saved at init.
	  */
	 private class AdHandler extends Handler{
		 @Override
		 public void handleMessage(Message msg) {
			 switch (msg.what) {
             case SHOW_BANNER:
            	 showBanner(ctx);
            	 break;
             case SHOW_INTERSTITIAL:
                 showInsert(ctx);
                 break;
             case CLOSE_BANNER:
                  closeBanner();
                  break;
             default:
                  break;
             }
		}
	 };
}
