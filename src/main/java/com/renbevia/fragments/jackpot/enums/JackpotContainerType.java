/*
 * Int constants naming two jackpot container kinds: casino and web view.
 */
package com.renbevia.fragments.jackpot.enums;

public @interface JackpotContainerType{
	int CASINO = 1;
	int WEB_VIEW = 2;
}
