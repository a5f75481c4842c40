/*
 * Stand-in for the LiveChat in-app chat library's incoming-message model (the library is not
 * served); nothing in this app reads its members.
 */
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
