/*
 * Binds promotion posts into grid cards with an HTML-rendered title, a date and an image that
 * Glide loads straight from the post's image value. The fragment stores the list through
 * setPromotionPostList and triggers the refresh itself. getItemCount stays at zero while no list
 * is set. Two remote-config flags, read once when each holder is built, decide whether the date
 * row or both text rows are hidden. A tap sends the post at the holder's current position to the
 * listener passed in the constructor.
 */
package com.renbevia.common.promotions.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.promotions.listner.PromotionItemClickListner;
import com.renbevia.common.promotions.models.PromotionPost;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.listeners.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PromotionsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PromotionPost> promotionPostList;
    private PromotionItemClickListner promotionItemClickListner;

    private RequestOptions requestOptions;

    public PromotionsItemAdapter(PromotionItemClickListner promotionItemClickListner, Context context) {
        this.promotionItemClickListner = promotionItemClickListner;
        // The options are shared by every bind. centerInside is set first, then transform applies
        // FitCenter followed by 16 dp rounding on the top-left and top-right corners, leaving the
        // bottom corners square.
        requestOptions = new RequestOptions()
                .centerInside()
                .transform(
                        new FitCenter(),
                        new GranularRoundedCorners(ViewUtils.dpToPx(context, 16), ViewUtils.dpToPx(context, 16), 0, 0));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.promotion_category_item_usercommon, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        mainHolder.txtPromotionInfo.setText(Html.fromHtml(promotionPostList.get(position).getTitle()));
        // Here the date comes from getDate, whereas the newer adapter shows an end date.
        mainHolder.txtPromotionDate.setText(promotionPostList.get(position).getDate());

        Glide.with(mainHolder.imgPromotion.getContext())
                .load(promotionPostList.get(position).getImage())
                .apply(requestOptions)
                .into(mainHolder.imgPromotion);

    }

    @Override
    public int getItemCount() {
        return promotionPostList != null ? promotionPostList.size() : 0;
    }

    public void setPromotionPostList(List<PromotionPost> promotionPostList) {
        // This stores the reference without notifying RecyclerView, so the fragment calls
        // notifyDataSetChanged right after.
        this.promotionPostList = promotionPostList;
    }

    class MainHolder extends RecyclerView.ViewHolder {

        private TextView txtPromotionInfo;
        private TextView txtPromotionDate;
        private ImageView imgPromotion;

        private MainHolder(@NonNull View itemView) {
            super(itemView);

            txtPromotionInfo = itemView.findViewById(R.id.txt_info);
            txtPromotionDate = itemView.findViewById(R.id.txt_date);
            imgPromotion = itemView.findViewById(R.id.img_icon);

            // The key defaults to true, so the date shows unless the config sets it to false.
            // Example: with the key absent, the date is visible; with it set to false, only the
            // date is hidden.
            if (!ConfigUtils.getInstance().getMainJson().optBoolean("isPromotionDateEnable", true)) {
                txtPromotionDate.setVisibility(View.GONE);
            }

            // This overrides the date flag: when it is true, both rows go, even if dates are
            // enabled. Because both checks only ever hide views, their order does not change the
            // result.
            if (ConfigUtils.getInstance().getMainJson().optBoolean("isPromotionTitleInvisible", false)) {
                txtPromotionInfo.setVisibility(View.GONE);
                txtPromotionDate.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Skipping NO_POSITION avoids calling get(-1) on a holder whose item is being
                    // removed or has not been laid out yet.
                    if (promotionItemClickListner != null && MainHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        promotionItemClickListner.itemClick(promotionPostList.get(MainHolder.this.getAdapterPosition()));
                    }
                }
            });
        }
    }


}
