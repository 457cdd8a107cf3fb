// Stand-in for the ad SDK (play-services-ads is not served): an ad service that has no ad.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
