/*
 * Single callback through which an activity applies its site id.
 */
package com.renbevia.login;

public interface ICasinoSetSiteId {
	void setSiteId();
}
