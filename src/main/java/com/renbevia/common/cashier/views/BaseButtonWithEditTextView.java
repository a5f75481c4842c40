/*
 * Abstract base for a view that pairs a button with an amount input. Subclasses build their layout
 * in init and must supply the button, hint, amount, title-view and background methods, while the
 * title, subtitle, text and width setters are optional no-op hooks.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renbevia.common.profile.views.BaseView;

public abstract class BaseButtonWithEditTextView extends BaseView {

    public BaseButtonWithEditTextView(Context context) {
        super(context);
        // init runs inside this constructor, before subclass field initializers, so fields that
        // init sets must not have initializers or they will be overwritten.
        init();
    }

    abstract void init();

    //button text
    public void setBtnText(String text){
    }

    //button onClick listener
    public abstract void setTextButtonClickListener(OnClickListener onClickListener);

    //entered amount
    public abstract String getEditTextAmountValue();

    //title
    public void setTitle(String title){
    }

    //subtitle
    public void setSubTitle(String title){
    }

    //title
    public String getTitleValue(){
       // Default for subclasses that have no title.
       return "";
    }

    //edit text hint
    public abstract void setHint(String hint);

    //amount text
    public void setEditTextAmount(String editTextAmount){

    }
    public abstract TextView getTxtTitle();

    public abstract void setButtonColor(int color);

    public abstract void setButtonBackgroundDrawable(Drawable background);

    public void setButtonMaxWidth() {
    }
}
