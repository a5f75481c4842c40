/*
 * Connects the exchange shop screen to the backend: it fetches the shop catalogue through a CMS
 * request, places single-item shop orders and converts points. Orders and conversions go out over
 * the shared SwarmSocket instance. Results come back asynchronously through listener callbacks.
 * The two constructors fill disjoint fields: the catalogue call needs an instance built with a
 * language and a list listener, while the order and points calls need one built with an
 * ExchangeShopListener, and each constructor leaves the other fields null.
 */
package com.renbevia.common.exchangeshop.presenter;

import android.util.Log;

import com.renbevia.common.exchangeshop.dataclass.ExchangeShopItem;
import com.renbevia.common.exchangeshop.interfaces.ExchangeShopListener;
import com.renbevia.common.exchangeshop.interfaces.ExchangeShopResponceListListener;
import com.renbevia.common.exchangeshop.packets.ExchangePacket;
import com.renbevia.common.exchangeshop.packets.ExchangeShopPacket;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.utils.request.CMSModelRequest;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

public class ExchangeShopPresenter {

    private String language;

    private ExchangeShopResponceListListener exchangeShopResponceListListener;

    public ExchangeShopPresenter(String language, ExchangeShopResponceListListener exchangeShopResponceListListener) {
        this.language = language;
        this.exchangeShopResponceListListener = exchangeShopResponceListListener;
    }

    private ExchangeShopListener exchangeShopListener;

    public ExchangeShopPresenter(ExchangeShopListener exchangeShopListener) {
        this.exchangeShopListener = exchangeShopListener;
    }

    /**
     * Only the ExchangeShopResponceListListener path reports back: each item and the empty case
     * are relayed to the listener given at construction, while the CMS listener passed to the
     * request does nothing.
     */
    public void getExchangeShopList(String date, String to) {
        new CMSModelRequest(language, new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
            }

            @Override
            public void onError(String reason) {

            }
        }).getExchangeShop(date, to, new ExchangeShopResponceListListener() {
            @Override
            public void onResponse(ExchangeShopItem exchangeShopItem) {
                exchangeShopResponceListListener.onResponse(exchangeShopItem);
            }

            @Override
            public void onEmpty() {
                exchangeShopResponceListListener.onEmpty();
            }
        });
    }

    /**
     * Builds an order for exactly one unit of the given item and reports the integer "result"
     * field of the reply. For example, id "42" gives
     * {"shop_order_items":[{"count":"1","item_id":"42"}],"created_ts":<current epoch millis>}.
     */
    public void exchangeShop(String id) {
        JsonObject shopOrderParamsObject = new JsonObject();

        JsonObject shopItem = new JsonObject();
        shopItem.addProperty("count", "1");
        shopItem.addProperty("item_id", id);

        JsonArray array = new JsonArray();
        array.add(shopItem);

        shopOrderParamsObject.add("shop_order_items", array);
        // created_ts is the device clock in milliseconds since the epoch, so it reflects local
        // time rather than server time.
        shopOrderParamsObject.addProperty("created_ts", new Date().getTime());

        ExchangeShopPacket httpRequestPacket = new ExchangeShopPacket();
        httpRequestPacket.setParams(shopOrderParamsObject);

        SwarmSocket.getInstance().send(httpRequestPacket, new OnEventListener<ResponsePacket<JsonObject>,
                DefaultErrorPacket,
                BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                Log.e("exchangeSHop", responsePacket.getData().toString());
                // Reads data.result as an int; if the reply lacks that field, get() returns null
                // and the getAsInt call throws.
                exchangeShopListener.onResponse(responsePacket.getData().get("result").getAsInt());
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {

            }
        });
    }

    /**
     * Sends the points string unchanged as the "points" parameter of a bonus exchange, then
     * reports the reply's integer "code" field, unlike exchangeShop, which reads "result".
     */
    public void exchangePoint(String points) {
        JsonObject loginParamsObject = new JsonObject();

        loginParamsObject.addProperty("points",
                points);

        ExchangePacket httpRequestPacket = new ExchangePacket();
        httpRequestPacket.setParams(loginParamsObject);

        SwarmSocket.getInstance().send(httpRequestPacket, new OnEventListener<ResponsePacket<JsonObject>,
                DefaultErrorPacket,
                BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                Log.e("exchangeSHop", responsePacket.getData().toString());
                exchangeShopListener.onResponse(responsePacket.getData().get("code").getAsInt());
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {

            }
        });
    }

}
