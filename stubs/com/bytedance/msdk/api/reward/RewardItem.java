// Stand-in for the mediation ad SDK (com.bytedance.msdk, outside code these machines cannot have).
package com.bytedance.msdk.api.reward;

/**
 * The reward a rewarded ad grants, handed to onRewardVerify.
 */
public interface RewardItem {
}
