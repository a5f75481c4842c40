/*
 * Lists casino request commands as a BetCoCommands type. Each constant carries a Gson
 * @SerializedName, so when Gson serializes a constant it writes the lowercase string from the
 * annotation rather than the Java constant name.
 */
package com.renbevia.models;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.google.gson.annotations.SerializedName;

public enum CasinoCommand implements BetCoCommands
{

	@SerializedName("get_tournament_list")
	GET_TOURNAMENT_LIST,

	@SerializedName("get_tournament_stats")
	GET_TOURNAMENT_STATS,

	@SerializedName("get_tournament")
	GET_TOURNAMENT,

	@SerializedName("get_top_player_list")
	GET_TOP_PLAYER_LIST,

	@SerializedName("getjackpots")
	GET_JACKPOTS,

	@SerializedName("jackpotbygame")
	JACKPOT_BY_GAME,

	@SerializedName("subscribe")
	SUBSCRIBE,

	@SerializedName("unsubscribe")
	UNSUBSCRIBE,

	@SerializedName("getjackpotpoolmetadata")
	GET_JACKPOT_POOL_METADATA,

	/**
	 * The wire string and the constant name differ here, so code that matches on the serialized
	 * text must use "get_partner_last_wins", not the constant name.
	 */
	@SerializedName("get_partner_last_wins")
	GET_WINNERS_LIST,

	@SerializedName("get_partner_last_big_wins")
	GET_WINNERS_BIG_LIST,

	@SerializedName("join_to_tournament")
	JOIN_TOURNAMENT,

	@SerializedName("store_fcm_token")
	STORE_FCM_TOKEN,

	@SerializedName("user_limits")
	GET_USER_LIMITS
}
