/*
 * Keeps static tables for the whole process: subscribed jackpot responses by id and pool metadata
 * by id, plus an id list that is kept separately. Responses are stored by update and read back one
 * at a time, as copied lists, or summed over their pools.
 */
package com.renbevia.fragments.jackpot.manager;

import com.renbevia.models.jackpot.JackpotPoolMetadata;
import com.renbevia.models.jackpot.PoolList;
import com.renbevia.models.jackpot.SubscribeJackpotResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class JackpotManager
{

	// Variables
	private static final Hashtable<Long, SubscribeJackpotResponse> cache = new Hashtable<Long, SubscribeJackpotResponse>();
	private static final List<Long> cacheIds = new ArrayList<Long>();

	private static Hashtable<Long, JackpotPoolMetadata> jackpotPoolMetadataList =  new Hashtable<Long, JackpotPoolMetadata>();

	public static void update(SubscribeJackpotResponse jackpotResponse)
	{
		// Replaces any earlier response with the same id. Hashtable throws on a null id.
		cache.put(jackpotResponse.getId(), jackpotResponse);
	}

	public static List<Long> getJackpotIds(){
		// Returns the live list, not a copy, unlike getAsList and getidsAsList. setJackpotIds
		// appends, so repeated ids pile up.
		return cacheIds;
	}

	public static void setJackpotIds(List<Long> ids){
		cacheIds.addAll(ids);
	}

	public static long getPoolListSumm(long id){
		// The id must already be cached through update. For example, pools that collected 100 and
		// 250 give 350.
		List<PoolList> poolLists = cache.get(id).getPoolGroup().getPoolList();
		long sum = 0;
		for(int i = 0; i < poolLists.size(); i++){
			sum += poolLists.get(i).getCollectedAmount();
		}
		return sum;
	}

	public static List<SubscribeJackpotResponse> getAsList()
	{
		return new ArrayList<>(cache.values());
	}

	public static List<Long> getidsAsList() {
		return new ArrayList<>(cache.keySet());
	}

	public static SubscribeJackpotResponse getSubscribedJackpotResponse(long id) {
		return cache.get(id);
	}

	public static JackpotPoolMetadata getJackpotPoolMetadata(Long id){
		return jackpotPoolMetadataList.get(id);
	}

	public static void addJackpotPoolMetadataList(List<JackpotPoolMetadata> list){
		for (int i= 0; i< list.size(); i++){
			jackpotPoolMetadataList.put(list.get(i).getId(), list.get(i));
		}
	}
}
