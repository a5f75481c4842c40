/*
 * Loads the deposit payment systems over HTTP each time the fragment resumes and shows the usable
 * ones. The request is built from the user info singleton, the configured site ID and the locale,
 * and it is signed with an MD5 hash of several of its fields. The response is filtered by the
 * configured product type and by field validity. The filtered list then replaces the data of a
 * PaymentSystemAdapter, which is created once in onCreate and attached to the list view in
 * onViewCreated.
 */
package com.renbevia.common.cashier.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.R;
import com.renbevia.common.cashier.adapters.PaymentSystemAdapter;
import com.renbevia.common.cashier.model.PaymentSystemField;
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

public class DepositFragment extends BetCoBaseFragment {
    private String title;
    private PaymentSystemAdapter paymentSystemAdapter;

    public DepositFragment() {
    }

    public static DepositFragment newInstance( ) {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than in the view methods, so it survives view recreation and
        // is simply attached again to the new RecyclerView.
        paymentSystemAdapter = new PaymentSystemAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_usercommon, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the list.
        getDepositPayment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.withdraw_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(paymentSystemAdapter);
    }

    private void getDepositPayment() {
        PaymentSystemSendModel paymentSystemSendModel = new PaymentSystemSendModel();

        paymentSystemSendModel.setCommand("get_payment_list");
        paymentSystemSendModel.setHostType("android");
        // The user info JSON must contain unique_id (read as an int) and currency, or these reads
        // throw.
        paymentSystemSendModel.setUniqueID(UserInformation.getInstance().getUserInformationJson().get("unique_id").getAsInt());
        paymentSystemSendModel.setSiteID(ConfigurationUtils.getInstance().getSiteId());
        paymentSystemSendModel.setCurrency(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
        paymentSystemSendModel.setLang(getSwarmLocale());
        paymentSystemSendModel.setPaymentType("deposit");
        paymentSystemSendModel.setFormDate(new HashMap<>());
        paymentSystemSendModel.setPaymentMethod(0);
        paymentSystemSendModel.setReturnUrl("");
        // The random request code is part of the hashed string below, so it changes that string on
        // every request.
        paymentSystemSendModel.setrCode(Utils.getRandomNumber(99999, 1));
        paymentSystemSendModel.setUserCountry(UserInformation.getInstance().getCountryCode());
        // The hash input joins rCode, unique ID, a fixed string, command, site ID and currency
        // with "|". For example, rCode 4821, unique ID 1001, site 7 and currency EUR give
        // "4821|1001|<fixed>|get_payment_list|7|EUR".
        String stringForMachCode = paymentSystemSendModel.getrCode() + "|" + paymentSystemSendModel.getUniqueID() + "|" + "YOUR_PAYMENT_HASH_SALT" + "|" + paymentSystemSendModel.getCommand() + "|" + paymentSystemSendModel.getSiteID() + "|" + paymentSystemSendModel.getCurrency();
        paymentSystemSendModel.setHashCode(Utils.getMd5(stringForMachCode));
        PaymentSystemRequest paymentSystemRequest = new PaymentSystemRequest(response -> {
            List<PaymentSystemItem> itemList = filteredList(response.getPaymentSystemItemList());
            paymentSystemAdapter.setPaymentSystemItemList(itemList);
            paymentSystemAdapter.setFromDeposit(true);
            // The new list has no fixed relation to the old one, so every row is rebound.
            paymentSystemAdapter.notifyDataSetChanged();

        }, null);
        paymentSystemRequest.setBaseUrl(
                "https://payments." + ConfigUtils.getInstance().getBaseHost() +
                        ConfigParser.getInstance().getJsonByKey("payment").optString("payment_system_base_url"));
        paymentSystemRequest.getPaymentSystemList(paymentSystemSendModel);

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps an item only if it passes two checks. First, the product check: if its deposit
     * products are non-empty, it passes when the type is Casino and the list contains "casino", or
     * when the type is SportsBook and it contains "sport"; an item with null or empty products
     * always passes. Second, the field check: when the item has fields, every field must have a
     * non-empty type, and a "select" field must also have opts.
     */
    private List<PaymentSystemItem> filteredList(List<PaymentSystemItem> paymentSystemItemList) {
        UserCommonType currentCommonType = ConfigurationUtils.getInstance().getUserCommonType();
        List<PaymentSystemItem> resultList = new ArrayList<>();
        // A null response list gives an empty list rather than null.
        if (paymentSystemItemList == null) return resultList;
        // kept across items: with an unknown common type the previous item's result is reused
        boolean isValidate = false;
        for (PaymentSystemItem paymentItem : paymentSystemItemList) {
            if (paymentItem.getDepositProducts() != null && !paymentItem.getDepositProducts().isEmpty()) {
                if (currentCommonType != null) {
                    boolean isProductContainCasino = currentCommonType == UserCommonType.Casino && paymentItem.getDepositProducts().contains("casino");
                    boolean isProductContainSport = currentCommonType == UserCommonType.SportsBook && paymentItem.getDepositProducts().contains("sport");
                    isValidate = isProductContainCasino || isProductContainSport;
                }
            } else {
                isValidate = true;
            }


            // The loop sets isValidate to true for each good field and stops at the first bad one.
            // For example, fields [text, select with null opts] give false, so the item is
            // dropped. When an item has no fields, the product result stands.
            if (isValidate && paymentItem.getFields() != null && !paymentItem.getFields().isEmpty()) {
                for (PaymentSystemField field : paymentItem.getFields()) {
                    if (TextUtils.isEmpty(field.getType()) ||
                            field.getType().equals("select") && field.getOpts() == null) {
                        isValidate = false;
                        break;
                    } else {
                        isValidate = true;
                    }
                }
            }

            if (isValidate) {
                resultList.add(paymentItem);
            }
        }

        return resultList;
    }
}
