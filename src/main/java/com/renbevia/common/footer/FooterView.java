package com.renbevia.common.footer;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.b.betcobasemodule.application.BetCoApplication;
import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.profile.model.CMSPage;
import com.renbevia.common.utils.request.CMSModelRequest;

import java.util.List;

public class FooterView extends ConstraintLayout {

    private TextView footerTextTexView;

    public FooterView(Context context) {
        super(context);
        init();
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.footer_view, this);

        footerTextTexView = findViewById(R.id.footer_content_text_view);
        // LinkMovementMethod makes links in the HTML rendered below respond to taps; without it
        // they would be displayed but not clickable.
        footerTextTexView.setMovementMethod(new LinkMovementMethod());

        new CMSModelRequest(BetCoApplication.getLocaleManager().getLanguage(getContext()), new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                // Only the first child page is used; a null or empty list, or null content, leaves
                // whatever text the layout already had.
                List<CMSPage> cmsPageList = cmsItem.getPage().getChildPages();
                String content = null;
                if (cmsPageList != null && !cmsPageList.isEmpty()) {
                    content = cmsPageList.get(0).getContent();
                }
                if (content != null) {
                    // Html.fromHtml turns the CMS markup into styled spans; for example,
                    // <b>text</b> becomes bold.
                    footerTextTexView.setText(Html.fromHtml(content));
                }
            }

            @Override
            public void onError(String reason) {

            }
        }).getFooter("copyright-information");
    }

}
