/*
 * Int constants naming the container a tournament screen is hosted in, compared as plain ints.
 */
package com.renbevia.fragments.tournament.tournament_main.enums;

public @interface TournamentContainerType {
    int WEB_VIEW = 1;
    int TOURNAMENT = 2;
    int SEARCH = 3;
}
