/*
 * Signals that a BetCoBaseFragment was attached to an activity that does not implement
 * BetCoCommunication. The fixed message is built once when the class loads and names
 * BetCoBaseActivity through getSimpleName, and the public constructor appends a caller-supplied
 * detail after it.
 */
package com.b.betcobasemodule.fragments;

import com.b.betcobasemodule.BetCoBaseActivity;

final class BetCoCommunicationException extends RuntimeException {

    private static final String MSG = "betCoCommunication can not be null, \n " +
                                      "it seems you want to use BetCoCommunication methods, \n" +
                                      "but your activity is not instance of BetCoBaseActivity" +
                                      " <T extends BetCoBaseActivity>, " +
                                      "\nmake sure, that the activity to which your fragment is attached" +
                                      " instance of " + BetCoBaseActivity.class.getSimpleName();

    BetCoCommunicationException() {
        this(MSG);
    }

    public BetCoCommunicationException(String detailMessage) {
        super(MSG + " " + detailMessage);
    }
}
