/*
 * Lets a component ask its host to show or hide a loader.
 */
package com.renbevia.common.cashier.interfaces;

public interface LoaderStartStopListener {

    void startLoader();

    void stopLoader();
}
