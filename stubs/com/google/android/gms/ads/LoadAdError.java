// Stand-in for the ads SDK's LoadAdError, which no reachable registry serves. The stand-in ads
// never fail to load, so nothing creates one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
