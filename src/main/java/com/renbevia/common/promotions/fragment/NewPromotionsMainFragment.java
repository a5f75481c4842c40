/*
 * Shows the posts of one new-style promotion category in a grid, fetching them from the CMS when
 * the fragment is created and opening a details screen on tap. setPromotionsModel has to be called
 * before onCreate runs, because the request starts only there and only when a model is present.
 * Fetched posts go into a single adapter that lives as long as the fragment. onViewCreated and
 * onConfigurationChanged attach that adapter to the RecyclerView with one column in portrait and
 * two in landscape. The hosting activity must be a PromotionsBaseActivity, since its loader is
 * stopped through a cast.
 */
package com.renbevia.common.promotions.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.promotions.activities.NewPromotionDetailsActivity;
import com.renbevia.common.promotions.activities.PromotionsBaseActivity;
import com.renbevia.common.promotions.adapters.NewPromotionsItemAdapter;
import com.renbevia.common.promotions.listner.NewPromotionItemClickListener;
import com.renbevia.common.promotions.listner.NewPromotionPostListener;
import com.renbevia.common.promotions.models.NewPromotionPost;
import com.renbevia.common.promotions.models.NewPromotionsModel;
import com.renbevia.common.utils.request.CMSModelRequest;

import java.util.List;

public class NewPromotionsMainFragment extends BetCoBaseFragment implements NewPromotionItemClickListener {

    private NewPromotionsModel promotionsModel;
    private NewPromotionsItemAdapter promotionsItemAdapter;

    private RecyclerView recyclerView;

    public static NewPromotionsMainFragment newInstance() {
        NewPromotionsMainFragment fragment = new NewPromotionsMainFragment();
        // The arguments bundle stays empty; the category model is never put into it and reaches
        // the fragment only through setPromotionsModel.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, before any view exists, so a response can fill it even if
        // it arrives before onViewCreated. The same instance is reattached after view and
        // orientation changes, which keeps the loaded list.
        promotionsItemAdapter = new NewPromotionsItemAdapter(this, getActivity());
        if (promotionsModel != null) {
            // The listener given to the constructor has empty handlers. The posts come back
            // through the NewPromotionPostListener passed to getNewPromotionsCategoryItems,
            // together with the site id and the category slug. Integer.parseInt throws
            // NumberFormatException if the site_id string is not a plain integer.
            new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
                @Override
                public void onResponse(CMSItem cmsItem) {

                }

                @Override
                public void onError(String error) {

                }
            }).getNewPromotionsCategoryItems(Integer.parseInt(getString(R.string.site_id)), promotionsModel.getSlug(), new NewPromotionPostListener() {

                @Override
                public void onResponse(List<NewPromotionPost> model) {
                    // If the fragment is detached by the time the request answers, getActivity is
                    // null and the result is dropped without touching the loader or the adapter.
                    if (getActivity() != null) {
                        ((PromotionsBaseActivity) getActivity()).stopLoader();
                        promotionsItemAdapter.setPromotionPostList(model);
                        promotionsItemAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onEmpty() {
                    if (getActivity() != null) {
                        ((PromotionsBaseActivity) getActivity()).stopLoader();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_promotions_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.promotion_recycler_view);

        // The current orientation picks the span count: 2 in landscape and 1 otherwise.
        // notifyDataSetChanged makes sure that posts which arrived before this view existed are
        // drawn.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(promotionsItemAdapter);
            promotionsItemAdapter.notifyDataSetChanged();
            Log.e("On Config Change", "LANDSCAPE");


        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            recyclerView.setAdapter(promotionsItemAdapter);
            promotionsItemAdapter.notifyDataSetChanged();
            Log.e("On Config Change", "PORTRAIT");

        }
    }

    public void setPromotionsModel(NewPromotionsModel promotionsModel) {
        this.promotionsModel = promotionsModel;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(promotionsItemAdapter);
            promotionsItemAdapter.notifyDataSetChanged();
            Log.e("On Config Change", "LANDSCAPE");
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            recyclerView.setAdapter(promotionsItemAdapter);
            promotionsItemAdapter.notifyDataSetChanged();
            Log.e("On Config Change", "PORTRAIT");
        }
    }

    @Override
    public void itemClick(NewPromotionPost postItem) {
        // The post travels under the key "promotionItemDetails", so it must be Parcelable or
        // Serializable to fit a putExtra overload. getActivity is used without a check, so this
        // assumes the fragment is still attached when tapped.
        Intent intent = new Intent(getActivity(), NewPromotionDetailsActivity.class);
        intent.putExtra("promotionItemDetails", postItem);
        getActivity().startActivity(intent);
    }
}
