/*
 * Callbacks the presenter uses to deliver the loyalty level list or an error text.
 */
package com.renbevia.common.loyaltypoints.interfaces;

import com.renbevia.common.loyaltypoints.dataclass.Detail;

import java.util.List;

public interface LoyaltyPointsListener {

    void setLoyaltyList(List<Detail> detailList);

    void filterFail(String error);
}
