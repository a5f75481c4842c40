/*
 * Same Gson round trip as GameItemConverter for the shapes the tournament model uses. It covers
 * lists of strings, arbitrary objects, integers, banner image items, prize structures and game
 * list items, plus a single TopPlayerList. An indicator-button State is stored by its constant
 * name. Every method returns null for null input, each JSON conversion builds a new Gson, and
 * malformed JSON makes fromJson throw JsonSyntaxException.
 */
package com.renbevia.room;

import com.renbevia.models.requests.tournament.DetailsBannerImagesItem;
import com.renbevia.models.requests.tournament.GameListItem;
import com.renbevia.models.requests.tournament.LobbyBannerImagesItem;
import com.renbevia.models.requests.tournament.PrizeStructure;
import com.renbevia.models.requests.tournament.TopPlayerList;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public final class ResultItemConverter implements Serializable {
    public String fromList(List<String> value) {
        if (value == null) {
            return null;
        }

        return new Gson().toJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    public List<String> toList(String value) {
        if (value == null) {
            return null;
        }
        return new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    public String fromObject(List<Object> value) {
        if (value == null) {
            return null;
        }

        return new Gson().toJson(value, new TypeToken<List<Object>>() {
        }.getType());
    }

    public List<Object> toObject(String value) {
        if (value == null) {
            return null;
        }
        // Element type Object makes Gson return numbers as Double, so [3] reads back as [3.0].
        return new Gson().fromJson(value, new TypeToken<List<Object>>() {
        }.getType());
    }

    public String fromDetailsBannerImagesItem(List<DetailsBannerImagesItem> list) {
        if (list==null){
            return null;
        }
        return new Gson().toJson(list,new TypeToken<List<DetailsBannerImagesItem>>(){
        }.getType());
    }

    public List<DetailsBannerImagesItem> toDetailsBannerImagesItem(String list) {
        if (list==null){
            return null;
        }
        // The token supplies the element type, so each array entry becomes a
        // DetailsBannerImagesItem instead of a generic map.
        return new Gson().fromJson(list,new TypeToken<List<DetailsBannerImagesItem>>(){
        }.getType());
    }

    public String fromLobbyBannerImagesItem(List<LobbyBannerImagesItem> list) {
        if (list==null){
            return null;
        }
        return new Gson().toJson(list,new TypeToken<List<LobbyBannerImagesItem>>(){
        }.getType());
    }

    public List<LobbyBannerImagesItem> toLobbyBannerImagesItem(String list) {
        if (list==null){
            return null;
        }
        return new Gson().fromJson(list,new TypeToken<List<LobbyBannerImagesItem>>(){
        }.getType());
    }

    public String fromPrizeStructure(List<PrizeStructure> list) {
        if (list==null){
            return null;
        }
        return new Gson().toJson(list,new TypeToken<List<PrizeStructure>>(){
        }.getType());
    }

    public List<PrizeStructure> toPrizeStructure(String list) {
        if (list==null){
            return null;
        }
        return new Gson().fromJson(list,new TypeToken<List<PrizeStructure>>(){
        }.getType());
    }

    public String fromListIntager(List<Integer> list) {
        if (list==null){
            return null;
        }
        return new Gson().toJson(list,new TypeToken<List<Integer>>(){
        }.getType());
    }

    public List<Integer> toListIntager(String list) {
        if (list==null){
            return null;
        }
        // The Integer element type keeps whole numbers as Integer, so [1,2] reads back as 1 and 2,
        // while a fractional entry such as [1.5] fails to parse.
        return new Gson().fromJson(list,new TypeToken<List<Integer>>(){
        }.getType());
    }

    public String fromGameListItem(List<GameListItem> list) {
        if (list==null){
            return null;
        }
        return new Gson().toJson(list,new TypeToken<List<GameListItem>>(){
        }.getType());
    }

    public List<GameListItem> toGameListItem(String list) {
        if (list==null){
            return null;
        }
        return new Gson().fromJson(list,new TypeToken<List<GameListItem>>(){
        }.getType());
    }

    /**
     * Handles one TopPlayerList rather than a list of them.
     */
    public String fromTopPlayerListObject(TopPlayerList list) {
        if (list==null){
            return null;
        }
        return new Gson().toJson(list,new TypeToken<TopPlayerList>(){
        }.getType());
    }

    public TopPlayerList toTopPlayerListObject(String list) {
        if (list==null){
            return null;
        }
        return new Gson().fromJson(list,new TypeToken<TopPlayerList>(){
        }.getType());
    }

    /**
     * Stores the constant's name(), so renaming a constant changes the text that is written.
     */
    public String fromStateEnumToString(BetCoCircularIndicatorButton.State parameter) {
        if (parameter==null){
            return null;
        }
        return parameter.name();
    }


    public BetCoCircularIndicatorButton.State toStateEnumFromString(String parameter) {
        if (parameter==null){
            return null;
        }
        // valueOf is case-sensitive and throws IllegalArgumentException when the text matches no
        // constant, such as a name saved before that constant was renamed.
        return BetCoCircularIndicatorButton.State.valueOf(parameter);
    }
}
