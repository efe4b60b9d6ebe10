// Stand-in for the ad network's AdSize: ads are a service that is not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
