// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.reward;

/**
 * The reward a rewarded ad grants, handed to onRewardVerify.
 */
public interface RewardItem {
}
