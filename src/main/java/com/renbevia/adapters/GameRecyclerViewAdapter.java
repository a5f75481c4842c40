/*
 * Binds game items into cards inflated from one layout, sizing each card's root and thumbnail with
 * the two layout params that GameRecyclerViewModel builds for the current gameItemType. When
 * hasHeader is set and a casino item was supplied, one extra card follows the games; it shows an
 * "all games" title with the number of games beyond ten, and tapping it hands the casino item to
 * onItemClickListener. Other taps hand the game at that position to onGameClickListener. The
 * delete button appears only when a delete listener was given, and it reports the game and its
 * adapter position. The list methods replace, append to, remove from or empty the backing list and
 * notify the view of the matching change.
 */
package com.renbevia.adapters;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.listeners.OnFavoriteItemDeleteListener;
import com.renbevia.fragments.listeners.OnGameClickListener;
import com.renbevia.fragments.listeners.OnItemClickListener;
import com.renbevia.models.CasinoItem;
import com.renbevia.models.games.GameItem;
import com.renbevia.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public final class GameRecyclerViewAdapter extends RecyclerView.Adapter<GameRecyclerViewAdapter.ViewHolder> {

    /**
     * Starts empty so counting and appending work before any list is supplied; the list-taking
     * constructors and updateItems store the caller's list reference, so edits made here change
     * that same list.
     */
    private List<GameItem> gameItems = new ArrayList<>();
    /**
     * Set only by the casino constructor; getItemCount adds the trailing card only when this is
     * non-null and hasHeader is true.
     */
    private CasinoItem casinoItem;
    private boolean hasHeader;
    /**
     * One of the ConfigRecyclerItemModelType strings; it picks the card sizes on every bind and is
     * replaced by notifyWhenRotateScreen.
     */
    private String gameItemType;
    private OnGameClickListener onGameClickListener;
    private OnItemClickListener onItemClickListener;
    private OnFavoriteItemDeleteListener onFavoriteItemDeleteListener;

    public GameRecyclerViewAdapter(String gameItemType, boolean hasHeader,
                                   OnGameClickListener onGameClickListener) {
        this.gameItemType = gameItemType;
        this.hasHeader = hasHeader;
        this.onGameClickListener = onGameClickListener;
    }

    /**
     * Takes its games from the casino item and keeps the item for the trailing card's title and
     * click.
     */
    public GameRecyclerViewAdapter(CasinoItem casinoItem,
                                   String gameItemType,
                                   boolean hasHeader,
                                   OnGameClickListener onGameClickListener,
                                   OnItemClickListener onItemClickListener) {
        this.casinoItem = casinoItem;
        this.gameItems = casinoItem.getBaseGameItem().getGameItems();
        this.gameItemType = gameItemType;
        this.hasHeader = hasHeader;
        this.onGameClickListener = onGameClickListener;
        this.onItemClickListener = onItemClickListener;
    }

    public GameRecyclerViewAdapter(List<GameItem> gameItems,
                                   String gameItemType,
                                   boolean hasHeader,
                                   OnGameClickListener onGameClickListener) {
        this.gameItems = gameItems;
        this.gameItemType = gameItemType;
        this.hasHeader = hasHeader;
        this.onGameClickListener = onGameClickListener;
    }

    /**
     * Only this constructor sets the delete listener, which makes the delete button visible on
     * every card.
     */
    public GameRecyclerViewAdapter(List<GameItem> gameItems,
                                   String gameItemType,
                                   boolean hasHeader,
                                   OnGameClickListener onGameClickListener,
                                   OnFavoriteItemDeleteListener onFavoriteItemDeleteListener) {
        this.gameItems = gameItems;
        this.gameItemType = gameItemType;
        this.hasHeader = hasHeader;
        this.onGameClickListener = onGameClickListener;
        this.onFavoriteItemDeleteListener = onFavoriteItemDeleteListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Old and new lists are not compared, so the whole list is redrawn.
     */
    public void updateItems(List<GameItem> gameItems) {
        this.gameItems = gameItems;
        notifyDataSetChanged();
    }

    public void addItems(List<GameItem> gameItems) {
        // The start is read before the append: with 5 games and 3 added, rows 5 to 7 are reported
        // as inserted. The current list must accept additions.
        int positionStart = this.gameItems.size();
        this.gameItems.addAll(gameItems);
        notifyItemRangeInserted(positionStart, gameItems.size());
    }

    public void removeItem(GameItem item, int adapterPosition) {
        // Removes by equality but notifies at the given position, so the caller must pass the
        // position the item had.
        gameItems.remove(item);
        notifyItemRemoved(adapterPosition);
    }

    public void clearItems() {
        if (gameItems != null) {
            gameItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the new size type and rebinds every card so each one picks up the new layout params.
     */
    public void notifyWhenRotateScreen(String gameItemType) {
        this.gameItemType = gameItemType;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // An empty list leaves the holder untouched, including a trailing card that getItemCount
        // can still count.
        if (gameItems.size() == 0) {
            return;
        }

        Context context = holder.thumbnail.getContext();
        int radiusGlide = context.getResources().getDimensionPixelSize(R.dimen._6dp);

        Application application = (Application) context.getApplicationContext();
        // Index 0 is the root's params and index 1 the thumbnail's; both are read immediately
        // because the next call refills the same shared list.
        List<RelativeLayout.LayoutParams> layoutParamses = GameRecyclerViewModel.newInstance(application, gameItemType);

        holder.rootRv.setLayoutParams(layoutParamses.get(0));

        // Only the two tournament types drop the card background.
        if (gameItemType.equals(GameRecyclerViewModel.ConfigRecyclerItemModelType.TOURNAMENT_GAMES_PORT) ||
                gameItemType.equals(GameRecyclerViewModel.ConfigRecyclerItemModelType.TOURNAMENT_GAMES_LAND)) {
            holder.rootRv.setBackground(null);
        }
        holder.thumbnail.setLayoutParams(layoutParamses.get(1));

        if (onFavoriteItemDeleteListener != null) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }

        // Position equal to the list size is the trailing card, which has no game to read.
        if (position < gameItems.size()) {
            GameItem gameItem = gameItems.get(position);
            String iconURL = null;

            // Icon fallback order is icon1, then icon2, then icon3; if all three are null, a null
            // URL is passed.
            if (gameItem.getIcon1() != null) {
                iconURL = gameItem.getIcon1();
            } else if (gameItem.getIcon2() != null) {
                iconURL = gameItem.getIcon2();
            } else if (gameItem.getIcon3() != null) {
                iconURL = gameItem.getIcon3();
            }

            GlideUtils.setIcon(holder.thumbnail, iconURL, radiusGlide);
            holder.title.setText(gameItem.getName());
        }

        // Trailing extra item that opens the whole category
        if (hasHeader && position == gameItems.size()) {

            // The trailing card gets no game icon.
            GlideUtils.setIcon(holder.thumbnail, null, radiusGlide);

            // Without a casino item there is no games count, so the title is left as it was.
            if (casinoItem == null) {
                return;
            }

            String title = context.getResources().getString(R.string.all_games);
            // Ten games are assumed to be shown already: a games count of "25" gives the title
            // "(+15)" after the all-games text, and a count of 10 or fewer leaves the plain text.
            // parseInt throws on a non-numeric count.
            int n = 10;
            int count = Integer.parseInt(casinoItem.getCategory().getGamesCount());

            if (count > n) {
                count -= n;
                title = title.concat(" (+").concat(String.valueOf(count)).concat(")");
            }
            holder.title.setText(title);
        }
    }

    /**
     * A null list counts as zero. One slot is added for the trailing card only when hasHeader is
     * set and a casino item is present.
     */
    @Override
    public int getItemCount() {
        if (gameItems == null) {
            return 0;
        }
        int size = gameItems.size();
        if (hasHeader && casinoItem != null) {
            size += 1;
        }
        return size;
    }

    /**
     * Inner (non-static), so the click handlers read the adapter's current list and listeners at
     * click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView deleteBtn;
        RelativeLayout rootRv;
        ImageView thumbnail;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);

            deleteBtn = itemView.findViewById(R.id.delete_btn);
            rootRv = itemView.findViewById(R.id.root_rv);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);

            itemView.setOnClickListener(v -> {
                // A negative position means the holder is no longer bound to a row, so the click
                // is ignored.
                if (getAdapterPosition() < 0) {
                    return;
                }
                // Position equal to the list size is the trailing card.
                if (getAdapterPosition() == gameItems.size()) {
                    onItemClickListener.onMoreClicked(casinoItem);
                } else {
                    onGameClickListener.onGameClicked(gameItems.get(getAdapterPosition()));
                }
            });

            deleteBtn.setOnClickListener(v -> {
                if (getAdapterPosition() < 0) {
                    return;
                }
                // Passes the same adapter position so the listener can hand it back to removeItem.
                onFavoriteItemDeleteListener.onFavoriteItemDeleteClicked(gameItems.get(getAdapterPosition()), getAdapterPosition());
            });
        }
    }
}
