// Stand-in for the Xiaomi game SDK's exit dialog callback.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
