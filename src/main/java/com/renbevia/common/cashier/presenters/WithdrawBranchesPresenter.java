/*
 * Loads the list of available bet shops and sends cash withdrawals to a chosen shop over the
 * shared SwarmSocket. Both calls are asynchronous, and results go to the
 * WithdrawFromBranchesListener given through the setter. Until a listener is set, responses are
 * only logged.
 */
package com.renbevia.common.cashier.presenters;

import android.content.Context;
import android.util.Log;

import com.renbevia.common.cashier.interfaces.WithdrawFromBranchesListener;
import com.renbevia.common.cashier.model.BetShop;
import com.renbevia.common.cashier.model.Result;
import com.renbevia.common.utils.swarmPacket.AvailableBetShopPacket;
import com.renbevia.common.utils.swarmPacket.WithdrawPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class WithdrawBranchesPresenter {

    private Context context;

    private WithdrawFromBranchesListener withdrawFromBranchesListener;

    public WithdrawBranchesPresenter(Context context){
        this.context=context;
    }



    /**
     * Sends an AvailableBetShopPacket with empty params. On success, the city list from the result
     * goes to the listener; both kinds of error are only logged, and the listener is not told.
     */
    public void getAvailableBetShops(){
        JsonObject object=new JsonObject();
        AvailableBetShopPacket packetAvailableBetShopPacket=new AvailableBetShopPacket();
        packetAvailableBetShopPacket.setParams(object);
        SwarmSocket.getInstance().send(packetAvailableBetShopPacket, new OnEventListener<ResponsePacket<Result>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<Result> data) {
                Log.d("publishEvent", "" + data.getData());
                if (withdrawFromBranchesListener!=null){
                    withdrawFromBranchesListener.setBetShopsResponse(data.getData().getResult().getCity());
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket model) {
                Log.d("showError", model.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel model) {
                Log.d("showError", "BackendError" + model.getData().getResultCode());
            }
        });
    }


    /**
     * Builds params of the form {"amount": amount, "service": "cash", "payee": {"forProduct":
     * "sport", "office_id": id}}; shop 12 and amount 25.5 give amount 25.5 and office_id 12.
     * Success calls withdrawSuccess, and either kind of error calls withdrawFail.
     */
    public void withdrawFromBranch(BetShop betShop , float amount){
        JsonObject object=new JsonObject();
        JsonObject payeeObject=new JsonObject();
        object.addProperty("amount",amount);
        object.addProperty("service","cash");

        payeeObject.addProperty("forProduct", "sport");
        payeeObject.addProperty("office_id",betShop.getId());
        object.add("payee",payeeObject);
        WithdrawPacket withdrawPacket = new WithdrawPacket();
        withdrawPacket.setParams(object);
        SwarmSocket.getInstance().send(withdrawPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                Log.d("publishEvent", "" + data.getData());
                if (withdrawFromBranchesListener!=null){
                    withdrawFromBranchesListener.withdrawSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket model) {
                // The log shows getMsg, while the listener receives the getMessage text.
                Log.d("showError", model.getMsg());
                if (withdrawFromBranchesListener!=null){
                    withdrawFromBranchesListener.withdrawFail(model.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel model) {
                Log.d("showError", "BackendError" + model.getData().getResultCode());
                if (withdrawFromBranchesListener!=null){
                    // On a backend error, the listener receives the details of the response data.
                    withdrawFromBranchesListener.withdrawFail(model.getData().getDetails());
                }
            }
        });

    }

    /**
     * The callbacks read this field when they fire, so a listener set after a request was sent
     * still receives that request's result.
     */
    public void setWithdrawFromBranchesListener(WithdrawFromBranchesListener withdrawFromBranchesListener) {
        this.withdrawFromBranchesListener = withdrawFromBranchesListener;
    }
}
