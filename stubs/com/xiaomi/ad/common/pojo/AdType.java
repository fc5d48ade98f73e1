// Stand-in for the Mimo ads SDK's ad types.
package com.xiaomi.ad.common.pojo;

public enum AdType {
	AD_SPLASH, AD_BANNER, AD_INTERSTITIAL
}
