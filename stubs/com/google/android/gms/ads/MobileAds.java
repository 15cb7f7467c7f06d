/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds, which no registry here serves: it only takes
 * the app id, and no ad network is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
