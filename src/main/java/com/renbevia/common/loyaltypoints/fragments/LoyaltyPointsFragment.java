/*
 * Shows the user's loyalty status. As soon as it is created it asks the presenter for the list of
 * loyalty levels. When the levels arrive, it fills a horizontal list with them and matches the
 * user's stored level id against that list to choose the medal, name, colour, minimum, progress
 * bar and next status. The presenter's callbacks switch to the UI thread of the host activity
 * captured in onAttach, and the user fields are read from the shared UserInformation JSON. The
 * callbacks write to views bound in initView, so they need onViewCreated to have run first.
 */
package com.renbevia.common.loyaltypoints.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.enums.LoyaltyPointEnum;
import com.renbevia.common.exchangeshop.activities.ExchangeActivity;
import com.renbevia.common.exchangeshop.activities.ExchangeShopActivity;
import com.renbevia.common.loyaltypoints.activities.LoyaltyPointsActivity;
import com.renbevia.common.loyaltypoints.adapters.LoyaltyPointsAdapter;
import com.renbevia.common.loyaltypoints.dataclass.Detail;
import com.renbevia.common.loyaltypoints.interfaces.LoyaltyPointsListener;
import com.renbevia.common.loyaltypoints.presenter.LoyaltyPointsPresenter;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DialogUtils;

import java.util.List;

/**
 * Serves as both the presenter's listener and the one click handler for the five tappable views.
 */
public class LoyaltyPointsFragment extends BetCoBaseFragment implements LoyaltyPointsListener, View.OnClickListener {

    private TextView loyaltyPointLevel, headerLoyaltyPointValue, loyaltyPoint, loyaltyEarnedPoints,
            loyaltyPointCurrentPlan, loyaltyPointsNextStatus, loyaltyLastEarnedPoints, nextStatusUpdate, packMinimum;
    private ImageView loyaltyPointLevelImg;
    private ImageView monthPointsLoyaltyInfoBtn, exchangeableLoyaltyInfoBtn, nextStatusUpdateInfoBtn;
    private LoyaltyPointsPresenter presenter;
    private RecyclerView loyaltyRecycler;
    private ProgressBar loyaltyPointProgress;
    /**
     * Argument key for the flag that newInstance stores.
     */
    private static final String BACKGROUND = "background";
    private Button exchangeBtn, exchangeShopBtn;

    private LoyaltyPointsAdapter adapter;
    private LoyaltyPointsActivity activity;

