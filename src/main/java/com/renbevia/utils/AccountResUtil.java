/*
 * Maps item keys to a drawable id and to a localized title, each through its own switch whose
 * result is memoized in a static Hashtable shared by every caller for the life of the process. The
 * two switches cover overlapping but not identical key sets. An item can therefore have an icon
 * without a title, or the reverse. A key missing from a switch yields 0 from getIconResId or null
 * from getTitle. The caches hold resource ids only, never resolved text.
 */
package com.renbevia.utils;

import android.content.Context;

import com.renbevia.R;

import java.util.Hashtable;

public class AccountResUtil {
    /**
     * Memo of key to drawable id, filled lazily by getIconResId. Hashtable synchronizes each
     * single get or put, and keys the switch does not list are never stored.
     */
    private static final Hashtable<String, Integer> accountIconsCache = new Hashtable<>();
    /**
     * Memo of key to string resource id, not to text, so getTitle resolves the string again
     * through the given Context on every call.
     */
    private static final Hashtable<String, Integer> accountTitleCache = new Hashtable<>();

    /**
     * Returns the drawable id for item, or 0 for null or for a key the switch does not list.
     */
    public static int getIconResId(String item) {
        // Required before the switch, because switching on a null String throws
        // NullPointerException and Hashtable also rejects null keys.
        if (item == null) {
            return 0;
        }
        // The check and the put are not one atomic step, so two threads may both run the switch.
        // Both store the same id, so the result is unaffected.
        if (!accountIconsCache.containsKey(item)) {
            // Keys match by exact, case-sensitive String equality, so "App_Language" hits no case
            // and gets no entry. Each case stores one id and breaks.
            switch (item) {
                // Has an icon but no case in getTitle, which returns null for this key.
                case "app_language":
                    accountIconsCache.put(item, R.drawable.ic_language);
                    break;
                // rtp_title_key, rtp_list and account_casino_rtp map to three distinct drawables.
                case "rtp_title_key":
                    accountIconsCache.put(item, R.drawable.ic_rtp_101);
                    break;
                case "rtp_list":
                    accountIconsCache.put(item, R.drawable.ic_rtp_list);
                    break;
                // This and the other logo_ keys, plus responsible_gambling_trust, each get their
                // own drawable here, but all share R.string.empty in getTitle.
                case "logo_18_plus":
                    accountIconsCache.put(item, R.drawable.ic_logo_18_plus);
                    break;
                case "gs":
                    accountIconsCache.put(item, R.drawable.ic_gs);
                    break;
                case "rg":
                    accountIconsCache.put(item, R.drawable.ic_rg);
                    break;
                case "gpt":
                    accountIconsCache.put(item, R.drawable.ic_gpt);
                    break;
                // Icon only: getTitle has no case for audio and returns null.
                case "audio":
                    accountIconsCache.put(item, R.drawable.ic_audio);
                    break;
                case "contact_us":
                    accountIconsCache.put(item, R.drawable.ic_contact_us);
                    break;
                case "account_verify_account":
                    accountIconsCache.put(item, R.drawable.ic_verify_account);
                    break;
                case "account_messages":
                    accountIconsCache.put(item, R.drawable.ic_messages);
                    break;
                // Icon only: getTitle has no case for this key and returns null.
                case "on_item_click_start_game":
                    accountIconsCache.put(item, R.drawable.ic_start_with_one_click);
                    break;
                case "account_casino_rtp":
                    accountIconsCache.put(item, R.drawable.ic_rtp);
                    break;
                case "account_personal_details":
                    accountIconsCache.put(item, R.drawable.ic_personal_details);
                    break;
                case "account_time_out":
                    accountIconsCache.put(item, R.drawable.ic_time_out);
                    break;
                case "account_login_history":
                    accountIconsCache.put(item, R.drawable.ic_login_history);
                    break;
                case "account_change_password":
                    accountIconsCache.put(item, R.drawable.ic_change_password);
                    break;
                case "account_authenticator":
                    accountIconsCache.put(item, R.drawable.ic_google_authenticator_2);
                    break;
                case "account_app_settings":
                    accountIconsCache.put(item, R.drawable.ic_app_settings);
                    break;
                case "account_loyalty_points":
                    accountIconsCache.put(item, R.drawable.ic_loyalty_points);
                    break;
                case "account_daily_sprint_title_key":
                    accountIconsCache.put(item, R.drawable.ic_daily_sprint);
                    break;
                case "account_wonder_cards_title_key":
                    accountIconsCache.put(item, R.drawable.ic_wonder_cards);
                    break;
                case "account_bonuses":
                    accountIconsCache.put(item, R.drawable.ic_bonuses);
                    break;
                case "account_privacy_policy":
                    accountIconsCache.put(item, R.drawable.ic_privacy_policy);
                    break;
                // Icon only: unlike the other logo_ keys, getTitle has no case for
                // logo_be_gamble_aware and returns null.
                case "logo_be_gamble_aware":
                    accountIconsCache.put(item, R.drawable.ic_logo_gamble_aware);
                    break;
                case "logo_gam_shop":
                    accountIconsCache.put(item, R.drawable.ic_logo_game_stop);
                    break;
                case "logo_gambling_commission":
                    accountIconsCache.put(item, R.drawable.ic_logo_gambling_commission);
                    break;
                case "responsible_gambling_trust":
                    accountIconsCache.put(item, R.drawable.ic_logo_resposible_gm_trust);
                    break;
                case "logo_mga":
                    accountIconsCache.put(item, R.drawable.ic_logo_mga);
                    break;
                case "logo_ibas":
                    accountIconsCache.put(item, R.drawable.ic_logo_ibas);
                    break;
                case "account_terms_conditions":
                    accountIconsCache.put(item, R.drawable.ic_terms_and_conditions);
                    break;
                case "casino_terms":
                    accountIconsCache.put(item, R.drawable.ic_casino_terms);
                    break;
                case "account_copyright_condition":
                    accountIconsCache.put(item, R.drawable.ic_copyright_and_condition);
                    break;
                case "account_faq":
                    accountIconsCache.put(item, R.drawable.ic_faq);
                    break;
                // live_chat and crisp_live_chat share one drawable; getTitle likewise gives both
                // of them R.string.live_chat.
                case "live_chat":
                    accountIconsCache.put(item, R.drawable.ic_logo_live_chat);
                    break;
                case "crisp_live_chat":
                    accountIconsCache.put(item, R.drawable.ic_logo_live_chat);
                    break;
                case "account_self_exclusion":
                    accountIconsCache.put(item, R.drawable.ic_self_exclusion);
                    break;
                case "account_help_other":
                    accountIconsCache.put(item, R.drawable.ic_help_and_other);
                    break;
                case "account_settings":
                    accountIconsCache.put(item, R.drawable.ic_settings);
                    break;
                case "account_log_out":
                    accountIconsCache.put(item, R.drawable.ic_logout);
                    break;
                case "account_reality_check":
                    accountIconsCache.put(item, R.drawable.ic_reality_check);
                    break;
                case "account_our_apps":
                    accountIconsCache.put(item, R.drawable.ic_our_apps);
                    break;
                case "limit_history":
                    accountIconsCache.put(item, R.drawable.ic_limit_history);
                    break;
                case "account_notification_settings":
                    accountIconsCache.put(item, R.drawable.ic_notifications_settings);
                    break;
                case "to_harmony_title_key":
                    accountIconsCache.put(item, R.drawable.ic_to_harmony);
                    break;
                case "luckywheel_title_key":
                    accountIconsCache.put(item, R.drawable.ic_logo_lucky_wheel);
                    break;
                case "account_whatsapp":
                    accountIconsCache.put(item, R.drawable.ic_whatsapp);
                    break;
                case "about_us":
                    accountIconsCache.put(item, R.drawable.ic_about_us);
                    break;
                case "agents_and_affiliate":
                    accountIconsCache.put(item, R.drawable.ic_logo_agents_and_affiliate);
                    break;
                case "promotions_title_key":
                    accountIconsCache.put(item, R.drawable.ic_promo);
                    break;
            }
        }

        // Keys that were never put fall to 0 and re-run the switch on every later call. Checking
        // containsKey first keeps get from returning null, which would throw NullPointerException
        // when unboxed to int. 0 is the null resource id.
        return accountIconsCache.containsKey(item) ? accountIconsCache.get(item) : 0;
    }

