// Stand-in for the ads SDK's AdError, which no reachable registry serves. The stand-in's
// interstitial reports one when it is shown after it has expired.
package com.google.android.gms.ads;

/**
 * This carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
