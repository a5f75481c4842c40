/*
 * Shows the account panel. When a casino user is logged in it shows their name, id, balance and
 * bonus balance, and it always shows a menu list that AccountPresenter builds. The presenter hands
 * the items back through drawAccountMenuItemsAdapter, which binds a new adapter and sends item
 * clicks back to this fragment's handlers. The balance listeners registered in onCreate push new
 * balance strings into the text views. update runs on resume and after logout: it redraws the menu
 * and blanks the user fields when nobody is logged in.
 */
package com.renbevia.fragments.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.base.Backable;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.fragments.account.adapter.AccountRecyclerAdapter;
import com.renbevia.fragments.account.listeners.OnAccountItemClickListener;
import com.renbevia.fragments.account.model.AccountMenuItem;
import com.renbevia.fragments.account.presenter.AccountPresenter;
import com.renbevia.fragments.account.presenter.IAccountView;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.seettings.SettingsCasinoActivity;
import com.renbevia.seettings.manager.SettingsManager;

import java.util.List;

public class AccountFragment extends CasinoBaseFragment implements CasinoBaseFragment.OnDialogContainerCloseListener,
        Backable, CasinoBaseFragment.OnBalanceUpdateListener, CasinoBaseFragment.OnBonusBalanceUpdateListener, IAccountView, OnAccountItemClickListener {

    /**
     * Request code sent with the settings activity started from onSettingsClicked, so its result
     * can be matched.
     */
    public static final int LANGUAGE_REQUEST_CODE = 21;
    private RecyclerView accountMenuRv;
    private ImageView accountClose;
    private ImageView accountImage;
    private TextView accountName;
    private TextView accountId;
    private TextView accountBalance;
    private TextView accountBonusBalance;
    private AccountPresenter presenter;

    /**
     * Set only by newInstance. A fragment that the system recreates through the no-arg constructor
     * has this as null, and onDetach checks for that.
     */
    private OnFragmentDetachListener onFragmentDetachListener;
    /**
     * Replaced on every drawAccountMenuItemsAdapter call and null until the presenter first draws.
     */
    AccountRecyclerAdapter<AccountMenuItem> accountRecyclerAdapter;

    public static AccountFragment newInstance(OnFragmentDetachListener listener) {
        AccountFragment fragment = new AccountFragment();
        fragment.onFragmentDetachListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setOnBalanceUpdateListener(this);
        setOnBonusBalanceUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is made once per fragment instance and reused when the view is created
        // again.
        if (presenter == null) {
            presenter = new AccountPresenter(this);
        }
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Views are looked up before the presenter draws, so the adapter callback finds
        // accountMenuRv set.
        initFindViews(view);
        presenter.drawAccountMenuItems(getBetActivity());
        setOnDialogContainerCloseListener(this);
        setOnBackPressedListener(this);
        return view;
    }

    private void initFindViews(View view) {
        accountMenuRv = view.findViewById(R.id.account_menu_rv);
        accountName = view.findViewById(R.id.account_name);
        accountId = view.findViewById(R.id.account_id);
        accountBalance = view.findViewById(R.id.account_balance);
        accountClose = view.findViewById(R.id.account_close);
        accountImage = view.findViewById(R.id.account_image);
        accountBonusBalance = view.findViewById(R.id.account_bonus_balance);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(CasinoPageType.NON);
        update();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the options the activity placed in the menu. setHasOptionsMenu(true) in onCreate
        // is what makes this method get called.
        menu.clear();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // User fields are filled only for a logged-in user. update clears them for the logged-out
        // case.
        if (UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
            accountImage.setVisibility(View.VISIBLE);
            accountName.setText(getUser().getUserName());
            // Builds the id resource text, a space, then the user id. For user id 42 the result
            // ends in " 42".
            accountId.setText(getResources().getString(R.string.id)
                    .concat(" ")
                    .concat(String.valueOf(getUser().getUserId())));
            setBalanceOnTextView(getUser().getUserBalanceAndCurrency());
            setBonusBalanceOnTextView(getUser().getUserBonusBalanceAndCurrency());
            // Tapping the balance closes the panel first, then passes this class's name to
            // ballanceClicked.
            accountBalance.setOnClickListener(v -> {
                hideDialogPanel();
                ballanceClicked(this.getClass().getName());
            });
        }
        accountMenuRv.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(getBetActivity());
        accountMenuRv.setLayoutManager(llm);
        accountClose.setOnClickListener(v -> hideDialogPanel());

    }

    @SuppressLint("SetTextI18n")
    private void setBalanceOnTextView(String balance) {
        accountBalance.setText(balance);
    }

    @SuppressLint("SetTextI18n")
    private void setBonusBalanceOnTextView(String balance) {
        accountBonusBalance.setText(balance);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the bonus balance listener that was registered in onCreate.
        setOnBonusBalanceUpdateListener(null);
        // Shows the view pager again once the panel is gone.
        showViewPager(true);
        if (!isNull(onFragmentDetachListener)) {
            // Tells the listener from newInstance that this fragment has detached, passing null.
            onFragmentDetachListener.onFragmentDetached(null);
        }
    }

    @Override
    public void OnDialogPanelClosed() {
        // Closing the dialog panel navigates back.
        goBack();

    }

    @Override
    public void onBackPressed() {
        hideDialogPanel();
    }

    @Override
    public void onBalanceUpdated(String balance) {

        setBalanceOnTextView(balance);
    }

    @Override
    public void onBonusBalanceUpdated(String bonusBalance) {
        setBonusBalanceOnTextView(bonusBalance);
    }

    @Override
    public void drawAccountMenuItemsAdapter(List<AccountMenuItem> menuItems) {
        // The login state is read once and fixed in the adapter when it is built, which is why
        // each redraw builds a new adapter.
        accountRecyclerAdapter = new AccountRecyclerAdapter<>(getBetActivity(), menuItems,
                UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino));
        accountRecyclerAdapter.setOnAccountItemClickListener(this);
        accountMenuRv.setAdapter(accountRecyclerAdapter);

    }

    @Override
    public void onLogOutClicked() {
        // Turns off starting a game on item click before logging out. Then the loader shows,
        // logout runs, and update clears the user fields.
        SettingsManager.setStartGameOnItemClick(getBetActivity(), false);
        showLoader();
        logOut(CasinoPageType.NON);
        update();

    }

    @Override
    public void onLoginClicked() {
        hideDialogPanel();
        signIn(getBetActivity(), false);

    }

    @Override
    public void onSettingsClicked() {
        hideDialogPanel();
        startActivityForResult(new Intent(getBetActivity(), SettingsCasinoActivity.class), LANGUAGE_REQUEST_CODE);

    }

    @Override
    public void noInternetClicked() {
        hideDialogPanel();
    }

    @Override
    public void onWhatsAppClicked() {
        // A missing whats_app_url key gives an empty string, which skips both launch branches.
        String url = ConfigUtils.getInstance().getMainJson().optString("whats_app_url", "");
        // If WhatsApp is installed, the link opens in that package. Otherwise any app that can
        // view the URL opens it.
        if (isAppInstalled("com.whatsapp")) {
            if (getActivity() != null && !url.isEmpty()) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.setPackage("com.whatsapp");
                startActivity(i);
            }
        } else if (!url.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // The panel closes through onBackPressed in every case, even when no link was opened.
        onBackPressed();
    }

    @Override
    public void onOurAppsClicked() {

    }

    public void update() {
        // Refreshes the message item on the current adapter before the presenter draws the menu
        // again.
        if (accountRecyclerAdapter != null) {
            accountRecyclerAdapter.updateMessageItem();
        }
        presenter.drawAccountMenuItems(getBetActivity());
        // When logged out, the user fields are blanked and the balance click is replaced by one
        // that does nothing.
        if (!UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino)) {
            accountImage.setVisibility(View.GONE);
            accountName.setText(null);
            accountId.setText(null);
            setBalanceOnTextView(null);
            setBonusBalanceOnTextView(null);
            accountBalance.setOnClickListener(v -> {
            });
        }
    }

    /**
     * The argument is a package name. NameNotFoundException means it is not installed, and with no
     * host activity the result is false.
     */
    private boolean isAppInstalled(String uri) {
        if (getActivity() != null) {
            PackageManager pm = getActivity().getPackageManager();
            try {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
