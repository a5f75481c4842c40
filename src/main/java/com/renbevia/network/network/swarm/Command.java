/*
 * Lists the request commands a client can send, each tied by Gson's SerializedName to the exact
 * string written into and read from JSON. Gson serializes a constant by that string, not by the
 * Java name, so REQUEST_SESSION becomes "request_session". Several Java names differ from their
 * wire strings, so the annotation, not the constant name, decides what the backend receives.
 * Renaming a constant is safe for JSON, but changing an annotation value changes the protocol.
 */
package com.renbevia.network.network.swarm;

import com.google.gson.annotations.SerializedName;

public enum Command implements BetCoCommands {

    @SerializedName("request_session")
    REQUEST_SESSION,
    @SerializedName("get")
    GET,

    @SerializedName("whats_up")
    WHATS_UP,

    @SerializedName("unsubscribe")
    UNSUBSCRIBE,
    @SerializedName("login")
    LOGIN,
    @SerializedName("restore_login")
    RESTORE_LOGIN,
    @SerializedName("logout")
    LOGOUT,
    @SerializedName("register_user")
    REGISTER_USER,
    @SerializedName("get_user")
    GET_USER,

    @SerializedName("update_user")
    UPDATE_USER,

    @SerializedName("update_user_password")
    UPDATE_USER_PASSWORD,

    @SerializedName("set_client_self_exclusion")
    SET_CLIENT_SELF_EXCLUSION,

    @SerializedName("transfer")
    TRANSFER,

    @SerializedName("balance_history")
    BALANCE_HISTORY,

    @SerializedName("user_messages")
    USER_MESSAGES,

    @SerializedName("read_user_message")
    READ_USER_MESSAGE,

    /**
     * The Java name says send while the wire command is "add_user_message".
     */
    @SerializedName("add_user_message")
    SEND_USER_MESSAGE,

    @SerializedName("forgot_password")
    FORGOT_PASSWORD,
    @SerializedName("reset_password_via_sms")
    FORGOT_PASSWORD_VIA_SMS,

    /**
     * Sent as "get_deposits"; likewise GET_WITHDRAW_STATUS goes out as "get_withdrawals".
     */
    @SerializedName("get_deposits")
    GET_DEPOSIT_STATUS,

    @SerializedName("get_withdrawals")
    GET_WITHDRAW_STATUS,

    @SerializedName("withdraw_cancel")
    WITHDRAW_CANCEL,

    @SerializedName("update_user_active_time")
    UPDATE_USER_ACTIVE_TIME,

    /**
     * Sent as "verify_user_phone", and the next constant requests a new code through
     * "reverify_user_phone".
     */
    @SerializedName("verify_user_phone")
    VERIFY_USER_ACCOUNT,

    @SerializedName("reverify_user_phone")
    GET_USER_VERIFICATION_CODE,

    @SerializedName("get_bet_shops")
    GET_BET_SHOPS,

    @SerializedName("withdraw")
    WITHDRAW,

    @SerializedName("validate_recaptcha")
    VALIDATE_RECAPTCHA,

    @SerializedName("send_sms_to_phone_number")
    SEND_SMS_TO_PHONE_NUMBER,

    @SerializedName("send_sms_with_username")
    SEND_SMS_WITH_USERNAME,

    @SerializedName("get_tournament_list")
    GET_TOURNAMENT_LIST,

    /**
     * The wire names for these limits differ from the Java names: deposit limits use "user_limits"
     * and "set_user_limits", bet limits use the client_sport_bet_limit pair.
     */
    @SerializedName("user_limits")
    GET_USER_DEPOSIT_LIMITS,

    @SerializedName("set_user_limits")
    SET_USER_DEPOSIT_LIMITS,

    @SerializedName("get_client_sport_bet_limit")
    GET_USER_BET_LIMITS,

    @SerializedName("set_client_sport_bet_limit")
    SET_USER_BET_LIMITS,

    @SerializedName("set_casino_loss_limit")
    SET_USER_CASINO_LOSS_LIMITS,

    @SerializedName("get_casino_loss_limit")
    GET_USER_CASINO_LOSS_LIMITS,

    @SerializedName("set_sport_loss_limit")
    SET_USER_SPORT_LOSS_LIMITS,

    @SerializedName("get_sport_loss_limit")
    GET_USER_SPORT_LOSS_LIMITS,

    @SerializedName("get_client_balance_limit")
    GET_USER_BALANCE_LIMITS,

    @SerializedName("set_balance_limit")
    SET_USER_BALANCE_LIMITS;


}
