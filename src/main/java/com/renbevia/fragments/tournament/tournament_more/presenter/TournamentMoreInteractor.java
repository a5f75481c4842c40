/*
 * Does the helper work for the tournament presenter, with no state shared between methods. It
 * builds the five tab fragments in the order TournamentTab numbers them and renames existing tabs
 * from a title array. It also formats the time left until an end date as days, hours, minutes and
 * seconds, and joins a tournament's game ids behind an external_id key.
 */
package com.renbevia.fragments.tournament.tournament_more.presenter;

import android.content.Context;

import com.renbevia.R;
import com.renbevia.fragments.tournament.details.TournamentDetailsFragment;
import com.renbevia.fragments.tournament.games.TournamentGamesFragment;
import com.renbevia.fragments.tournament.leaderboard.LeaderboardFragment;
import com.renbevia.fragments.tournament.prizes.TournamentPrizesFragment;
import com.renbevia.fragments.tournament.rules.TournamentRulesFragment;
import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;
import com.renbevia.models.requests.tournament.ResultItem;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class TournamentMoreInteractor implements ITournamentMoreInteractor {

    /**
     * Returned by calcDifferenceTwoDates in place of a countdown once the end date has passed.
     */
    public static final String FINISH = "finish";
    private static final String EXTERNAL_ID_KEY = "external_id=";


    @Override
    public void setTabTitles(TabLayout tabLayout, String[] titles) {
        // Each title goes to the tab at the same index; requireNonNull throws if the layout has
        // fewer tabs than titles.
        for (int i = 0; i < titles.length; i++) {
            Objects.requireNonNull(tabLayout
                    .getTabAt(i))
                    .setText(titles[i]);
        }
    }

    @Override
    public <T extends TournamentMoreCasinoBaseFragment> List<T> getViewPagerFragments() {
        // The add order below must match the TournamentTab values, and the unchecked casts let one
        // list serve any T.
        @SuppressWarnings("serial") ArrayList<T> list = new ArrayList<T>() {
            {
                add((T) TournamentDetailsFragment.newInstance());
                add((T) TournamentGamesFragment.newInstance());
                add((T) TournamentPrizesFragment.newInstnace());
                add((T) LeaderboardFragment.newInstance(1));
                add((T) TournamentRulesFragment.newInstance());
            }
        };
        return list;
    }

    @Override
    public String convertIdsToString(ResultItem resultItem) {
        // Ids are joined by commas with none trailing, e.g. ids 12 and 34 give external_id=12,34;
        // an empty list gives just the key.
        String ids = EXTERNAL_ID_KEY;
        for (int i = 0; i < resultItem.getGameIdList().size(); i++) {
            if (i == resultItem.getGameIdList().size() - 1)
                ids += resultItem.getGameIdList().get(i);
            else
                ids += resultItem.getGameIdList().get(i) + ",";
        }
        return ids;
    }

    @Override
    public boolean isValidIdList(ResultItem resultItem) {
        // Checks the null and empty cases that convertIdsToString does not guard against.
        return resultItem != null && resultItem.getGameIdList() != null && !resultItem.getGameIdList().isEmpty();
    }

    @Override
    public String calcDifferenceTwoDates(Context mContext, String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy HH:mm:ss");
        String difference = "";
        try {

            // Formatting the current time and parsing it back puts both dates on the same pattern,
            // dropping milliseconds.
            Date currentDate = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));

            Date endDate = dateFormat.parse(date);
            long different = endDate.getTime() - currentDate.getTime();
            // A past end date yields FINISH; an unparsable date throws into the catch and leaves
            // the empty string.
            if (different < 0)
                return FINISH;


            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Each unit takes the quotient and passes the remainder on, e.g. 90061000 ms gives 1
            // day, 1 hour, 1 minute and 1 second.
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            difference = elapsedDays + mContext.getResources().getString(R.string.day) + " : " +
                    elapsedHours + mContext.getResources().getString(R.string.hour) + " : " +
                    elapsedMinutes + mContext.getResources().getString(R.string.minute) + " : " +
                    elapsedSeconds + mContext.getResources().getString(R.string.second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return difference;
    }
}
