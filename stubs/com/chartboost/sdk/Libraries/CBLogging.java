// Stand-in for the Chartboost SDK; reaches no network.
package com.chartboost.sdk.Libraries;

/**
 * Declares only ALL; the SDK has more levels.
 */
public class CBLogging {
    public enum Level {
        ALL
    }
}
