/*
 * A message line paired with an icon, inflated into this view at construction; besides text and
 * image setters it exposes both widgets so callers can style them directly.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;

public class TextWithWarningIconFieldView extends BaseView {

    private TextView txtFieldName;
    private ImageView imgIcon;

    public TextWithWarningIconFieldView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.text_with_warning_icon_field_view_usercommon, this);

        // The field name is shown in the layout's message_view, so getFieldNameText returns that
        // message text.
        txtFieldName = findViewById(R.id.message_view);
        imgIcon = findViewById(R.id.icon);
    }

    public void setFieldName(String fieldName) {
        txtFieldName.setText(fieldName);
    }

    public String getFieldNameText() {
        return txtFieldName.getText().toString();
    }

    public TextView getTxtFieldName() {
        return txtFieldName;
    }

    public ImageView getImgIcon() {
        return imgIcon;
    }

    public void setImgIcon(int image) {
        imgIcon.setImageResource(image);
    }
}
