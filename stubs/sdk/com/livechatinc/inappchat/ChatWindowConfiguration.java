/*
 * Stand-in for the LiveChat in-app chat library's ChatWindowConfiguration (the library is not
 * served by any registry): the licence, group and visitor that a chat window is opened for.
 */
package com.livechatinc.inappchat;

import java.util.HashMap;

public class ChatWindowConfiguration {
    final String licenceNumber;
    final String groupId;
    final String visitorName;
    final String visitorEmail;
    final HashMap<String, String> customVariables;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName, String visitorEmail,
                                   HashMap<String, String> customVariables) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customVariables = customVariables;
    }
}
