/*
 * Loyalty tiers from bronze to diamond, each bundling its position number with string, drawable
 * and color resource ids for display. A static map, built once when the enum loads, turns a
 * position back into its tier.
 */
package com.renbevia.common.enums;

import com.renbevia.common.R;

import java.util.HashMap;
import java.util.Map;

public enum  LoyaltyPointEnum {
    BRONZE(0, R.string.loyalty_type_bronze, R.drawable.ic_bronze_medal_big, R.drawable.ic_bronze_medal, R.color.colorBronze),
    SILVER(1, R.string.loyalty_type_silver, R.drawable.ic_silver_medal_big,  R.drawable.ic_silver_medal, R.color.colorSilver),
    GOLD(2, R.string.loyalty_type_gold, R.drawable.ic_gold_medal_big,  R.drawable.ic_gold_medal, R.color.colorGold),
    PLATIN(3, R.string.loyalty_type_platin, R.drawable.ic_platinum_medal_big,  R.drawable.ic_platinum_medal, R.color.colorPlatin),
    /**
     * Diamond uses the same drawable for both the big and the current medal.
     */
    DIAMOND(4, R.string.loyalty_type_diamond, R.drawable.ic_diamond,  R.drawable.ic_diamond, R.color.colorDimond);

    private static final Map<Integer, LoyaltyPointEnum> loyaltyPointNextStatusEnumMap = new HashMap<>();
    static {
        for (LoyaltyPointEnum loyaltyPointEnum: LoyaltyPointEnum.values()) {
            // Positions must stay unique, since a duplicate would overwrite the earlier tier in
            // the map.
            loyaltyPointNextStatusEnumMap.put(loyaltyPointEnum.position, loyaltyPointEnum);
        }
    }

    int position;
    int nameId;
    int medalId;
    int currentMedalId;
    int colorId;

    LoyaltyPointEnum(int position, int nameId, int medalId, int currentMedalId, int colorId)  {
        this.position = position;
        this.nameId = nameId;
        this.medalId = medalId;
        this.currentMedalId = currentMedalId;
        this.colorId = colorId;
    }

    public int getNameId() {
        return nameId;
    }

    public int getMedalId() {
        return medalId;
    }

    public int getCurrentMedalId() { return currentMedalId; }

    public int getColorId() { return colorId; }

    /**
     * Returns null for any position outside 0 to 4, such as 5 or -1, so callers must handle a
     * missing tier.
     */
    public static LoyaltyPointEnum getEnumByPosition(int position){
        return loyaltyPointNextStatusEnumMap.get(position);
    }
}
