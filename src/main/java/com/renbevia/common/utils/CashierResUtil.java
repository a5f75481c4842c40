/*
 * Maps a cashier identifier to a drawable id and to a localized title, memoising each lookup in a
 * static Hashtable. Both methods take the same steps: null gives the fallback, a key not yet
 * cached runs the switch, which may insert an entry, and then the cache is read again. Unknown
 * identifiers are never cached, so they run the switch on every call and return 0 or null.
 */
package com.renbevia.common.utils;

import android.content.Context;

import com.renbevia.common.R;

import java.util.Hashtable;

public class CashierResUtil {
    private static final Hashtable<String, Integer> cashierIconsCache = new Hashtable<>();
    private static final Hashtable<String, Integer> cashierTitleCache = new Hashtable<>();

    public static int getIconResId(String identifier) {

        if (identifier == null) return 0;
        if (!cashierIconsCache.containsKey(identifier)) {
            switch (identifier) {
                case "wallet":
                    cashierIconsCache.put(identifier, R.drawable.ic_wallet_usercommon);
                    break;
                case "deposit":
                    cashierIconsCache.put(identifier, R.drawable.ic_deposit_usercommon);
                    break;
                case "withdraw":
                    cashierIconsCache.put(identifier, R.drawable.ic_withdraw_usercommon);
                    break;
                case "withdraw_from_branches":
                    cashierIconsCache.put(identifier, R.drawable.ic_withdraw_from_branches_usercommon);
                    break;
                case "history":
                    cashierIconsCache.put(identifier, R.drawable.ic_history_usercommon);
                    break;
            }
        }

        // The second containsKey check is needed because the switch has no default. For example,
        // "bonus" matches no case and gets 0, instead of a null from get being unboxed to int.
        return cashierIconsCache.containsKey(identifier) ? cashierIconsCache.get(identifier) : 0;
    }

    public static String getTitle(Context context, String identifier) {
        if (identifier == null) return null;
        if (!cashierTitleCache.containsKey(identifier)) {
            switch (identifier) {
                case "wallet":
                    cashierTitleCache.put(identifier, R.string.wallet);
                    break;
                case "deposit":
                    cashierTitleCache.put(identifier, R.string.deposit);
                    break;
                case "withdraw":
                    cashierTitleCache.put(identifier, R.string.withdraw);
                    break;
                case "withdraw_from_branches":
                    cashierTitleCache.put(identifier, R.string.withdraw_from_branches);
                    break;
                case "history":
                    cashierTitleCache.put(identifier, R.string.history);
                    break;
            }
        }

        // Only the resource id is cached. The text is resolved through the given context on each
        // call, so it follows that context's current resources and locale.
        return cashierTitleCache.containsKey(identifier) ? context.getString(cashierTitleCache.get(identifier)) : null;
    }
}
