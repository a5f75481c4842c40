/*
 * Shows the posts of one promotion category in a grid and opens a details screen when a card is
 * tapped. The fragment is both the category listener that receives the CMS result and the click
 * listener for the adapter. The request starts in onCreate only if setPromotionsModel has already
 * supplied a model, and it is looked up by the model's name. Results fill one adapter that lives
 * as long as the fragment and is reattached with one column in portrait and two in landscape. The
 * host must be a PromotionsBaseActivity, whose loader is stopped on success and on error.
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
import com.renbevia.common.promotions.activities.PromotionDetailsActivity;
import com.renbevia.common.promotions.activities.PromotionsBaseActivity;
import com.renbevia.common.promotions.adapters.PromotionsItemAdapter;
import com.renbevia.common.promotions.listner.PromotionCategoryListner;
import com.renbevia.common.promotions.listner.PromotionItemClickListner;
import com.renbevia.common.promotions.models.PromotionCategoryItem;
import com.renbevia.common.promotions.models.PromotionPost;
import com.renbevia.common.promotions.models.PromotionsModel;
import com.renbevia.common.utils.request.CMSModelRequest;

public class PromotionsMainFragment extends BetCoBaseFragment implements PromotionCategoryListner, PromotionItemClickListner {

    private PromotionsModel promotionsModel;
    private PromotionsItemAdapter promotionsItemAdapter;

    private RecyclerView recyclerView;

    public static PromotionsMainFragment newInstance() {
        PromotionsMainFragment fragment = new PromotionsMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment passes itself as the click listener, and the adapter exists before the view
        // does, so an early response still has somewhere to go.
        promotionsItemAdapter = new PromotionsItemAdapter(this, getActivity());
        if (promotionsModel != null) {
            // Success does not come through this listener's onResponse, which is empty; it reaches
            // onResponse(PromotionCategoryItem) below because this fragment is passed to
            // getPromotionCategoryItems. Only onError is handled here, and it stops the loader
            // when the fragment is still attached.
            new CMSModelRequest(getSwarmLocale(), new CMSModelResponseListener() {
                @Override
                public void onResponse(CMSItem cmsItem) {

                }

                @Override
                public void onError(String error) {
                    if (getActivity() != null) {
                        ((PromotionsBaseActivity) getActivity()).stopLoader();
                    }
                }
            }).getPromotionCategoryItems(promotionsModel.getName(), this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotions_usercommon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.promotion_recycler_view);

        // The orientation at view creation sets the span count: 2 in landscape and 1 otherwise.
        // notifyDataSetChanged draws any posts that arrived before the view existed.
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

    public void setPromotionsModel(PromotionsModel promotionsModel) {
        this.promotionsModel = promotionsModel;
    }

    @Override
    public void onResponse(PromotionCategoryItem postItem) {
        if (getActivity() != null) {
            ((PromotionsBaseActivity) getActivity()).stopLoader();
            promotionsItemAdapter.setPromotionPostList(postItem.getPromotionPost());
            promotionsItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void itemClick(PromotionPost postItem) {
        // The details activity reads the post under the key "promotionItemDetails", so
        // PromotionPost must fit a putExtra overload. This relies on the fragment being attached
        // at tap time.
        Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
        intent.putExtra("promotionItemDetails", postItem);
        getActivity().startActivity(intent);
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
}
