/*
 * Pairs one slider Instance with untyped content and widget values and a WidgetCustomFields
 * object, as Gson maps them from JSON.
 */
package com.renbevia.models.slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for slider
 */
public final class Widget {
    @SerializedName("instance")
    @Expose
    public Instance instance;

    /**
     * Object-typed, so Gson fills these with a String, Double, Boolean, map or list to match the
     * JSON value.
     */
    @SerializedName("content")
    @Expose
    public Object content;

    @SerializedName("widget")
    @Expose
    public Object widget;

    /**
     * Read from the same custom_fields key name that Instance uses, but decoded into
     * WidgetCustomFields.
     */
    @SerializedName("custom_fields")
    @Expose
    public WidgetCustomFields widgetCustomFields;

    public Instance getInstance(){
        return instance;
    }

    public void setInstance(Instance instance){
        this.instance = instance;
    }

    public Object getContent(){
        return content;
    }

    public void setContent(Object content){
        this.content = content;
    }

    public Object getWidget(){
        return widget;
    }

    public void setWidget(Object widget){
        this.widget = widget;
    }

    public WidgetCustomFields getWidgetCustomFields(){
        return widgetCustomFields;
    }

    public void setWidgetCustomFields(WidgetCustomFields widgetCustomFields){
        this.widgetCustomFields = widgetCustomFields;
    }

    @Override
    public String toString(){
        // Prints the nested Instance through its own toString, so one Widget line also contains
        // every Instance field.
        return "Widget{" +
                "instance=" + instance +
                ", content=" + content +
                ", widget=" + widget +
                ", widgetCustomFields=" + widgetCustomFields +
                '}';
    }
}
