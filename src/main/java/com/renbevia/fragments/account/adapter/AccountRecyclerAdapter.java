package com.renbevia.fragments.account.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcoutilsmodule.network.network_connection.NetworkConnectionUtil;
import com.renbevia.R;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.Utils;
import com.renbevia.fragments.account.listeners.OnAccountItemClickListener;
import com.renbevia.fragments.account.model.AccountMenuItem;
import com.renbevia.fragments.winners.Constants;
import com.renbevia.utils.AccountResUtil;

import java.util.List;

public class AccountRecyclerAdapter<T extends AccountMenuItem> extends RecyclerView.Adapter<AccountRecyclerAdapter.AccountViewHolder> {
    private static final int GROUP = 748;
    private static final int SIMPLE = 968;
    private static final int SIMPLE_TXT = 476;
    private static final float ROTATED_POSITION = 180f;
    private static final float INITIAL_POSITION = 0f;
    public static final int BONUS_RESULT_CODE = 100;
    private int messagePosition;

    public AccountRecyclerAdapter(Context context, List<T> menuItemList, boolean signedIn) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.menuItemList = menuItemList;
        this.isSignedIn = signedIn;
    }

    public void setOnAccountItemClickListener(OnAccountItemClickListener onAccountItemClickListener) {
        this.onAccountItemClickListener = onAccountItemClickListener;
    }

    public void updateMessageItem() {
        notifyItemChanged(messagePosition);
    }

    abstract class AccountViewHolder extends RecyclerView.ViewHolder {
        AccountViewHolder(View item_view) {
            super(item_view);
        }
    }

    class SimpleItemHolder extends AccountViewHolder implements View.OnClickListener {
        ImageView simpleMenuItemIv;
        TextView simpleMenuItemTitleTv;
        TextView unreadMessageIndicator;

        ConstraintLayout simpleItem;

        private SimpleItemHolder(View item_view) {
            super(item_view);
            initSimpleItemFindViews(item_view);
            simpleItem.setOnClickListener(this);
        }

        private void initSimpleItemFindViews(View item_view) {
            simpleItem = item_view.findViewById(R.id.simple_item);
            simpleMenuItemIv = item_view.findViewById(R.id.simple_menu_item_iv);
            simpleMenuItemTitleTv = item_view.findViewById(R.id.simple_menu_item_title_tv);
            unreadMessageIndicator = item_view.findViewById(R.id.unread_message_indicator);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (!NetworkConnectionUtil.get((Application) context.getApplicationContext()).isConnected()) {
                if (onAccountItemClickListener != null) {
                    onAccountItemClickListener.noInternetClicked();
                }
                return;
            }
            if (id == R.id.simple_item) {
                simpleItem.setEnabled(false);
                int clickedItemPosition = getAdapterPosition();

                if (menuItemList.get(clickedItemPosition).getKey().equalsIgnoreCase("account_log_out")) {
                    if (isSignedIn && onAccountItemClickListener != null) {
                        onAccountItemClickListener.onLogOutClicked();
                    } else if (onAccountItemClickListener != null) {
                        onAccountItemClickListener.onLoginClicked();

                    }

                } else if (menuItemList.get(clickedItemPosition).getKey().equalsIgnoreCase("account_our_apps")) {
                    onAccountItemClickListener.onOurAppsClicked();

                } else if (menuItemList.get(clickedItemPosition).getWebPageUrl() != null) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(menuItemList.get(clickedItemPosition).getWebPageUrl()));
                    context.startActivity(intent);

                } else if (menuItemList.get(clickedItemPosition).getDeepLink() != null && !menuItemList.get(clickedItemPosition).getDeepLink().equals("")) {
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW).setData(Uri.parse(menuItemList.get(clickedItemPosition).getDeepLink()));

                    if (menuItemList.get(clickedItemPosition).getKey().equals("luckywheel_title_key")) {
                        ((Activity) context).startActivityForResult(intent, Constants.LUCKY_WHEEL_REQUEST_CODE_FROM_ACCOUNT);
                    } else if (menuItemList.get(clickedItemPosition).getKey().equals("account_daily_sprint_title_key")) {
                        ((Activity) context).startActivityForResult(intent, 210);
                    } else if (menuItemList.get(clickedItemPosition).getKey().equalsIgnoreCase("account_whatsapp") && null != onAccountItemClickListener) {
                        onAccountItemClickListener.onWhatsAppClicked();
                    } else if (menuItemList.get(clickedItemPosition).getKey().equalsIgnoreCase("account_wonder_cards_title_key") && null != onAccountItemClickListener) {
                        ((Activity) context).startActivityForResult(intent, 310);
                    } else {
                        ((Activity) context).startActivityForResult(intent, BONUS_RESULT_CODE);
                    }
                }
                simpleItem.postDelayed(() -> simpleItem.setEnabled(true), 150);
            }
        }
    }

    class GroupItemsHolder extends AccountViewHolder implements View.OnClickListener {

        RecyclerView accountMenuChildItemsRv;
        ImageView simpleMenuItemIv;
        ConstraintLayout simpleItem;
        TextView simpleMenuItemTitleTv;
        ImageView simpleMenuItemArrowIv;
        ConstraintLayout childItemsHolderLayout;

        boolean isChildRecyclerOpened;

        private GroupItemsHolder(View item_view) {
            super(item_view);
            initGroupItemsFindViews(item_view);
            accountMenuChildItemsRv.setLayoutManager(new LinearLayoutManager(context));
            simpleItem.setOnClickListener(this);
            isChildRecyclerOpened = false;
        }

        private void initGroupItemsFindViews(View item_view) {
            accountMenuChildItemsRv = item_view.findViewById(R.id.account_menu_child_items_rv);
            simpleItem = item_view.findViewById(R.id.included_simple_layout);
            simpleMenuItemArrowIv = item_view.findViewById(R.id.simple_menu_item_arrow_iv);
            childItemsHolderLayout = item_view.findViewById(R.id.child_items_holder_layout);
            simpleMenuItemIv = item_view.findViewById(R.id.simple_menu_item_iv);
            simpleMenuItemTitleTv = item_view.findViewById(R.id.simple_menu_item_title_tv);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.included_simple_layout) {
                int clickedItemPosition = getAdapterPosition();

                if (menuItemList.get(clickedItemPosition).getKey().equalsIgnoreCase("account_settings") &&
                        onAccountItemClickListener != null) {
                    onAccountItemClickListener.onSettingsClicked();
                } else {
                    simpleItem.setEnabled(false);

                    if (!isChildRecyclerOpened) {
                        int itemsCount = menuItemList.get(clickedItemPosition).getChildItemsList().size();
                        expand((int) Utils.dpToPx(context, (itemsCount * 48) + 18));
                    } else {
                        collapse();
                    }

                    simpleItem.postDelayed(() -> simpleItem.setEnabled(true), 150);
                }
            }
        }

        private void expand(int targetHeight) {
            simpleMenuItemArrowIv.animate().rotation(ROTATED_POSITION).setDuration(150).start();
            ValueAnimator va = slideAnimator(0, targetHeight);
            va.setDuration(150);

            va.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    childItemsHolderLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            va.start();
            isChildRecyclerOpened = true;
        }

        private void collapse() {
            simpleMenuItemArrowIv.animate().rotation(INITIAL_POSITION).setDuration(150).start();
            int rightmostHeight = childItemsHolderLayout.getHeight();
            ValueAnimator va = slideAnimator(rightmostHeight, 0);
            va.setDuration(300);
            va.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    childItemsHolderLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
            va.start();
            isChildRecyclerOpened = false;
        }

        private ValueAnimator slideAnimator(int start, int end) {

            ValueAnimator animator = ValueAnimator.ofInt(start, end);

            animator.addUpdateListener(valueAnimator -> {
                int value = (Integer) valueAnimator.getAnimatedValue();
                //Update Height
                ViewGroup.LayoutParams layoutParams = childItemsHolderLayout.getLayoutParams();
                layoutParams.height = value;
                childItemsHolderLayout.setLayoutParams(layoutParams);
                childItemsHolderLayout.invalidate();
            });

            return animator;
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private List<T> menuItemList;
    private OnAccountItemClickListener onAccountItemClickListener;
    private boolean isSignedIn;


    @Override
    public AccountRecyclerAdapter.AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater's object
        // to inflate custom layout
        if (viewType == SIMPLE) {

            View item_view = inflater.inflate(R.layout.layout_item_account_menu_simple, parent,
                    false);
            return new SimpleItemHolder(item_view);

        } else if (viewType == GROUP) {

            View item_view = inflater.inflate(R.layout.layout_item_account_menu_group, parent,
                    false);
            return new GroupItemsHolder(item_view);

        } else {
            View item_view = inflater.inflate(R.layout.layout_item_account_menu_simple_txt, parent,
                    false);
            return new SimpleItemHolder(item_view);
        }
    }

    @Override
    public void onBindViewHolder(final AccountRecyclerAdapter.AccountViewHolder holder, int position) {
        AccountMenuItem item = menuItemList.get(position);
        String key = item.getKey();
        int accountKeyDrawable = AccountResUtil.getIconResId(key);
        String accountKeyTitle = AccountResUtil.getTitle(context, key);

        if (item.isGroupType()) {
            if (accountKeyDrawable != 0) {
                ((GroupItemsHolder) holder).simpleMenuItemIv.setImageDrawable(ContextCompat.getDrawable(context, accountKeyDrawable));
            }
            if (accountKeyTitle != null) {
                ((GroupItemsHolder) holder).simpleMenuItemTitleTv.setText(accountKeyTitle);

            }
            if (!key.equalsIgnoreCase("account_settings")) {
                ((GroupItemsHolder) holder).simpleMenuItemIv.setColorFilter(ContextCompat.getColor(context, R.color.light_grey), PorterDuff.Mode.MULTIPLY);
                ((GroupItemsHolder) holder).simpleMenuItemTitleTv.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                ((GroupItemsHolder) holder).simpleMenuItemArrowIv.setVisibility(View.VISIBLE);

                AccountRecyclerAdapter childAdapter = new AccountRecyclerAdapter(context, item.getChildItemsList(), isSignedIn);
                childAdapter.setOnAccountItemClickListener(onAccountItemClickListener);
                ((GroupItemsHolder) holder).accountMenuChildItemsRv.setAdapter(childAdapter);
            }

        } else if (item.isSimpleText()) {
            if (accountKeyTitle != null) {
                ((SimpleItemHolder) holder).simpleMenuItemTitleTv.setText(accountKeyTitle);
                ((SimpleItemHolder) holder).simpleMenuItemTitleTv.setTextColor(ContextCompat.getColor(context, R.color.white_or_black_70));
            }

        } else {
            if (accountKeyDrawable != 0) {
                ((SimpleItemHolder) holder).simpleMenuItemIv.setImageDrawable(ContextCompat.getDrawable(context, accountKeyDrawable));
            }

            if (accountKeyTitle != null) {
                ((SimpleItemHolder) holder).simpleMenuItemTitleTv.setText(accountKeyTitle);
                if ("account_messages".equalsIgnoreCase(key)) {
                    messagePosition = position;
                }
            }
            int unreadMessageCount = "account_messages".equalsIgnoreCase(key) ? UserInformation.getInstance().getUnreadMessageCount() : 0;
            ((SimpleItemHolder) holder).unreadMessageIndicator.setText(String.valueOf(unreadMessageCount));
            ((SimpleItemHolder) holder).unreadMessageIndicator.setVisibility(unreadMessageCount > 0 ? View.VISIBLE : View.GONE);
            ((SimpleItemHolder) holder).simpleMenuItemIv.setColorFilter(ContextCompat.getColor(context, R.color.white_or_black_70), PorterDuff.Mode.MULTIPLY);
            ((SimpleItemHolder) holder).simpleMenuItemTitleTv.setTextColor(ContextCompat.getColor(context, R.color.white_or_black_70));

            if (item.getKey().equalsIgnoreCase("account_log_out")) {
                String logOutText = context.getString(R.string.account_log_out);
                String loginText = context.getString(R.string.account_log_in);
                String finalText = isSignedIn ? logOutText : loginText;
                ((SimpleItemHolder) holder).simpleMenuItemTitleTv.setText(finalText);
            }
        }
    }

    @Override
    public int getItemCount() {
        return menuItemList != null ? menuItemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (menuItemList.get(position).isGroupType()) {
            return GROUP;
        } else if (menuItemList.get(position).isSimpleText()) {
            return SIMPLE_TXT;
        } else {
            return SIMPLE;
        }
    }
}
