// Stand-in for the Mimo ads SDK's ad callbacks.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
	void onAdPresent();

	void onAdClick();

	void onStimulateSuccess();

	void onAdDismissed();

	void onAdFailed(String message);

	void onAdLoaded(int size);
}
