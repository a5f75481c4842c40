/*
 * Empty utility class with no fields or methods, so it holds no state.
 */
package com.b.betcoutilsmodule.string_;

public class StringUtils {
}
