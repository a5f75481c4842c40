/*
 * Builds the tabbed personal-details screen from a JSON page description and sends the user's
 * profile edits back over the socket. buildPage walks the "pages" array and creates a personal tab
 * with a read-only layout and an additional tab with both an editable and a read-only layout.
 * buildLayout makes each layout from the tab's "groups" and their "group_items". Item views are
 * filled from the user-information JSON that the constructor reads. initEditableView fills tagList
 * and creates countryListController, and both are shared with the additional fragment and with the
 * read-only country row. When the additional fragment reports changes through updateUser, the new
 * values are sent as an UpdateUserInfoPacket and the outcome is routed back to that fragment.
 */
package com.renbevia.common.profile.views;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.countries.CountryListController;
import com.renbevia.common.countries.entity.CountryDetails;
import com.renbevia.common.departament.DepartmentItem;
import com.renbevia.common.departament.DepartmentManager;
import com.renbevia.common.profile.adapters.FragmentPagerAdapter;
import com.renbevia.common.profile.fragments.AdditionalFragment;
import com.renbevia.common.profile.fragments.PersonalFragment;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.PersonalDetailsChangeListener;
import com.renbevia.common.profile.listeners.UpdateUserListener;
import com.renbevia.common.profile.model.AdditionalViewItems;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.Utils;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.swarmPacket.UpdateUserInfoPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDetailsPage extends BasePage implements UpdateUserListener {
    private AdditionalFragment additionalFragment;
    /**
     * Holds the ids of the editable fields with their mandatory and editable flags. Only
     * initEditableView adds to it, and this same list object is handed to the additional fragment,
     * so it is complete only after the editable layout has been built.
     */
    private List<AdditionalViewItems> tagList;
    /**
     * User information JSON, read once in the constructor; each item view looks up its value here
     * by the item's "id".
     */
    private JsonObject profileDetailsJson;
    /**
     * Stays null until initEditableView reaches the country_code item of the editable layout.
     * Until then the read-only country row cannot translate codes into names.
     */
    private CountryListController countryListController;
    private PersonalDetailsChangeListener personalDetailsChangeListener;
    /**
     * Supplies the default country code given to CountryListController.
     */
    private CountryDetails countryDetails;


    /**
     * tagList starts empty here and is filled only while buildPage builds the editable layout.
     */
    public PersonalDetailsPage(CountryDetails countryDetails, OnItemClickListener onItemClickListener, PersonalDetailsChangeListener personalDetailsChangeListener) {
        super(onItemClickListener);
        this.countryDetails = countryDetails;
        profileDetailsJson = UserInformation.getInstance().getUserInformationJson();
        this.personalDetailsChangeListener = personalDetailsChangeListener;
        tagList = new ArrayList<>();
    }

    @Override
    public PersonalDetailsPage buildPage(Context context, JSONObject json) {
        // The context must be an Activity whose layout already holds main_container with tabLayout
        // and viewpager; the pager adapter below also needs it to be a FragmentActivity.
        LinearLayout linearLayout = ((Activity) context).findViewById(R.id.main_container);
        TabLayout tabLayout = linearLayout.findViewById(R.id.tabLayout);
        ViewPager viewPager = linearLayout.findViewById(R.id.viewpager);

        JSONArray jsonArray = null;
        try {
            jsonArray = json.getJSONArray("pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without a readable "pages" array no tabs are built and null is returned instead of this
        // page.
        if (jsonArray != null) {
            List<Fragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject groupItemJson = null;
                try {
                    groupItemJson = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (groupItemJson != null) {
                    // A personal_tab item gets a single read-only layout.
                    if ("personal_tab".equalsIgnoreCase(groupItemJson.optString("type"))) {
                        PersonalFragment personalFragment = PersonalFragment.newInstance();
                        personalFragment.setTitle(Utils.getStringByIdentifier(context, groupItemJson.optString("title", "INVALID_FIELD")));
                        LinearLayout layout = buildLayout(groupItemJson, context, false);
                        personalFragment.setLayout(layout);
                        fragmentList.add(personalFragment);
                    } else if ("additonal_tab".equalsIgnoreCase(groupItemJson.optString("type"))) {
                        additionalFragment = AdditionalFragment.newInstance();
                        additionalFragment.setTitle(Utils.getStringByIdentifier(context, groupItemJson.optString("title", "INVALID_FIELD")));
                        LinearLayout layout = buildLayout(groupItemJson, context, true);
                        additionalFragment.setEditableLayout(layout);
                        LinearLayout mainLayout = buildLayout(groupItemJson, context, false);
                        additionalFragment.setMainLayout(mainLayout);
                        // PIN settings come from the app's main config, defaulting to no PIN
                        // option and 4 characters.
                        additionalFragment.setHavePinOption(ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption", false));
                        additionalFragment.setPinCharsCount(ConfigUtils.getInstance().getMainJson().optInt("pinCharsCount", 4));
                        // This registration is the only way updateUser is reached, and it happens
                        // only after additionalFragment has been assigned.
                        additionalFragment.setUpdateUserListener(this);
                        additionalFragment.setTagList(tagList);
                        additionalFragment.setCountryListController(countryListController);
                        fragmentList.add(additionalFragment);
                    }
                }
            }
            // The adapter keeps the fragments in JSON order, so a tab's index equals its index in
            // fragmentList.
            FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Labels are applied after setupWithViewPager has created one tab per adapter page;
            // each tab is then relabelled with the title stored on its fragment.
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof PersonalFragment) {
                    tabLayout.getTabAt(i).setText(((PersonalFragment) fragmentList.get(i)).getTitle());
                }
                if (fragmentList.get(i) instanceof AdditionalFragment) {
                    tabLayout.getTabAt(i).setText(((AdditionalFragment) fragmentList.get(i)).getTitle());
                }
            }
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are fixed: 0 is handled as the personal tab and 1 as the
                    // additional tab, which matches only when the JSON lists them in that order.
                    // Other positions just pass through.
                    switch (position) {
                        case 0:
                            if (personalDetailsChangeListener != null) {
                                personalDetailsChangeListener.openPersonalPage();
                            }
                            Log.d("selectedPage", "personal");
                            break;
                        case 1:
                            if (additionalFragment != null && personalDetailsChangeListener != null) {
                                // Passes the additional fragment's current edit-mode state to the
                                // listener.
                                personalDetailsChangeListener.openAdditionalPage(additionalFragment.isEditableModeOpen());
                            }
                            Log.d("selectedPage", "additional");
                            break;
                    }
                }


                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            return this;
        }
        return null;
    }

    /**
     * Turns a tab's "groups" array into a LinearLayout holding one untitled GroupItem per group.
     * In read-only mode each item is followed by a 1dp divider, the last one included, so 3 items
     * give 6 views. Editable layouts get no dividers.
     */
    private LinearLayout buildLayout(JSONObject groupItemJson, Context context, boolean isEditable) {
        JSONArray jsonGroupArray = null;
        try {
            jsonGroupArray = groupItemJson.getJSONArray("groups");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinearLayout linearLayout = new LinearLayout(context);

        for (int i = 0; i < jsonGroupArray.length(); i++) {
            JSONObject jsonGroupObject = null;
            try {
                jsonGroupObject = jsonGroupArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray jsonItemsArray = null;
            try {
                jsonItemsArray = jsonGroupObject.getJSONArray("group_items");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<View> viewList = new ArrayList<>();
            for (int j = 0; j < jsonItemsArray.length(); j++) {
                JSONObject jsonItem = null;
                try {
                    jsonItem = (JSONObject) jsonItemsArray.get(j);
                } catch (JSONException e) {
                    e.getMessage();
                }
                if (jsonItem != null) {
                    View line = new View(context);
                    // A divider is made for every item, but only the read-only branch adds it.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 1));
                    line.setLayoutParams(layoutParams);
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.white_or_black_10));
                    if (isEditable) {
                        viewList.add(initEditableView(context, jsonItem, false));

                    } else {
                        viewList.add(initViewByType(context, jsonItem, false));
                        viewList.add(line);
                    }
                }
            }
            // Groups get an empty title here, unlike ProfilePage, which reads one from the JSON.
            GroupItem groupItem = new GroupItem(context, viewList, "");
            groupItem.createView();
            linearLayout.addView(groupItem);
        }
        return linearLayout;
    }

    /**
     * Builds a read-only row. Only the "view_with_subtitle" type is handled, and any other type
     * returns null. The title is the string resource named by the item's "title". The subtitle
     * comes from profileDetailsJson under the item's "id", with special formatting for several
     * ids.
     */
    @Override
    protected View initViewByType(Context context, JSONObject jsonItem, boolean isEditable) {
        String type = jsonItem.optString("type", "text_view");
        View newView = null;

        switch (type) {
            case "view_with_subtitle":
                newView = new TitleWithSubtitleView(context);
                TitleWithSubtitleView titleWithSubtitleView = (TitleWithSubtitleView) newView;
                titleWithSubtitleView.setTitle(Utils.getStringByIdentifier(context, jsonItem.optString("title", "INVALID_FIELD")));
                String id = jsonItem.optString("id", "");
                if (!TextUtils.isEmpty(id)) {
                    // Gender shows female only for the stored value "F"; a null or any other value
                    // shows male.
                    if (id.equals("gender")) {
                        if (profileDetailsJson.get(id).isJsonNull())
                            titleWithSubtitleView.setSubTitle(context.getString(R.string.male));
                        else if(!profileDetailsJson.get(id).isJsonNull()) {
                            if(profileDetailsJson.get(id).getAsString().equals("F"))
                                titleWithSubtitleView.setSubTitle(context.getString(R.string.female));
                            else
                                titleWithSubtitleView.setSubTitle(context.getString(R.string.male));
                        }
                        else
                            titleWithSubtitleView.setSubTitle("");
                    } else if (id.equals("country_code") && countryListController != null) {
                        // A stored code is shown as the country name at the position the
                        // controller reports for it, and a position of -1 hides the subtitle
                        // instead. If countryListController is still null, the enclosing condition
                        // fails and the generic branch shows the raw code.
                        if(!profileDetailsJson.get(id).isJsonNull()) {
                            List<String> countryList = countryListController.getCountyNameList();
                            if(!profileDetailsJson.get(id).isJsonNull() && countryListController.getCountryPositionByCountryCode(profileDetailsJson.get(id).getAsString()) != -1) {
                                titleWithSubtitleView.setSubTitle(countryList.get(countryListController.getCountryPositionByCountryCode(profileDetailsJson.get(id).getAsString())));
                            }
                            else
                                titleWithSubtitleView.setSubTitleVisibility(false);
                            titleWithSubtitleView.setTag(id);

                        }
                        else
                            titleWithSubtitleView.setSubTitle("");
                    } else if (id.equals("last_login_date")) {
                        // The stored value is parsed as a count of seconds and formatted by
                        // millsToDate, and a value that is not a whole number is shown as stored.
                        // A null value shows today's date, using the current time divided by 1000
                        // to match millsToDate's seconds input.
                        if (!profileDetailsJson.get(id).isJsonNull()) {
                            try {
                                titleWithSubtitleView.setSubTitle(millsToDate(Long.parseLong(profileDetailsJson.get(id).getAsString())));
                            }catch (NumberFormatException e){
                                titleWithSubtitleView.setSubTitle(profileDetailsJson.get(id).getAsString());
                            }
                        }
                        else {
                            titleWithSubtitleView.setSubTitle(millsToDate(System.currentTimeMillis()/1000));
                            titleWithSubtitleView.setTag(id);
                        }
                        titleWithSubtitleView.setTag(id);

                    } else if (id.equals("status")){
                        if (!profileDetailsJson.get(id).isJsonNull()) {
                            // The value picks the string resource "account_status_" plus the
                            // value, so 2 looks up account_status_2. An empty lookup result falls
                            // back to account_status_0.
                            String resId = Utils.getStringByIdentifier(context, "account_status_" +((profileDetailsJson.get(id).getAsString())));
                            if (resId.isEmpty())
                                titleWithSubtitleView.setSubTitle(context.getString(R.string.account_status_0));
                            else
                                titleWithSubtitleView.setSubTitle(resId);
                            titleWithSubtitleView.setTag(id);
                        }
                    } else if (id.equals("birth_department")) {
                        // The birth department is stored as an integer code. When a country code
                        // is also stored, the code is translated through that country's department
                        // list and everything up to and including the first '-' is cut, so "X-Y"
                        // becomes "Y". Without a country code the raw value is shown.
                        if (!profileDetailsJson.get(id).isJsonNull()) {
                            String subTitle = profileDetailsJson.get(id).getAsString();
                            if (!profileDetailsJson.get("country_code").isJsonNull()) {
                                String countryCode = profileDetailsJson.get("country_code").getAsString();
                                List<DepartmentItem> departmentList = DepartmentManager.getInstance(context).getDepartmentByCountry(countryCode).getDepartamentList();
                                int departmentValue = profileDetailsJson.get(id).getAsInt();
                                subTitle = DepartmentManager.getInstance(context).getDepartmentValueByCode(departmentList, departmentValue);

                                if (subTitle.contains("-")) {
                                    subTitle = subTitle.substring(subTitle.indexOf("-") + 1);
                                }
                            }
                            titleWithSubtitleView.setSubTitle(subTitle);
                            titleWithSubtitleView.setTag(id);
                        }
                    } else {
                        // Any other id shows its stored value as text. For a null value, iban and
                        // email keep only their tag and no subtitle, while other ids get an empty
                        // subtitle and no tag.
                        if (!profileDetailsJson.get(id).isJsonNull()) {
                            titleWithSubtitleView.setSubTitle(profileDetailsJson.get(id).getAsString());
                            titleWithSubtitleView.setTag(id);
                        } else {
                            if (id.equals("iban") || id.equals("email")) {
                                titleWithSubtitleView.setTag(id);
                            } else
                            titleWithSubtitleView.setSubTitle("");
                        }
                    }
                }
                break;
        }
        return newView;
    }

    /**
     * Builds an input row for the editable layout and records each registered row in tagList with
     * its "isMandatory" and "isEditabale" flags. Items without an id, or of a type other than
     * view_with_subtitle, produce null. The country_code item becomes a spinner and creates the
     * countryListController that the read-only layout and the additional fragment reuse.
     */
    private View initEditableView(Context context, JSONObject jsonItem, boolean isEditable) {
        String type = jsonItem.optString("type", "text_view");
        View newView = null;
        String id = jsonItem.optString("id", "");
        String field_validation_pattern = jsonItem.optString("field_validation_pattern", "");
        String field_error_text = jsonItem.optString("field_error_text", "");
        boolean isMandatory = jsonItem.optBoolean("isMandatory", false);
        boolean isEditableItem = jsonItem.optBoolean("isEditabale", false);

        if (!TextUtils.isEmpty(id)) {
            switch (type) {
                case "view_with_subtitle":
                    if (!id.equals("country_code")) {
                        newView = new TitleWithSubtitleView(context, true);
                        TitleWithSubtitleView titleWithSubtitleView = (TitleWithSubtitleView) newView;
                        titleWithSubtitleView.setHint(Utils.getStringByIdentifier(context, jsonItem.optString("title", "")));
                        String inputType = jsonItem.optString("input_type", "");
                        // Maps "number", "text" and "email" to Android input types; anything else,
                        // including a missing value, becomes plain text.
                        switch (inputType) {
                            case "number":
                                titleWithSubtitleView.setTextInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case "text":
                                titleWithSubtitleView.setTextInputType(InputType.TYPE_CLASS_TEXT);
                                break;
                            case "email":
                                titleWithSubtitleView.setTextInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                break;
                            default:
                                titleWithSubtitleView.setTextInputType(InputType.TYPE_CLASS_TEXT);
                                break;
                        }
                        // With a stored value the field is prefilled and tagged, and a mandatory
                        // field shows the required note in white. An item not flagged editable
                        // stays editable only while its stored value is empty, so a filled value
                        // becomes fixed.
                        if (!profileDetailsJson.get(id).isJsonNull()) {
                            titleWithSubtitleView.setEditableText(profileDetailsJson.get(id).getAsString());
                            titleWithSubtitleView.setTag(id);
                            if (isMandatory)
                                titleWithSubtitleView.setErrorText(context.getString(R.string.required), ContextCompat.getColor(context, R.color.white));
                            if (!isEditableItem) {
                                if (profileDetailsJson.get(id).getAsString().isEmpty()) {
                                    titleWithSubtitleView.setEditable(true);
                                } else
                                    titleWithSubtitleView.setEditable(false);
                            }
                            tagList.add(new AdditionalViewItems(id, isMandatory, isEditableItem));
                        } else {
                            // With no stored value, only email and iban are tagged and registered,
                            // with the validation pattern and error text from the item JSON. Other
                            // ids get an empty subtitle and are left out of tagList.
                            if (id.equals("email") || id.equals("iban")) {
                                titleWithSubtitleView.setTag(id);
                                titleWithSubtitleView.setFieldValidationPattern(field_validation_pattern);
                                titleWithSubtitleView.setErrorText(Utils.getStringByIdentifier(context, field_error_text));
                                tagList.add(new AdditionalViewItems(id, isMandatory, isEditableItem));

                            } else
                            titleWithSubtitleView.setSubTitle("");
                        }
                    } else {
                        // The available and restricted country arrays are turned into Java lists
                        // through Gson. Both keys must be present, since toString is called on
                        // each result.
                        Gson gson = new Gson();
                        String type1 = jsonItem.optJSONArray("availableCountryList").toString();
                        String type2 = jsonItem.optJSONArray("restrictedCountryList").toString();
                        List<String> availableCountryList = gson.fromJson(type1, List.class);
                        List<String> restrictedCountryList = gson.fromJson(type2, List.class);

                        // Each build replaces any earlier controller; this instance is the one the
                        // read-only country row and the additional fragment later receive.
                        countryListController = new CountryListController(context, availableCountryList, restrictedCountryList, countryDetails.getCountryCode());

                        newView = new SpinnerFieldView(context, countryListController.getCountyNameList());
                        SpinnerFieldView spinnerFieldView = (SpinnerFieldView) newView;
                        spinnerFieldView.setTitle(Utils.getStringByIdentifier(context, jsonItem.optString("title", "")));
                        spinnerFieldView.setFromAdditionalFragment(true);
                        spinnerFieldView.createView();
                        spinnerFieldView.setTag(id);
                        tagList.add(new AdditionalViewItems(id, isMandatory, isEditableItem));

                        // The spinner starts at the stored country's position, or at the first
                        // entry when no code is stored.
                        if (!profileDetailsJson.get(id).isJsonNull()) {
                            spinnerFieldView.setSelectedItem(countryListController.getCountryPositionByCountryCode(profileDetailsJson.get(id).getAsString()));
                        } else {
                            spinnerFieldView.setSelectedItem(0);
                        }
                    }
                    break;
            }
        }
        return newView;
    }

    /**
     * Edit, close and done are forwarded to the additional fragment and do nothing when the JSON
     * defined no additional tab.
     */
    public void editPersonalDetails() {
        if (additionalFragment != null)
            additionalFragment.editAdditionalFragment();
    }

    public void closePersonalDetails() {
        if (additionalFragment != null)
            additionalFragment.closePersonalDetails();
    }

    public void donePersonalDetails() {
        if (additionalFragment != null)
            additionalFragment.donePersonalDetails();
    }

    /**
     * Sends the changed user fields as an UpdateUserInfoPacket over the shared socket.
     * additionalFragment is used without a check because only that fragment has this page as its
     * listener. On success the host gets openAdditionalPage(false) and the fragment gets
     * updateSuccess(false); socket and backend errors show their message in the fragment.
     */
    @Override
    public void updateUser(JsonObject userInfo) {
        UpdateUserInfoPacket updateUserInfoPacket = new UpdateUserInfoPacket();
        updateUserInfoPacket.setParams(userInfo);
        SwarmSocket.getInstance().send(updateUserInfoPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> jsonObjectResponsePacket) {
                if (personalDetailsChangeListener != null) {
                    personalDetailsChangeListener.openAdditionalPage(false);
                }
                additionalFragment.updateSuccess(false);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                additionalFragment.showError(defaultErrorPacket.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                additionalFragment.showError(backendErrorModel.getData().getDetails());
            }
        });
    }

    /**
     * The argument is read as seconds: it is multiplied by 1000, so 86400 becomes 86,400,000 ms.
     * The result is formatted as day.month.year in the device's default time zone and locale.
     */
    public String millsToDate(long millis) {
        String date;

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        Calendar connectionDate = Calendar.getInstance();
        connectionDate.setTimeInMillis(millis * 1000);
        date = sdf.format(connectionDate.getTime());
        return date;
    }
}
