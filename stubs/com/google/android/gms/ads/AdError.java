// Stand-in for the ads SDK's AdError, which no reachable registry serves. The stand-in ads never
// fail, so nothing creates one.
package com.google.android.gms.ads;

public class AdError {
}
