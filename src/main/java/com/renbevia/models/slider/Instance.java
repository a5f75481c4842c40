/*
 * Describes one slider entry as Gson maps it from snake_case JSON keys, each bound to a field
 * through @SerializedName. Fields with a known shape are typed String, boolean or a nested model
 * (InstanceCustomFields, DeepLinks). Eleven fields are typed Object and keep whatever JSON value
 * arrives. Getters and setters pass values through unchanged, toString dumps every field, and a
 * Widget holds one Instance.
 */
package com.renbevia.models.slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for slider
 */
public final class Instance {
    /**
     * Numeric-looking values such as id, order and click_count are strings, so sorting them as
     * text puts "10" before "9"; parse them first to get numeric order.
     */
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("page_id")
    @Expose
    public String pageId;

    /**
     * Object-typed, so Gson picks the Java type from the JSON value: a string arrives as String, a
     * number as Double, an object as a map and an array as a list. Title may therefore need an
     * instanceof check before use.
     */
    @SerializedName("title")
    @Expose
    public Object title;

    @SerializedName("description")
    @Expose
    public Object description;

    @SerializedName("link")
    @Expose
    public String link;

    @SerializedName("video_link")
    @Expose
    public Object videoLink;

    @SerializedName("linktarget")
    @Expose
    public String linktarget;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * A width of 300 in the JSON comes back as the Double 300.0, not an Integer, so casting it to
     * Integer throws ClassCastException; height behaves the same way.
     */
    @SerializedName("width")
    @Expose
    public Object width;

    @SerializedName("height")
    @Expose
    public Object height;

    /**
     * Object-typed like title; the action value is kept as Gson decoded it, and this class never
     * interprets it.
     */
    @SerializedName("action")
    @Expose
    public Object action;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * created_at and changed_at stay strings. start_date and end_date are Object and carry
     * whatever JSON type the payload sends, including null.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;

    @SerializedName("changed_at")
    @Expose
    public String changedAt;

    @SerializedName("start_date")
    @Expose
    public Object startDate;

    @SerializedName("end_date")
    @Expose
    public Object endDate;

    /**
     * Defaults to false when new_window is absent from the JSON. It is separate from linktarget,
     * and nothing here reconciles the two.
     */
    @SerializedName("new_window")
    @Expose
    public boolean newWindow;

    /**
     * Bound to custom_fields. Widget binds the same key name to WidgetCustomFields, so the key
     * decodes into a different type at each level.
     */
    @SerializedName("custom_fields")
    @Expose
    public InstanceCustomFields instancecustomFields;

    @SerializedName("align")
    @Expose
    public String align;

    @SerializedName("order")
    @Expose
    public String order;

    /**
     * meta_description and meta_keywords are untyped too, so Gson decodes a string, array or null
     * into the matching Java type without error.
     */
    @SerializedName("meta_description")
    @Expose
    public Object metaDescription;

    @SerializedName("meta_keywords")
    @Expose
    public Object metaKeywords;

    @SerializedName("click_count")
    @Expose
    public String clickCount;

    /**
     * Kept as the raw string; no filtering by it happens here.
     */
    @SerializedName("show_for")
    @Expose
    public String showFor;

    /**
     * imageurl is a separate key from image; both are kept, and this class does not choose between
     * them.
     */
    @SerializedName("imageurl")
    @Expose
    public String imageurl;

    @SerializedName("content")
    @Expose
    public Object content;

    /**
     * Nested object decoded from deep_links; it is null when the key is absent.
     */
    @SerializedName("deep_links")
    @Expose
    public DeepLinks deepLinks;

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getPageId(){
        return pageId;
    }

    public void setPageId(String pageId){
        this.pageId = pageId;
    }

    public Object getTitle(){
        return title;
    }

    public void setTitle(Object title){
        this.title = title;
    }

    public Object getDescription(){
        return description;
    }

    public void setDescription(Object description){
        this.description = description;
    }

