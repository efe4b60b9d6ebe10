// Stand-in for the ad network's PublisherAdRequest: ads are a service that is not rebuilt here.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

	public static final class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
