// Stand-in for the Facebook Audience Network SDK class RewardData: ignored, no ad is ever shown.
package com.facebook.ads;

public class RewardData {
    public RewardData(String userID, String currency, int amount) {
    }
}
