// Stand-in for the Facebook Audience Network Ad interface (no network).
package com.facebook.ads;

public interface Ad {
}