    /**
     * Stores the flag in the arguments bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static LoyaltyPointsFragment newInstance(boolean isBackground) {
        LoyaltyPointsFragment loyaltyPointsFragment = new LoyaltyPointsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BACKGROUND, isBackground);
        loyaltyPointsFragment.setArguments(bundle);
        return loyaltyPointsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoyaltyPointsPresenter(this);
        adapter = new LoyaltyPointsAdapter();
        // The request starts before any view exists; the reply arrives in setLoyaltyList or
        // filterFail.
        presenter.getLoyaltyPoints();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loyalty_points, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if any other activity hosts the fragment; both callbacks use
        // this reference to reach the UI thread.
        activity = (LoyaltyPointsActivity) context;
    }

    private void initView(View view) {
        exchangeShopBtn = view.findViewById(R.id.exchange_shop_btn);
        exchangeBtn = view.findViewById(R.id.exchange_btn);
        loyaltyPointLevelImg = view.findViewById(R.id.header_loyalty_img);
        monthPointsLoyaltyInfoBtn = view.findViewById(R.id.month_points_loyalty_info);
        exchangeableLoyaltyInfoBtn = view.findViewById(R.id.exchangeable_loyalty_info);
        nextStatusUpdateInfoBtn = view.findViewById(R.id.next_status_update_info);
        loyaltyPointLevel = view.findViewById(R.id.header_loyalty_type);
        loyaltyPointCurrentPlan = view.findViewById(R.id.header_loyalty_current_plan);
        loyaltyPointsNextStatus = view.findViewById(R.id.update_loyalty);
        loyaltyLastEarnedPoints = view.findViewById(R.id.loyalty_last_earned_points);
        headerLoyaltyPointValue = view.findViewById(R.id.header_loyalty_point_value);
        nextStatusUpdate = view.findViewById(R.id.next_status_update);
        packMinimum = view.findViewById(R.id.pack_minimum_value);
        loyaltyPoint = view.findViewById(R.id.loyalty_point);
        loyaltyEarnedPoints = view.findViewById(R.id.loyalty_earned_points);
        loyaltyPointProgress = view.findViewById(R.id.loyalty_progress);
        loyaltyRecycler = view.findViewById(R.id.loyalty_points_recycler);
        // These five views share onClick, which tells them apart by view id.
        monthPointsLoyaltyInfoBtn.setOnClickListener(this);
        exchangeableLoyaltyInfoBtn.setOnClickListener(this);
        nextStatusUpdateInfoBtn.setOnClickListener(this);
        exchangeShopBtn.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);
        initRecycler();
    }

    private void initRecycler() {
        // Horizontal and not reversed, so the levels scroll side by side in server order.
        loyaltyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        loyaltyRecycler.setAdapter(adapter);
    }

    @Override
    public void setLoyaltyList(List<Detail> detailList) {
        // Switches to the UI thread because the list and the header views are updated here.
        activity.runOnUiThread(() -> {
            Log.e("userinfoooo", String.valueOf(UserInformation.getInstance().getUserInformationJson()));
            adapter.initList(detailList);
            initUserInformation(detailList);
        });
    }

    @Override
    public void filterFail(String error) {
        // Shows the server's error text in a dialog, on the UI thread because the presenter
        // callback may run elsewhere.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showConfirmationDialog(
                        getContext(),
                        getString(R.string.error),
                        error,
                        null,
                        null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two buttons open exchange screens; the three info icons each show their own
        // explanatory text in a dialog.
        if (v.getId() == R.id.exchange_shop_btn) {
            startActivity(new Intent(getActivity(), ExchangeShopActivity.class));
        } else if (v.getId() == R.id.exchange_btn) {
            startActivity(new Intent(getActivity(), ExchangeActivity.class));
        } else if (v.getId() == R.id.month_points_loyalty_info) {
            DialogUtils.showLoyaltyInfoDialog(getActivity(),
                    getResources().getString(R.string.month_points_loyalty_info),null);
        } else if (v.getId() == R.id.exchangeable_loyalty_info) {
            DialogUtils.showLoyaltyInfoDialog(getActivity(),
                    getResources().getString(R.string.exchangeable_loyalty_info),null);
        }else if (v.getId() == R.id.next_status_update_info) {
            DialogUtils.showLoyaltyInfoDialog(getActivity(),
                    getResources().getString(R.string.next_status_update_info),null);
        }
    }

    /**
     * Finds the user's level by its id in the server list, and uses that position both for the
     * enum look-up and as the starting point for the next status. Apart from
     * loyalty_earned_points, which is checked with has(), every key is read with get(). Gson
     * returns null for a missing key, so each key must be present, even if only as JSON null.
     */
    private void initUserInformation(List<Detail> details) {
        // Stays 0, the first level, when the level id is JSON null or matches no detail.
        int currentPos = 0;
        if (!UserInformation.getInstance().getUserInformationJson().get("loyalty_level_id").isJsonNull()) {
            int loyaltyLvl = UserInformation.getInstance().getUserInformationJson().get("loyalty_level_id").getAsInt();
            for (int i = 0; i < details.size(); i++) {
                // For example, with detail ids 3, 5 and 7 and a stored level of 5, the match is at
                // position 1, and position 1 also selects the enum.
                if (details.get(i).getId() == loyaltyLvl) {
                    LoyaltyPointEnum loyaltyPointEnum = LoyaltyPointEnum.getEnumByPosition(i);
                    currentPos = i;
                    if (loyaltyPointEnum != null) {
                        loyaltyPointLevelImg.setImageResource(loyaltyPointEnum.getCurrentMedalId());
                        loyaltyPointLevel.setText(loyaltyPointEnum.getNameId());
                        if (getContext() != null){
                            loyaltyPointCurrentPlan.setTextColor(ContextCompat.getColor(getContext(), loyaltyPointEnum.getColorId()));
                        }
                        // Shows the level's lower bound followed by a plus, e.g. a minimum of 500
                        // shows "500+".
                        packMinimum.setText(details.get(i).getMinPoint() + "+");
                    }
                    break;
                }
            }
        }
        if (!UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").isJsonNull()) {
            setLoyaltyPointsNextStatus(details, currentPos);
            loyaltyLastEarnedPoints.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").getAsString());
            if (UserInformation.getInstance().getUserInformationJson().has("loyalty_earned_points") && !UserInformation.getInstance().getUserInformationJson().get("loyalty_earned_points").isJsonNull()) {
                loyaltyEarnedPoints.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_earned_points").getAsString());
            }
            headerLoyaltyPointValue.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").getAsString());
        }
        if (!UserInformation.getInstance().getUserInformationJson().get("loyalty_point_usage_period").isJsonNull()) {
            // The element is concatenated in its JSON form, so a numeric 30 shows "In 30 days".
            loyaltyPointsNextStatus.setText("In " + UserInformation.getInstance().getUserInformationJson().get("loyalty_point_usage_period") + " days");
            if (!UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").isJsonNull()) {
                // Gives the percentage of the top level's minimum reached, e.g. 250 points against
                // a top minimum of 1000 gives 25; the list must not be empty.
                int progress = (int) (UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").getAsFloat() * 100 / details.get(details.size() - (1)).getMinPoint());
                loyaltyPointProgress.setProgress(progress);
            }
        }
        if (!UserInformation.getInstance().getUserInformationJson().get("loyalty_point").isJsonNull()) {
            loyaltyPoint.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_point").getAsString());
        }
    }

    /**
     * Moves at most one level away from the user's current position, depending on where the last
     * earned points fall in that level's range.
     */
    private void setLoyaltyPointsNextStatus(List<Detail> details, int currentPos) {
        Detail detail = details.get(currentPos);
        int points = UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").getAsInt();
        // For example, if level 1 covers 100 to 499 and the user has 620 points, the position
        // becomes 2; the first and last levels never move outward.
        if (currentPos != details.size() - 1 && points > detail.getMaxPoint()) {
            currentPos++;
        } else if (currentPos != 0 && points < detail.getMinPoint()) {
            currentPos--;
        }
        // Unlike initUserInformation, this line does not check the enum for null, so each
        // reachable position needs a matching enum value.
        nextStatusUpdate.setText(LoyaltyPointEnum.getEnumByPosition(currentPos).getNameId());
    }
}
