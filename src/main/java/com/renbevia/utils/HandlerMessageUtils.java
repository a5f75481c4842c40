/*
 * Builds android.os.Message objects whose data Bundle holds an int under the STATE key plus one
 * payload chosen by overload: a boolean, a String, one int, two ints, or a Serializable object or
 * list. HandlerMsgType holds the state values and HandlerMsgKeyType the Bundle keys, so a
 * receiving Handler can read STATE first and then fetch the matching payload key. No target
 * Handler is set on these messages, so the caller must send them through one.
 */
package com.renbevia.utils;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.List;

public final class HandlerMessageUtils {

    /**
     * Annotation type with no elements that serves as a holder of int constants, which Java makes
     * implicitly public static final; these are the values passed as state.
     */
    public @interface HandlerMsgType {
        int DRAW_ADAPTER = 1;
        int JACKPOT_UPDATED = 2;
        int BALANCE_UPDATED = 3;
        int BONUS_BALANCE_UPDATED = 4;
        int TOURNAMENT_JOINED = 5;
        int DRAW_PRIZES = 6;
        int DRAW_LEADERBOARD = 7;
        int SHOW_LEADERBOARD = 8;
        int JACKPOT_UNSUBSCRIBED = 9;
        int TOURNAMENT_GAMES = 10;
        int DRAW_WEB_VIEW_LEADERBOARD = 11;
    }

    public @interface HandlerMsgKeyType {
        String BOOLEAN_VALUE = "boolean_value";
        String STATE = "state_key";
        String STRING_VALUE = "string_value";
        String INT_VALUE = "int_value";
        String ARG_1 = "arg_1";
        String ARG_2 = "arg_2";
        String SERIALIZABLE = "serializable";
    }

    public static Message createMessage(boolean boolValue, int state) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt(HandlerMsgKeyType.STATE, state);
        data.putBoolean(HandlerMsgKeyType.BOOLEAN_VALUE, boolValue);
        msg.setData(data);
        return msg;
    }

    public static Message createMessage(String string, int state) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt(HandlerMsgKeyType.STATE, state);
        data.putString(HandlerMsgKeyType.STRING_VALUE, string);
        msg.setData(data);
        return msg;
    }

    /**
     * With exactly two int arguments, Java picks this fixed-arity overload over the varargs one,
     * so the second int is stored under INT_VALUE, not ARG_1.
     */
    public static Message createMessage(int state, int intValue) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt(HandlerMsgKeyType.STATE, state);
        data.putInt(HandlerMsgKeyType.INT_VALUE, intValue);
        msg.setData(data);
        return msg;
    }

    /**
     * Reached only with three or more ints or an explicit array. It needs at least two args, since
     * fewer throw ArrayIndexOutOfBoundsException, and any entries after the second are dropped.
     */
    public static Message createMessage(int state, int... args) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt(HandlerMsgKeyType.STATE, state);
        data.putInt(HandlerMsgKeyType.ARG_1, args[0]);
        data.putInt(HandlerMsgKeyType.ARG_2, args[1]);
        msg.setData(data);
        return msg;
    }

    public static <T extends Serializable> Message createMessage(T serializable, int state) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt(HandlerMsgKeyType.STATE, state);
        data.putSerializable(HandlerMsgKeyType.SERIALIZABLE, serializable);
        msg.setData(data);
        return msg;
    }

    public static <T extends Serializable> Message createMessage(List<T> serializable, int state) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt(HandlerMsgKeyType.STATE, state);
        // The cast requires the list's runtime class to implement Serializable, as ArrayList does;
        // otherwise it throws ClassCastException.
        data.putSerializable(HandlerMsgKeyType.SERIALIZABLE, (Serializable) serializable);
        msg.setData(data);
        return msg;
    }

}
