/*
 * Stand-in for Google Mobile Ads' AdMob adapter, which AppActivity names as the key of network
 * extras only.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
