// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2;

/**
 * The dislike menu's callback; the stand-in's ads have no dislike menu.
 */
public interface GMDislikeCallback {
}
