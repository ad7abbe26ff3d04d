// Stand-in for the Facebook Audience Network SDK interface Ad: a loadable ad (no members used).
package com.facebook.ads;

public interface Ad {
}
