/*
 * Holds one jackpot pool as parsed from JSON: its names, id, collected and won totals, win count,
 * display order and nested win stats. Every numeric field is boxed, so a key missing from the
 * response leaves the field null instead of zero. Pools sort by their "Order" value through
 * compareTo, and toString prints every field, including the nested JackPotPoolStat.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class PoolList implements Comparable<PoolList> {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("CollectedAmount")
    @Expose
    private Double collectedAmount;
    @SerializedName("TotalWinAmount")
    @Expose
    private Double totalWinAmount;
    @SerializedName("TotalWinCount")
    @Expose
    private Integer totalWinCount;
    /**
     * This is the sort key read by compareTo. It must be set on both pools before they are
     * compared, because unboxing a null Integer throws NullPointerException.
     */
    @SerializedName("Order")
    @Expose
    private Integer order;

    @SerializedName("JackPotPoolStat")
    @Expose
    private JackPotPoolStat jackPotPoolStat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getCollectedAmount() {
        return collectedAmount;
    }

    public void setCollectedAmount(Double collectedAmount) {
        this.collectedAmount = collectedAmount;
    }

    public Double getTotalWinAmount() {
        return totalWinAmount;
    }

    public void setTotalWinAmount(Double totalWinAmount) {
        this.totalWinAmount = totalWinAmount;
    }

    public Integer getTotalWinCount() {
        return totalWinCount;
    }

    public void setTotalWinCount(Integer totalWinCount) {
        this.totalWinCount = totalWinCount;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public JackPotPoolStat getJackPotPoolStat() {
        return jackPotPoolStat;
    }

    public void setJackPotPoolStat(JackPotPoolStat jackPotPoolStat) {
        this.jackPotPoolStat = jackPotPoolStat;
    }

    @Override
    public String toString() {
        return "PoolList{" +
                "name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", id=" + id +
                ", collectedAmount=" + collectedAmount +
                ", totalWinAmount=" + totalWinAmount +
                ", totalWinCount=" + totalWinCount +
                ", order=" + order +
                ", jackPotPoolStat=" + jackPotPoolStat +
                '}';
    }

    /**
     * Orders pools ascending by order. If this.order is 3 and the other pool's order is 1, the
     * result is 2, so Collections.sort places this pool after the other one.
     */
    @Override
    public int compareTo(PoolList poolList) {
        return this.getOrder() - poolList.getOrder();
    }
}
