package com.renbevia.common.exchangeshop.dataclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A product of the exchange shop, bought with loyalty points. */
public class Products implements Serializable {

    /**
     * Serializable, so a product can travel in a fragment's arguments Bundle.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private double price;

    @SerializedName("images")
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** The price in points, shown without decimals when it is whole. */
    public String getPrice() {
        // Whole prices drop the decimals. For example, 150.0 gives "150" and 12.5 gives "12.5".
        return price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price);
    }

    public List<String> getImages() {
        return images == null ? new ArrayList<>() : images;
    }
}
