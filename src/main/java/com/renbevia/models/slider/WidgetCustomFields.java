/*
 * Empty type with no fields or methods.
 */
package com.renbevia.models.slider;

public final class WidgetCustomFields {
}
