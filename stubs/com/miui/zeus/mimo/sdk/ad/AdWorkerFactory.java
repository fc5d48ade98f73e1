// Stand-in for the Mimo ads SDK's worker factory: a worker per container and type that draws nothing.
// load makes it ready; show presents it, and a splash or interstitial is dismissed at once.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
	public static IAdWorker getAdWorker(final Context context, final ViewGroup container, final MimoAdListener listener, final AdType type) {
		return new IAdWorker() {
			private boolean ready = false;

			public void load(String adId) {
				Log.i("AdWorker", type + " load " + adId);
				ready = true;
				listener.onAdLoaded(1);
			}

			public void loadAndShow(String adId) {
				load(adId);
				show();
			}

			public boolean isReady() {
				return ready;
			}

			public void show() {
				Log.i("AdWorker", type + " show");
				listener.onAdPresent();
				if (type != AdType.AD_BANNER) {
					ready = false;
					listener.onAdDismissed();
				}
			}

			public void recycle() {
				Log.i("AdWorker", type + " recycle");
				ready = false;
			}
		};
	}
}
