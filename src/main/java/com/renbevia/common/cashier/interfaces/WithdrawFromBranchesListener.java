/*
 * Branch withdrawal callbacks: the city list of bet shops, then success or a failure text.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.CityItem;

import java.util.List;

public interface WithdrawFromBranchesListener {

    void setBetShopsResponse(List<CityItem> cityList);

    void withdrawSuccess();

    void withdrawFail(String errorText);
}