    public String getLink(){
        return link;
    }

    public void setLink(String link){
        this.link = link;
    }

    public Object getVideoLink(){
        return videoLink;
    }

    public void setVideoLink(Object videoLink){
        this.videoLink = videoLink;
    }

    public String getLinktarget(){
        return linktarget;
    }

    public void setLinktarget(String linktarget){
        this.linktarget = linktarget;
    }

    public String getImage(){
        return image;
    }

    public void setImage(String image){
        this.image = image;
    }

    public Object getWidth(){
        return width;
    }

    public void setWidth(Object width){
        this.width = width;
    }

    public Object getHeight(){
        return height;
    }

    public void setHeight(Object height){
        this.height = height;
    }

    public Object getAction(){
        return action;
    }

    public void setAction(Object action){
        this.action = action;
    }

    public String getStatus(){
        return status;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getChangedAt(){
        return changedAt;
    }

    public void setChangedAt(String changedAt){
        this.changedAt = changedAt;
    }

    public Object getStartDate(){
        return startDate;
    }

    public void setStartDate(Object startDate){
        this.startDate = startDate;
    }

    public Object getEndDate(){
        return endDate;
    }

    public void setEndDate(Object endDate){
        this.endDate = endDate;
    }

    public boolean isNewWindow(){
        return newWindow;
    }

    public void setNewWindow(boolean newWindow){
        this.newWindow = newWindow;
    }

    public InstanceCustomFields getInstancecustomFields(){
        return instancecustomFields;
    }

    public void setInstancecustomFields(InstanceCustomFields instancecustomFields){
        this.instancecustomFields = instancecustomFields;
    }

    public String getAlign(){
        return align;
    }

    public void setAlign(String align){
        this.align = align;
    }

    public String getOrder(){
        return order;
    }

    public void setOrder(String order){
        this.order = order;
    }

    public Object getMetaDescription(){
        return metaDescription;
    }

    public void setMetaDescription(Object metaDescription){
        this.metaDescription = metaDescription;
    }

    public Object getMetaKeywords(){
        return metaKeywords;
    }

    public void setMetaKeywords(Object metaKeywords){
        this.metaKeywords = metaKeywords;
    }

    public String getClickCount(){
        return clickCount;
    }

    public void setClickCount(String clickCount){
        this.clickCount = clickCount;
    }

    public String getShowFor(){
        return showFor;
    }

    public void setShowFor(String showFor){
        this.showFor = showFor;
    }

    public String getImageurl(){
        return imageurl;
    }

    public void setImageurl(String imageurl){
        this.imageurl = imageurl;
    }

    public Object getContent(){
        return content;
    }

    public void setContent(Object content){
        this.content = content;
    }

    public DeepLinks getDeepLinks(){
        return deepLinks;
    }

    public void setDeepLinks(DeepLinks deepLinks){
        this.deepLinks = deepLinks;
    }

    @Override
    public String toString(){
        // Wraps String fields in single quotes and leaves Object fields bare, so a null String
        // prints as 'null' and a null Object as null. Nested objects print through their own
        // toString.
        return "Instance{" +
                "id='" + id + '\'' +
                ", pageId='" + pageId + '\'' +
                ", title=" + title +
                ", description=" + description +
                ", link='" + link + '\'' +
                ", videoLink=" + videoLink +
                ", linktarget='" + linktarget + '\'' +
                ", image='" + image + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", action=" + action +
                ", status='" + status + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", changedAt='" + changedAt + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", newWindow=" + newWindow +
                ", instancecustomFields=" + instancecustomFields +
                ", align='" + align + '\'' +
                ", order='" + order + '\'' +
                ", metaDescription=" + metaDescription +
                ", metaKeywords=" + metaKeywords +
                ", clickCount='" + clickCount + '\'' +
                ", showFor='" + showFor + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", content=" + content + '\'' +
                ", deep_links=" + deepLinks +
                '}';
    }
}
