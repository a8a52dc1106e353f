// Stand-in for the Unity game's Java callback class (com.unigame.android.JavaUnity), which Manage
// calls by reflection when the player earns a reward.
package com.unigame.android;

public class JavaUnity {
    /** Rewards the game has been given so far. */
    public static int rewards = 0;

    public static void RewardCallBackSeccess() {
        rewards++;
        System.out.println("JavaUnity.RewardCallBackSeccess: reward " + rewards);
    }
}
