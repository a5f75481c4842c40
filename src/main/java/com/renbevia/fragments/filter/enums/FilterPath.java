/*
 * Names the screen a filter selection belongs to; FilterManager keeps its selections per path.
 */
package com.renbevia.fragments.filter.enums;

public enum FilterPath {
    CASINO,
    MORE_GAMES
}
