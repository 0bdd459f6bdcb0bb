// Stand-in for the Facebook Audience Network SDK; reaches no network.
package com.facebook.ads;

public class AdSettings {
    /**
     * Ignores the hash; the SDK registers a test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
