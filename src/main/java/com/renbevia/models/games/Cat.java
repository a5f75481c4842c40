/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.renbevia.models.games;

import java.io.Serializable;

public final class Cat implements Serializable {
}
