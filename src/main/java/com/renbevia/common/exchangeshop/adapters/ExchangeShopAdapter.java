/*
 * RecyclerView adapter that shows exchange shop products as cards with the first image, the price
 * in points and the name, and reports taps on each card's button to a click listener. initList
 * replaces the whole list and redraws every row. The context captured when the adapter attaches to
 * its RecyclerView supplies the points label. Each ViewHolder looks up its product by the current
 * adapter position at click time.
 */
package com.renbevia.common.exchangeshop.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.dataclass.Products;
import com.renbevia.common.exchangeshop.interfaces.OnExchangeClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ExchangeShopAdapter extends RecyclerView.Adapter<ExchangeShopAdapter.ViewHolder> {

    private Context context;
    private OnExchangeClickListener exchangeClickListener;
    /**
     * Starts empty so getItemCount returns 0 before initList is called.
     */
    private List<Products> productsList = new ArrayList<>();

    public ExchangeShopAdapter(OnExchangeClickListener exchangeClickListener) {
        this.exchangeClickListener = exchangeClickListener;
    }

    public void initList(List<Products> productsList) {
        // The caller's list is stored by reference, so later changes to it appear only after
        // another notify call.
        this.productsList = productsList;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onBindViewHolder reads this for the points label, so binding needs the adapter attached
        // first.
        context = recyclerView.getContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exchange_shop, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        List<?> images = productsList.get(position).getImages();
        // Only the first image is shown; an empty image list yields null instead of an index
        // error.
        Object image = images.isEmpty() ? null : images.get(0);
        Log.e("img", String.valueOf(image));
        // Joins price and the localized points suffix with a space; for example, price 250 shows
        // as "250 " followed by the pts string.
        viewHolder.getExchangeShopPoint().setText(productsList.get(position).getPrice() + " " + context.getString(R.string.pts));
        // String.valueOf shows a null name as the text "null" instead of throwing.
        viewHolder.getExchangeShopTitle().setText(String.valueOf(productsList.get(position).getName()));

        Glide.with(viewHolder.itemView.getContext())
                .load(image)
                .centerCrop()
                .into(viewHolder.getExchangeShopImg());
    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final ImageView exchangeShopImg;
        private final TextView exchangeShopPoint;
        private final TextView exchangeShopTitle;
        private final Button exchangeShopBtn;

        public ViewHolder(View view) {
            super(view);

            exchangeShopImg = view.findViewById(R.id.exchange_shop_img);
            exchangeShopPoint = view.findViewById(R.id.exchange_shop_point);
            exchangeShopTitle = view.findViewById(R.id.exchange_shop_title);
            exchangeShopBtn = view.findViewById(R.id.exchange_shop_get);

            // Only the button, not the whole row, triggers the click listener.
            exchangeShopBtn.setOnClickListener(this);
        }

        public ImageView getExchangeShopImg() {
            return exchangeShopImg;
        }

        public TextView getExchangeShopPoint() {
            return exchangeShopPoint;
        }

        public TextView getExchangeShopTitle() {
            return exchangeShopTitle;
        }

        @Override
        public void onClick(View v) {
            if (exchangeClickListener != null) {
                // The position is read at click time, so the product matches what the row
                // currently shows.
                exchangeClickListener.onClick(productsList.get(getAdapterPosition()));
            }
        }
    }
}
