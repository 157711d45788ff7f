package com.quicksdk.ex;

/**
 * Stand-in for QuickSDK's error nodes (QuickSDK is not served by any registry): the step an error
 * happened in.
 */
public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
