/*
 * Declares no methods; it only types the details screen.
 */
package com.renbevia.fragments.tournament.details.presenter;

public interface ITournamentDetailsView {
}
