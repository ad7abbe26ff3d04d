// Stand-in for the Facebook Audience Network SDK enum CacheFlag (only the value used here).
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
