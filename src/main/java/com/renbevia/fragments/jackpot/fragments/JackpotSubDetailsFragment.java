/*
 * Shows the detail page for one jackpot pool: its name, the biggest and last wins, the winner
 * count, the total won and the minimum qualifying bet. newInstance sets the pool and the currency
 * before the view exists. onCreateView then inflates the layout, binds every view, wires the back
 * arrow to goBack and fills the views in one pass. The minimum bet is read from metadata cached in
 * JackpotManager, not from the pool.
 */
package com.renbevia.fragments.jackpot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.R;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.jackpot.manager.JackpotManager;
import com.renbevia.models.jackpot.JackpotPoolMetadata;
import com.renbevia.models.jackpot.PoolList;
import com.renbevia.utils.DateParser;
import com.renbevia.utils.string.StringUtil;

public final class JackpotSubDetailsFragment extends CasinoBaseFragment {
	private TextView jackpotName;
	private TextView largestDisplayName;
	private TextView largestAmount;
	private TextView largestDate;
	private TextView lastDisplayName;
	private TextView lastAmount;
	private TextView lastDate;
	private TextView numberOfWinnersCount;
	private TextView numberOfWinnersTotallyWin;
	private TextView minQualifyingBet;
	private ImageView ivBack;
	private TextView lastTitle;
	private TextView largestTitle;
	private PoolList poolList;
	private String currency;


	/**
	 * Fields are assigned directly, with no arguments Bundle. The currency is appended to every
	 * win amount shown.
	 */
	public static JackpotSubDetailsFragment newInstance(PoolList poolList, String currency) {
		JackpotSubDetailsFragment jackpotSubDetailsFragment = new JackpotSubDetailsFragment();
		jackpotSubDetailsFragment.poolList = poolList;
		jackpotSubDetailsFragment.currency = currency;
		return jackpotSubDetailsFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_jackpot_sub_details, container, false);
		// Views must be looked up before the listener and the data fill below, because both use
		// these fields.
		initFindViews(view);
		ivBack.setOnClickListener(v -> goBack());
		drowJackpotWinnersData();
		return view;
	}

	private void initFindViews(View view) {
		jackpotName = view.findViewById(R.id.jackpot_name);
		largestDisplayName = view.findViewById(R.id.largest_display_name);
		largestAmount = view.findViewById(R.id.largest_amount);
		largestDate = view.findViewById(R.id.largest_date);
		lastDisplayName = view.findViewById(R.id.last_display_name);
		lastAmount = view.findViewById(R.id.last_amount);
		lastDate = view.findViewById(R.id.last_date);
		numberOfWinnersCount = view.findViewById(R.id.number_of_winners_count);
		numberOfWinnersTotallyWin = view.findViewById(R.id.number_of_winners_totally_won);
		minQualifyingBet = view.findViewById(R.id.min_qualifying_bet);
		ivBack = view.findViewById(R.id.iv_back);
		largestTitle = view.findViewById(R.id.largest_title);
		lastTitle = view.findViewById(R.id.last_title);
	}


	/**
	 * Does nothing when isNull reports no pool, which leaves the layout's default text. Each
	 * optional section is hidden, not left blank, when its data is missing.
	 */
	private void drowJackpotWinnersData() {
		if (!isNull(poolList)) {
			jackpotName.setText(poolList.getDisplayName());
			if (poolList.getJackPotPoolStat().getBiggestJackpotWin() != null) {
				largestDisplayName.setText(poolList.getJackPotPoolStat().getBiggestJackpotWin().getGameName());
				// The amount goes through StringUtil.roundNumber and numberWithDots, and then a
				// space and the currency are appended after the number.
				largestAmount.setText(StringUtil.numberWithDots(StringUtil.roundNumber(poolList.getJackPotPoolStat().getBiggestJackpotWin().getAmount().doubleValue())).concat(" ").concat(currency));
				largestDate.setText(DateParser.dateFormatter(poolList.getJackPotPoolStat().getBiggestJackpotWin().getCreationDate(), false));
			} else {
				// When there is no biggest win, its title and all three value views are hidden
				// together, so no empty heading remains.
				largestTitle.setVisibility(View.GONE);
				largestDate.setVisibility(View.GONE);
				largestAmount.setVisibility(View.GONE);
				largestDisplayName.setVisibility(View.GONE);
			}
			if (poolList.getJackPotPoolStat().getLastJackPotWin() != null) {
				lastDisplayName.setText(poolList.getJackPotPoolStat().getLastJackPotWin().getGameName());
				lastAmount.setText(StringUtil.numberWithDots(StringUtil.roundNumber(poolList.getJackPotPoolStat().getLastJackPotWin().getAmount().doubleValue())).concat(" ").concat(currency));
				lastDate.setText(DateParser.dateFormatter(poolList.getJackPotPoolStat().getLastJackPotWin().getCreationDate(), false));
			} else {
				lastTitle.setVisibility(View.GONE);
				lastDate.setVisibility(View.GONE);
				lastDisplayName.setVisibility(View.GONE);
				lastAmount.setVisibility(View.GONE);
			}

			// Only the count view is hidden here. The total amount below is always set, so
			// getTotalWinAmount must not be null.
			if (poolList.getTotalWinCount() != null) {
				numberOfWinnersCount.setText(String.valueOf(poolList.getTotalWinCount()));
			} else {
				numberOfWinnersCount.setVisibility(View.GONE);
			}

			numberOfWinnersTotallyWin.setText(StringUtil.numberWithDots(StringUtil.roundNumber(poolList.getTotalWinAmount().doubleValue())).concat(" ").concat(currency));

			// The pool id is narrowed to int and widened back to long to form the Long key of
			// JackpotManager's metadata table. addJackpotPoolMetadataList must already have stored
			// this pool.
			JackpotPoolMetadata jackpotPoolMetadata = JackpotManager.getJackpotPoolMetadata((long) poolList.getId().intValue());
			minQualifyingBet.setText(String.valueOf(jackpotPoolMetadata.getMinBetAmount()).concat(" ").concat(jackpotPoolMetadata.getCurrency()));
		}
	}
}
