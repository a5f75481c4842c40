/*
 * Shows the settings list in a RecyclerView and reacts to the start-on-click, demo play, sound and
 * language toggles. The list is built from settings items followed by child items that depend on
 * whether the casino user is logged in. The result listener gets true when a different language is
 * applied, false when the dialog confirms the current one, and null on detach. The fragment
 * listens for key presses to keep the sound switch in step with the music stream volume. It also
 * registers as the host activity's logout listener, so the list is rebuilt after logout.
 */
package com.renbevia.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.base.OnKeyPressedListener;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.config.ConfigManager;
import com.renbevia.fragments.account.model.AccountMenuItem;
import com.renbevia.fragments.base.BaseFragment;
import com.renbevia.listeners.OnFragmentResultListener;
import com.renbevia.seettings.SettingsCasinoActivity;
import com.renbevia.seettings.adapters.SettingsAdapter;
import com.renbevia.seettings.listeners.OnSettingsClickListener;
import com.renbevia.seettings.manager.SettingsManager;
import com.renbevia.seettings.model.SettingsItem;
import com.renbevia.seettings.model.SettingsResponseItem;
import com.renbevia.seettings.model.language.LanguageResponseItem;
import com.renbevia.seettings.presenter.SettingsPresenter;
import com.renbevia.utils.AudioUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public final class SettingsFragment extends BaseFragment<SettingsCasinoActivity> implements OnSettingsClickListener, OnKeyPressedListener, LogoutListener {

    private RecyclerView rvSettings;
    private SettingsAdapter adapter;
    private ImageView backIv;
    private SettingsPresenter presenter;
    private OnFragmentResultListener<Boolean> onFragmentResultListener;

    /**
     * The listener is kept only in a field, and every use checks it for null first.
     */
    public static SettingsFragment newInstance(OnFragmentResultListener<Boolean> onFragmentResultInteractionListener) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.onFragmentResultListener = onFragmentResultInteractionListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDetach, so key presses reach onKeyPressed for the whole
        // time the fragment is attached.
        addOnKeyPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initFindViews(view);
        backIv.setOnClickListener(view1 -> goBack());
        // The presenter outlives view recreation and is created only the first time a view is
        // built.
        if (presenter == null) {
            presenter = new SettingsPresenter();
        }
        this.adapter = new SettingsAdapter(this);
        rvSettings.setAdapter(adapter);
        rvSettings.setLayoutManager(new LinearLayoutManager(getBetActivity()));
        // Fills the adapter right away; onResume fills it again, so a first display builds the
        // list twice.
        setAdapterData();
        return view;
    }

    private void initFindViews(View view) {
        rvSettings = view.findViewById(R.id.rv_settings);
        backIv = view.findViewById(R.id.back_iv);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A null result tells the listener that settings closed without a language decision from
        // this path.
        if (onFragmentResultListener != null) {
            onFragmentResultListener.onFragmentResult(null);
        }
        removeOnKeyPressedListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Logout callbacks are wired only when the host is SettingsCasinoActivity; other hosts
        // never trigger logout().
        if (context instanceof SettingsCasinoActivity) {
            ((SettingsCasinoActivity) context).setLogoutListnener(this);
        }
    }

    @Override
    public void onLanguageClicked() {
        // If reading the configured languages throws or returns null, the dialog is not shown.
        LanguageResponseItem[] languages = null;
        try {
            languages = ConfigManager.getAvailableLanguages();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (languages == null) return;
        String currentLocal = getLocalePref();
        // Falls back to the first entry when no code matches. The match ignores case, so "EN"
        // matches a stored "en".
        int initialChecked = 0;
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].getJsonMemberShort().equalsIgnoreCase(currentLocal)) {
                initialChecked = i;
                break;
            }
        }
        String[] items = new String[languages.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = languages[i].getFull();
        }
        // A one-element array serves as a mutable holder, because the lambdas can only capture
        // effectively final locals.
        int[] checkedItem = new int[]{initialChecked};
        int finalChecked = initialChecked;
        LanguageResponseItem[] finalLanguages = languages;
        new AlertDialog.Builder(getBetActivity()).setTitle(getString(R.string.select_langauge))
                .setSingleChoiceItems(items, initialChecked, (dialogInterface, i) -> checkedItem[0] = i)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> {
                    // The locale is saved in lowercase and the activity is recreated only when the
                    // selection changed. Picking the same item just reports false.
                    if (checkedItem[0] != finalChecked) {
                        setNewLocale(finalLanguages[checkedItem[0]].getJsonMemberShort().toLowerCase(),false);
                        // Throws if the fragment has lost its activity by the time OK is pressed.
                        Objects.requireNonNull(getBetActivity()).recreate();
                        if (onFragmentResultListener != null) onFragmentResultListener.onFragmentResult(true);
                    } else {
                        if (onFragmentResultListener != null) onFragmentResultListener.onFragmentResult(false);
                    }
                }).setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onItemClickStartGameCheckeChanged(boolean isChecked) {
        SettingsManager.setStartGameOnItemClick(getBetActivity(), isChecked);
    }

    @Override
    public void onPlayDemoCheckeChanged(boolean isChecked) {
        SettingsManager.setPlayDemo(getBetActivity(), isChecked);
    }

    @Override
    public void onAudioCheckeChanged(boolean isChecked) {
        SettingsManager.setMuted(getBetActivity(), !isChecked); // the switch is "sound on"
        if (isChecked) {
            int defaultDeviceVolume = SettingsManager.getDeviceDefVolume(getBetActivity());
            // A stored default of 0 is replaced with 4, so turning sound on never leaves the
            // stream silent.
            defaultDeviceVolume = defaultDeviceVolume == 0 ? 4 : defaultDeviceVolume;
            AudioUtils.setMusicStreamVolume(getBetActivity(), defaultDeviceVolume);
        } else {
            AudioUtils.muteMusicStreamVolume(getBetActivity());
        }
    }

    @Override
    public void onKeyPressed(int keyCode) {
        // A volume of 1 or less counts as off: volume 1 unchecks the sound switch and volume 2
        // checks it.
        if (AudioUtils.getMusicStremVolume(getBetActivity()) <= 1) {
            adapter.setVolumeChecked(false);
        } else {
            adapter.setVolumeChecked(true);
        }
    }

    /**
     * Settings items come first and child items are appended after them. If loading the children
     * throws, only the settings are shown.
     */
    private void setAdapterData() {
        final List<SettingsResponseItem> settings = presenter.getSettingsInteractor().getSettings(getBetActivity());
        List<AccountMenuItem> childs = null;
        try {
            childs = presenter.getSettingsInteractor().getSettingsChildItems(UserCommonManager.isUserLogeIn(getBetActivity(), UserCommonType.Casino));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is copied into a new SettingsItem list, so adding the children leaves the
        // interactor's list unchanged.
        List<SettingsItem> finalSettings = new ArrayList<SettingsItem>(settings);
        if (childs != null) {
            finalSettings.addAll(childs);
        }
        adapter.setData(finalSettings);
    }

    private void updateFragment() {
        // Posting to the view's queue runs the rebuild on the main thread after the current
        // message has finished.
        rvSettings.post(() -> setAdapterData());
    }

    @Override
    public void logout() {
        updateFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        setAdapterData();
    }

    @Override
    public void logoutError() {

    }
}
