/*
 * Shows the withdrawal payment systems available to the signed-in user. Each onResume builds a
 * signed get_payment_list request from the stored user profile, the site id and the locale, and
 * sends it to the payments host. The response callback may append a withdraw-from-branches entry,
 * filters the list by the configured user type and refills the adapter. The adapter is created in
 * onCreate, so it already exists when onViewCreated attaches it to the RecyclerView, and the same
 * instance is refilled on every response.
 */
package com.renbevia.common.cashier.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.R;
import com.renbevia.common.cashier.adapters.PaymentSystemAdapter;
import com.renbevia.common.cashier.model.PaymentSystemItem;
import com.renbevia.common.cashier.model.PaymentSystemSendModel;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.Utils;
import com.renbevia.common.utils.request.PaymentSystemRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawFragment extends BetCoBaseFragment {

    /**
     * Created once in onCreate and shared by the RecyclerView and the response callback; each
     * response replaces its items.
     */
    private PaymentSystemAdapter paymentSystemAdapter;
    private String paymentSystemName;
    private String title;

    public WithdrawFragment() {
    }

    public static WithdrawFragment newInstance() {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentSystemAdapter = new PaymentSystemAdapter();
        // Resolved once here, so the response callback can build the branches item from a stored
        // string instead of reading resources itself.
        paymentSystemName = requireContext().getResources().getString(R.string.withdraw_from_branches);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_usercommon, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the list again. onResume
        // follows onViewCreated, so the adapter is already attached when the data arrives.
        getWithdrawPaymentSystem();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView withdrawRV = view.findViewById(R.id.withdraw_recycler_view);
        withdrawRV.setLayoutManager(new LinearLayoutManager(getContext()));
        withdrawRV.setAdapter(paymentSystemAdapter);
    }

    private void getWithdrawPaymentSystem() {
        PaymentSystemSendModel paymentSystemSendModel = new PaymentSystemSendModel();
        paymentSystemSendModel.setCommand("get_payment_list");
        paymentSystemSendModel.setHostType("android");
        // unique_id and currency are read from the stored user JSON. Gson's get returns null for a
        // missing key, and getAsInt or getAsString on that null throws before the request is sent.
        paymentSystemSendModel.setUniqueID(UserInformation.getInstance().getUserInformationJson().get("unique_id").getAsInt());
        paymentSystemSendModel.setSiteID(ConfigurationUtils.getInstance().getSiteId());
        paymentSystemSendModel.setCurrency(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
        paymentSystemSendModel.setLang(getSwarmLocale());
        paymentSystemSendModel.setPaymentType("withdraw");
        paymentSystemSendModel.setFormDate(new HashMap<>());
        paymentSystemSendModel.setPaymentMethod(0);
        paymentSystemSendModel.setUserCountry(UserInformation.getInstance().getCountryCode());
        // rCode is the first field of the signature string, so it must be set before that string
        // is built.
        paymentSystemSendModel.setrCode(Utils.getRandomNumber(99999, 1));
        // Request signature: rCode|uniqueId|salt|command|siteId|currency, hashed with MD5
        String signatureString = paymentSystemSendModel.getrCode() + "|" + paymentSystemSendModel.getUniqueID() + "|" + "PAYMENT_SALT_PLACEHOLDER" + "|" +
                paymentSystemSendModel.getCommand() + "|" + paymentSystemSendModel.getSiteID() + "|" + paymentSystemSendModel.getCurrency();

        // The hash is taken only after every signed field is set. Changing rCode, uniqueID,
        // command, siteID or currency after this line would make the hash no longer match the
        // request.
        paymentSystemSendModel.setHashCode(Utils.getMd5(signatureString));

        PaymentSystemRequest paymentSystemRequest = new PaymentSystemRequest(
                data -> {
                    PaymentSystemItem withdrawFromBranches = new PaymentSystemItem(paymentSystemName);
                    // The flag defaults to false when the config key is missing. When it is true,
                    // the branches item is added to the response's own list, and the adapter is
                    // told to expect it.
                    if (ConfigUtils.getInstance().getMainJson().optBoolean("haveWithdrawFromBranches", false)) {
                        data.getPaymentSystemItemList().add(withdrawFromBranches);
                        paymentSystemAdapter.setHaveWithdrawFromBrunches(true);
                    } else {
                        paymentSystemAdapter.setHaveWithdrawFromBrunches(false);
                    }
                    // Filtering runs after the branches item is appended, so that item goes
                    // through the same product check as the items from the server.
                    paymentSystemAdapter.setPaymentSystemItemList(filteredList(data.getPaymentSystemItemList()));
                    paymentSystemAdapter.setFromDeposit(false);
                    paymentSystemAdapter.notifyDataSetChanged();
                },
                null
        );
        // The base URL is the payments subdomain of the configured base host, followed by the path
        // stored under payment_system_base_url in the payment config.
        paymentSystemRequest.setBaseUrl("https://payments." + ConfigUtils.getInstance().getBaseHost() + ConfigParser.getInstance().getJsonByKey("payment").optString("payment_system_base_url"));
        paymentSystemRequest.getPaymentSystemList(paymentSystemSendModel);
    }

    /**
     * Keeps an item when its withdrawProducts list is null or empty. When a user type is set, any
     * other item is kept only for a Casino user whose list contains casino, or a SportsBook user
     * whose list contains sport. A null input gives a new empty list, and kept items stay in input
     * order. Example: for a SportsBook user, an item with [casino] is dropped, one with [sport,
     * casino] is kept, and one with no products is kept.
     */
    private List<PaymentSystemItem> filteredList(List<PaymentSystemItem> defaultPaymentSystemItemList) {
        boolean isAdd = false;
        UserCommonType userCommonType = ConfigurationUtils.getInstance().getUserCommonType();
        List<PaymentSystemItem> filteredList = new ArrayList<>();
        if (defaultPaymentSystemItemList == null) {
            return filteredList;
        }
        for (PaymentSystemItem paymentSystemItem : defaultPaymentSystemItemList) {
            if (paymentSystemItem.getWithdrawProducts() == null || paymentSystemItem.getWithdrawProducts().isEmpty()) {
                isAdd = true;
            } else {
                if (userCommonType != null) {
                    isAdd = (userCommonType == UserCommonType.Casino && paymentSystemItem.getWithdrawProducts().contains("casino")) ||
                            (userCommonType == UserCommonType.SportsBook && paymentSystemItem.getWithdrawProducts().contains("sport"));
                }
            }
            if (isAdd) {
                filteredList.add(paymentSystemItem);
            }
        }
        return filteredList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
