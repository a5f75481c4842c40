/*
 * Base layout for one payment-system input. It holds the field model set by the caller, pads
 * itself in createView and exposes the entered value through getInputText, whose default is an
 * empty string.
 */
package com.renbevia.common.cashier.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.PaymentSystemField;

import io.reactivex.Observable;

public class BasePaymentFieldView extends LinearLayout {
    protected PaymentSystemField field;
    protected Observable<Boolean> isFieldValid;

    public BasePaymentFieldView(Context context) {
        super(context);
        // Only this constructor forces vertical stacking; the attribute constructors keep whatever
        // orientation the XML or the LinearLayout default gives.
        setOrientation(VERTICAL);
    }

    public BasePaymentFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePaymentFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PaymentSystemField getField() {
        return field;
    }

    public void setField(PaymentSystemField field) {
        this.field = field;
    }

    public void createView() {
        // The same dimension is applied on all four sides, and the cast truncates, e.g. 12.75px
        // becomes 12.
        setPadding((int)getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                (int)getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                (int)getContext().getResources().getDimension(R.dimen.element_top_bottom_margin),
                (int)getContext().getResources().getDimension(R.dimen.element_top_bottom_margin));
    }

    /**
     * The return type is Object, so the value need not be text.
     */
    public Object getInputText() {
        return "";
    }

}
