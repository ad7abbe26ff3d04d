// Stand-in for the Facebook Audience Network SDK class AdSettings: test devices are ignored.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
