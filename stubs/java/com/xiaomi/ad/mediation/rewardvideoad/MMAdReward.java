// Stand-in for the reward a Xiaomi mediation reward video grants; the code only receives it.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
