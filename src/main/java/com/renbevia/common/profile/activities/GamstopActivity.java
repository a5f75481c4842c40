/*
 * Shows a fixed information text followed by a link whose address comes from the
 * "gamStop_webPage_url" entry of the main configuration JSON. The address is appended after a
 * space, and that trailing part of the text is made bold and tappable. Tapping it builds an https
 * URI from the address and hands it to whatever app handles ACTION_VIEW.
 */
package com.renbevia.common.profile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbevia.common.R;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.views.LoaderViewUserCommon;

public class GamstopActivity extends BaseActivity {


    private TextView infoText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamstop_usercommon);
        configureBackground();
        initView();

    }

    private void initView() {
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        infoText = findViewById(R.id.txt_info);

        View toolbar = findViewById(R.id.main_toolbar);
        ((TextView) toolbar.findViewById(R.id.page_title)).setText(getString(R.string.gamstop));
        ImageView backToCasino = toolbar.findViewById(R.id.back_button);
        backToCasino.setOnClickListener(v -> onBackPressed());

        String gamStopUrl = ConfigUtils.getInstance().getMainJson().optString("gamStop_webPage_url");
        // The configured address is appended last, so the link text always sits at the very end of
        // this string.
        String infoText1 = getResources().getString(R.string.gamestop_text_info).concat(" ").concat(gamStopUrl);

        SpannableString ss = new SpannableString(infoText1);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://" + gamStopUrl));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default link underline, leaving the bold style to mark the link.
                ds.setUnderlineText(false);
            }
        };

        // The span covers the last gamStopUrl.length() characters. For example, a 20-character
        // message, one space and a 10-character address give a 31-character string and a span from
        // 21 to 31.
        ss.setSpan(clickableSpan, infoText1.length() - gamStopUrl.length(), infoText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD),
                infoText1.length() - gamStopUrl.length(), infoText1.length(), 0);

        infoText.setText(ss);
        // LinkMovementMethod delivers taps to the ClickableSpan, and the transparent highlight
        // keeps the tapped text from flashing a selection color.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setHighlightColor(Color.TRANSPARENT);

    }
}
