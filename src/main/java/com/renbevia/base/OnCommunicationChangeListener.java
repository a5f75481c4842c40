/*
 * Contract for the hosting activity's shared services: loader and keyboard control, back handling
 * through a settable Backable, sign-in, an orientation query, a settable network state listener,
 * and going back or finishing.
 */
package com.renbevia.base;

import android.app.Activity;

public interface OnCommunicationChangeListener {

   Backable getOnBackPressedListener();

   void showLoader();

   void hideLoader();

   void setOnBackPressedListener(Backable onBackPressedListener);

   void hideKeyboard();

   void signIn(Activity activity,boolean isReverse);

   boolean isLandscapeOrientation();

   void setOnNetworkStateChangeListener(OnNetworkStateChangeListener onNetworkStateChangeListener);

   OnNetworkStateChangeListener getOnNetworkStateChangeListener();

   void finishBetActivity();

   void goBack();
           <T> boolean isNull(T object);
}
