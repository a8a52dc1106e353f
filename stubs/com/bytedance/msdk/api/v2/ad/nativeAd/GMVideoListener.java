// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Video events of a native ad; the stand-in's native ads are still pictures.
 */
public interface GMVideoListener {
}
