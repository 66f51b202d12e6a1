// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the texts of a native ad.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();
}
