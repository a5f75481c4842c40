/*
 * Gson model of one loyalty tier, mapped from the capitalised JSON keys Id, MaxPoint, MinPoint and
 * Name, whose natural order is by minimum points alone.
 */
package com.renbevia.common.loyaltypoints.dataclass;

import com.google.gson.annotations.SerializedName;

public class Detail implements Comparable<Detail> {

    @SerializedName("Id")
    private int id;
    @SerializedName("MaxPoint")
    private int maxPoint;
    @SerializedName("MinPoint")
    private int minPoint;
    @SerializedName("Name")
    private String name;


    public void setId(int id) {
        this.id = id;
    }

    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
    }

    public void setMinPoint(int minPoint) {
        this.minPoint = minPoint;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getId() {
        return id;
    }

    public int getMaxPoint() {
        return maxPoint;
    }

    public int getMinPoint() {
        return minPoint;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Detail another) {
        Integer x1 = getMinPoint();
        Integer x2 = another.getMinPoint();
        int sComp = x1.compareTo(x2);

        if (sComp > 0) {
            return 1;
        } else if (sComp < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
