/*
 * Declares the component that fills a NetworkConnectionUtil from the bindings of
 * NetworkConnectionModule.
 */
package com.b.betcoutilsmodule.network.network_connection;

import dagger.Component;

@Component(modules = {NetworkConnectionModule.class})
interface NetworkConnectionComponent {

    void inject(NetworkConnectionUtil networkConnectionUtil);
}
