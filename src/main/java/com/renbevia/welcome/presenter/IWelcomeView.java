/*
 * Marker interface for the welcome view; it declares no methods.
 */
package com.renbevia.welcome.presenter;

public interface IWelcomeView {

}
