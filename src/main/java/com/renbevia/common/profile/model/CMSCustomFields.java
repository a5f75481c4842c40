/*
 * Declares no fields or methods, so its instances hold no data.
 */
package com.renbevia.common.profile.model;

public class CMSCustomFields {
}
