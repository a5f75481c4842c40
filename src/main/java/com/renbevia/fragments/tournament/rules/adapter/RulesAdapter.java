/*
 * A fixed single-row adapter that puts the whole rules text into one `TextView`. The text is given
 * once through the constructor and is bound to that row every time it is shown.
 */
package com.renbevia.fragments.tournament.rules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.ViewHolder> {


    private String textRules;


    public RulesAdapter(String text) {
        this.textRules = text;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rules_adapter_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.rulesDiscriptionTv.setText(textRules);
    }

    @Override
    public int getItemCount() {
        // Always one row, so the row exists even when the rules text is null or empty.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView rulesDiscriptionTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rulesDiscriptionTv = itemView.findViewById(R.id.rules_discription_tv);
        }
    }
}
