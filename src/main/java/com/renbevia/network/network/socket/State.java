/*
 * Source-retained int constants for the Socket connection states, from CLOSED at 0 to OPEN at 6,
 * used to mark fields and parameters that hold a state.
 */
package com.renbevia.network.network.socket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface State {
    int CLOSED = 0;
    int CLOSING = 1;
    int CONNECT_ERROR = 2;
    int RECONNECT_ATTEMPT = 3;
    int RECONNECTING = 4;
    int OPENING = 5;
    int OPEN = 6;
}
