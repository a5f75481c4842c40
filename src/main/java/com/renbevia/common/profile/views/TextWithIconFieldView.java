/*
 * A row showing a field name, a line of extra information and an optional icon, all inflated from
 * one layout into this view at construction; the setters and getters read and write those inflated
 * widgets directly.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;

/**
 * Class that helps to create field name and some info field and icon
 */


public class TextWithIconFieldView extends BaseView {

    private TextView txtFieldName;
    private TextView txtSomeInfo;
    /**
     * Must be assigned before init runs, since init reads it to decide whether to hide the icon
     * area.
     */
    private boolean isVisibleIcon;
    private ImageView imgIcon;

    public TextWithIconFieldView(Context context, boolean isVisibleIcon) {
        super(context);
        this.isVisibleIcon = isVisibleIcon;
        init();
    }

    private void init() {

        inflate(getContext(), R.layout.text_with_icon_field_view_usercommon, this);

        txtFieldName = findViewById(R.id.txt_field_name);
        txtSomeInfo = findViewById(R.id.txt_some_info);
        imgIcon = findViewById(R.id.img_icon);

        if (!isVisibleIcon) {
            // Hides the whole image_layout rather than just the icon, and GONE also frees its
            // space in the row.
            findViewById(R.id.image_layout).setVisibility(GONE);
        }

    }

    public void setFieldName(String fieldName) {
        txtFieldName.setText(fieldName);
    }

    public String getFieldNameText() {
        return txtFieldName.getText().toString();
    }

    public void setSomeInfo(String someInfo) {
        txtSomeInfo.setText(someInfo);
    }

    public String getSomeInfoText() {
        return txtSomeInfo.getText().toString();
    }

    public void setImgIcon(int image) {
        imgIcon.setImageResource(image);
    }
}
