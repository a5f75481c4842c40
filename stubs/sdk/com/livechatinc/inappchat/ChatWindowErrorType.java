/*
 * Stand-in for the LiveChat in-app chat library's error kinds (the library is not served).
 */
package com.livechatinc.inappchat;

public enum ChatWindowErrorType {
    WebViewClient,
    InitialConfiguration
}