    /**
     * Returns the localized title for item, resolved through context, or null for null or for a
     * key the switch does not list.
     */
    public static String getTitle(Context context, String item) {
        // Needed for the same reasons as in getIconResId: a null switch key throws, and Hashtable
        // rejects null keys.
        if (item == null) {
            return null;
        }
        // Same unguarded check-then-put as for icons; a repeated put stores the same id.
        if (!accountTitleCache.containsKey(item)) {
            // Exact, case-sensitive key match, as in getIconResId.
            switch (item) {
                case "rtp_title_key":
                    accountTitleCache.put(item, R.string.rtp_title_key);
                    break;
                case "rtp_list":
                    accountTitleCache.put(item, R.string.account_RTP_list);
                    break;
                // logo_18_plus, logo_gam_shop, logo_gambling_commission,
                // responsible_gambling_trust, logo_mga and logo_ibas all map to R.string.empty, so
                // they resolve to the same text.
                case "logo_18_plus":
                    accountTitleCache.put(item, R.string.empty);
                    break;
                case "gs":
                    accountTitleCache.put(item, R.string.account_gamstop);
                    break;
                case "rg":
                    accountTitleCache.put(item, R.string.account_responsible_gaming);
                    break;
                case "gpt":
                    accountTitleCache.put(item, R.string.account_general_promotions_terms);
                    break;
                // Title only: getIconResId has no case for grand_casino_rules and returns 0.
                case "grand_casino_rules":
                    accountTitleCache.put(item, R.string.grand_casino_rules);
                    break;
                case "contact_us":
                    accountTitleCache.put(item, R.string.account_contact_us);
                    break;
                case "account_verify_account":
                    accountTitleCache.put(item, R.string.account_verify_account);
                    break;
                case "account_messages":
                    accountTitleCache.put(item, R.string.account_messages);
                    break;
                case "account_casino_rtp":
                    accountTitleCache.put(item, R.string.account_casino_rtp);
                    break;
                case "account_personal_details":
                    accountTitleCache.put(item, R.string.account_personal_details);
                    break;
                case "account_time_out":
                    accountTitleCache.put(item, R.string.account_time_out);
                    break;
                case "account_login_history":
                    accountTitleCache.put(item, R.string.account_login_history);
                    break;
                case "account_change_password":
                    accountTitleCache.put(item, R.string.account_change_password);
                    break;
                case "account_authenticator":
                    accountTitleCache.put(item, R.string.account_authenticator);
                    break;
                case "account_app_settings":
                    accountTitleCache.put(item, R.string.account_app_settings);
                    break;
                case "account_loyalty_points":
                    accountTitleCache.put(item, R.string.account_loyalty_points);
                    break;
                // The key has an account_ prefix that the resource name lacks; both switches use
                // the prefixed key.
                case "account_daily_sprint_title_key":
                    accountTitleCache.put(item, R.string.daily_sprint_title_key);
                    break;
                case "account_wonder_cards_title_key":
                    accountTitleCache.put(item, R.string.Wonder_cards_title_key);
                    break;
                case "account_bonuses":
                    accountTitleCache.put(item, R.string.account_bonuses);
                    break;
                case "account_privacy_policy":
                    accountTitleCache.put(item, R.string.account_privacy_policy);
                    break;
                case "logo_gam_shop":
                    accountTitleCache.put(item, R.string.empty);
                    break;
                case "logo_gambling_commission":
                    accountTitleCache.put(item, R.string.empty);
                    break;
                case "responsible_gambling_trust":
                    accountTitleCache.put(item, R.string.empty);
                    break;
                case "logo_mga":
                    accountTitleCache.put(item, R.string.empty);
                    break;
                case "logo_ibas":
                    accountTitleCache.put(item, R.string.empty);
                    break;
                case "account_terms_conditions":
                    accountTitleCache.put(item, R.string.account_terms_conditions);
                    break;
                case "casino_terms":
                    accountTitleCache.put(item, R.string.account_casino_terms_and_conditions);
                    break;
                case "account_copyright_condition":
                    accountTitleCache.put(item, R.string.account_copyright_condition);
                    break;
                case "account_faq":
                    accountTitleCache.put(item, R.string.account_faq);
                    break;
                case "live_chat":
                    accountTitleCache.put(item, R.string.live_chat);
                    break;
                // Shares R.string.live_chat with live_chat.
                case "crisp_live_chat":
                    accountTitleCache.put(item, R.string.live_chat);
                    break;
                case "account_self_exclusion":
                    accountTitleCache.put(item, R.string.account_self_exclusion);
                    break;
                case "account_help_other":
                    accountTitleCache.put(item, R.string.account_help_other);
                    break;
                case "account_settings":
                    accountTitleCache.put(item, R.string.account_settings);
                    break;
                case "account_log_out":
                    accountTitleCache.put(item, R.string.account_log_out);
                    break;
                // Title only: getIconResId has no case for account_change_pin and returns 0.
                case "account_change_pin":
                    accountTitleCache.put(item, R.string.account_change_pin);
                    break;
                case "account_reality_check":
                    accountTitleCache.put(item, R.string.account_reality_check);
                    break;
                case "account_our_apps":
                    accountTitleCache.put(item, R.string.account_our_apps);
                    break;
                case "limit_history":
                    accountTitleCache.put(item, R.string.limit_history);
                    break;
                // Title only: getIconResId has no case for license_info and returns 0.
                case "license_info":
                    accountTitleCache.put(item, R.string.license_info);
                    break;
                case "account_notification_settings":
                    accountTitleCache.put(item, R.string.account_notification_settings);
                    break;
                case "to_harmony_title_key":
                    accountTitleCache.put(item, R.string.to_harmony_title_key);
                    break;
                case "luckywheel_title_key":
                    accountTitleCache.put(item, R.string.luckywheel_title_key);
                    break;
                case "account_whatsapp":
                    accountTitleCache.put(item, R.string.account_whatsapp);
                    break;
                case "about_us":
                    accountTitleCache.put(item, R.string.about_us);
                    break;
                case "agents_and_affiliate":
                    accountTitleCache.put(item, R.string.agents_and_affiliate);
                    break;
                case "promotions_title_key":
                    accountTitleCache.put(item, R.string.promotions_title_key);
                    break;
            }
        }

        // getString runs on every call, so the text follows the Context's current locale even
        // though the id is memoized. Keys that were never put return null.
        return accountTitleCache.containsKey(item) ? context.getString(accountTitleCache.get(item)) : null;
    }
}
