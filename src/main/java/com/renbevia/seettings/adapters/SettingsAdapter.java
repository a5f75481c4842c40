/*
 * Binds a mixed list of settings entries into item_setting rows and turns taps into actions.
 * SettingsResponseItem rows show their own title and description, plus a switch when their type
 * asks for one. Every other row is cast to AccountMenuItem: its icon and title are looked up by
 * key, and a tap opens its web page or deep link. Taps and switch flips on response rows go to
 * OnSettingsClickListener, chosen by title key. The audio row's position is cached on each data
 * change, so setVolumeChecked can update that row without searching.
 */
package com.renbevia.seettings.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.account.model.AccountMenuItem;
import com.renbevia.seettings.listeners.OnSettingsClickListener;
import com.renbevia.seettings.model.SettingsItem;
import com.renbevia.seettings.model.SettingsResponseItem;
import com.renbevia.utils.AccountResUtil;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    /**
     * Title keys are compared with switch statements, so they must match exactly what the response
     * items carry. The lookup for the audio row ignores case.
     */
    public static final String TITLE_KEY_AUDIO = "audio";
    public static final String TITLE_KEY_APP_LANGUAGE = "app_language";
    public static final int NO_POSITION = -1;
    public static final String TITLE_KEY_ON_ITEM_CLICK_START_GAME = "on_item_click_start_game";
    /**
     * Type value of a response item that makes its switch visible.
     */
    public static final String TYPE_WITH_TOGGLE_BTN = "with_toggle_button";

    /**
     * May be null, in which case the adapter reports zero rows.
     */
    private List<? extends SettingsItem> settingsItemList;

    private OnSettingsClickListener onSettingsClickListener;
    /**
     * Cached index of the audio row, or NO_POSITION when the list has none.
     */
    private int volumeItemPosition = NO_POSITION;

    public SettingsAdapter(OnSettingsClickListener onSettingsClickListener) {
        this(null, onSettingsClickListener);
    }

    public SettingsAdapter(List<SettingsItem> settingsItemList, OnSettingsClickListener onSettingsClickListener) {
        this.settingsItemList = settingsItemList;
        this.onSettingsClickListener = onSettingsClickListener;
        initAdaAdapter();
    }

    public void setData(List<? extends SettingsItem> settingsItems) {
        this.settingsItemList = settingsItems;
        initAdaAdapter();
        // The cache is recomputed before the full refresh, so setVolumeChecked never uses a
        // position from the previous list.
        notifyDataSetChanged();
    }

    private void initAdaAdapter() {
        this.volumeItemPosition = findPositionByKey(TITLE_KEY_AUDIO);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only SettingsResponseItem and AccountMenuItem are expected here. Any other subtype fails
        // the cast in the else branch.
        SettingsItem settingsItem = settingsItemList.get(position);
        boolean isResponseItem = settingsItem instanceof SettingsResponseItem;

        if(isResponseItem) {
            SettingsResponseItem settingsResponseItem = (SettingsResponseItem) settingsItem;
            if(settingsResponseItem.getDescription() != null) {
                holder.tvDescription.setText(settingsResponseItem.getDescription());
            }
            if(settingsResponseItem.getTitle() != null) {
                holder.tvTitle.setText(settingsResponseItem.getTitle());
            }
            // With any other type the switch is hidden, but its checked state is still set below.
            int visibility = settingsResponseItem.getType().equals(TYPE_WITH_TOGGLE_BTN) ? View.VISIBLE : View.GONE;
            holder.sw.setVisibility(visibility);
            // This programmatic change triggers the switch listener, which ignores it because the
            // switch is not pressed.
            holder.sw.setChecked(settingsResponseItem.isChecked());

            @DrawableRes int resId = AccountResUtil.getIconResId(settingsResponseItem.getTitleKey());
            // Zero means no icon is known for the key, so the image is left as it is.
            if(resId != 0) {
                holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(holder.ivIcon.getContext(), resId));
            }
        } else {
            AccountMenuItem accountMenuItem = (AccountMenuItem) settingsItem;
            holder.sw.setVisibility(View.GONE);
            // Account rows have no description or toggle.
            holder.tvDescription.setVisibility(View.GONE);

            @DrawableRes int resId = AccountResUtil.getIconResId(accountMenuItem.getKey());
            String title = AccountResUtil.getTitle(holder.ivIcon.getContext(), accountMenuItem.getKey());
            if(resId != 0) {
                holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(holder.ivIcon.getContext(), resId));
            }
            if(title != null) {
                holder.tvTitle.setText(title);
            }
        }

    }

    public void setVolumeChecked(boolean checked) {

        // Without an audio row there is nothing to update, so the call does nothing.
        if(volumeItemPosition == NO_POSITION) return;

        // The cast holds because findPositionByKey only returns positions of SettingsResponseItem
        // entries. notifyItemChanged then rebinds the row from the updated model.
        SettingsResponseItem resposeItem = (SettingsResponseItem) settingsItemList.get(volumeItemPosition);
        resposeItem.setChecked(checked);
        notifyItemChanged(volumeItemPosition);
    }


    /**
     * Returns the first response item whose title key matches, ignoring case, or NO_POSITION for a
     * null or empty list. For example, with [account item, response "AUDIO"] and key "audio", the
     * result is 1.
     */
    private int findPositionByKey(String key) {
        if(settingsItemList != null && !settingsItemList.isEmpty()) {

            for(int i=0; i<settingsItemList.size(); i++) {
                if(settingsItemList.get(i) instanceof SettingsResponseItem) {
                    SettingsResponseItem settingsItem = (SettingsResponseItem) settingsItemList.get(i);
                    if (settingsItem.getTitleKey().equalsIgnoreCase(key)) {
                        return i;
                    }
                }
            }
        }
        return NO_POSITION;
    }

    @Override
    public int getItemCount() {
        return settingsItemList == null ? 0 : settingsItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ConstraintLayout clRoot;
        Switch sw;
        TextView tvDescription;
        ImageView ivIcon;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            clRoot = itemView.findViewById(R.id.cl_root);
            sw = itemView.findViewById(R.id.sw);
            tvDescription = itemView.findViewById(R.id.tv_description);
            ivIcon = itemView.findViewById(R.id.iv_icon);

            // Taps on the title and on the whole row do the same thing.
            tvTitle.setOnClickListener(v -> onItemClicked());
            clRoot.setOnClickListener(v -> onItemClicked());
            sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // only react to changes made by the user, not by binding
                if (!buttonView.isPressed())
                    return;
                // Only the audio and start-game keys react to a flip. Other response keys, such as
                // app language, are ignored.
                if (settingsItemList.get(getAdapterPosition()) instanceof SettingsResponseItem) {
                    String key = ((SettingsResponseItem)settingsItemList.get(getAdapterPosition())).getTitleKey();
                    switch (key) {
                        case TITLE_KEY_AUDIO:
                            onSettingsClickListener.onAudioCheckeChanged(isChecked);
                            break;
                        case TITLE_KEY_ON_ITEM_CLICK_START_GAME:
                            onSettingsClickListener.onItemClickStartGameCheckeChanged(isChecked);
                    }
                }
            });
        }

        /**
         * For language, the listener is called directly. For audio and start-game, the switch is
         * flipped in code and the listener gets the new state. The flip is not a press, so the
         * switch listener skips it and the callback fires only once.
         */
        private void onItemClicked() {
            if (settingsItemList.get(getAdapterPosition()) instanceof SettingsResponseItem) {
                String key = ((SettingsResponseItem)settingsItemList.get(getAdapterPosition())).getTitleKey();
                switch (key) {
                    case TITLE_KEY_APP_LANGUAGE:
                        onSettingsClickListener.onLanguageClicked();
                        break;
                    case TITLE_KEY_AUDIO:
                        sw.setChecked(!sw.isChecked());
                        onSettingsClickListener.onAudioCheckeChanged(sw.isChecked());
                        break;
                    case TITLE_KEY_ON_ITEM_CLICK_START_GAME:
                        sw.setChecked(!sw.isChecked());
                        onSettingsClickListener.onItemClickStartGameCheckeChanged(sw.isChecked());
                        break;
                }
            } else {
                // A web page URL takes priority over a deep link. An empty deep link means the tap
                // opens nothing.
                AccountMenuItem accountMenuItem = (AccountMenuItem) settingsItemList.get(getAdapterPosition());
                if(accountMenuItem.getWebPageUrl() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(accountMenuItem.getWebPageUrl()));
                    // ACTION_VIEW leaves the choice of app to the system, for example a browser
                    // for an http URL.
                    clRoot.getContext().startActivity(intent);
                } else if (!accountMenuItem.getDeepLink().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(accountMenuItem.getDeepLink()));
                    clRoot.getContext().startActivity(intent);
                }
            }
        }
    }
}
