/*
 * Supplies the detail ViewPager with one page per message, each holding the subject in a TextView
 * and the body in a transparent WebView. Every page is inflated fresh in instantiateItem, added to
 * the container and returned as its own key, which is why isViewFromObject compares by identity
 * and destroyItem just removes that view. The body is wrapped in a small HTML document whose
 * inline CSS sets text and background colors taken from the app's color resources.
 */
package com.renbevia.common.messaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.renbevia.common.R;
import com.renbevia.common.messaging.model.MessageItem;

import java.util.List;

public class MessageDetailAdapter extends PagerAdapter {
    private List<MessageItem> messageItemList;
    private Activity activity;

    public MessageDetailAdapter(Activity activity, List<MessageItem> messageItemList) {
        this.activity = activity;
        this.messageItemList = messageItemList;
    }

    @Override
    public int getCount() {
        return messageItemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the right
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.detail_message_item_usercommon, container, false);

        TextView messageSubject = itemView.findViewById(R.id.detail_message_subject);
        messageSubject.setText(messageItemList.get(position).getSubject());
        // Held as Object and joined into the HTML by string concatenation, so its toString value
        // is what the WebView renders.
        Object messageContent = messageItemList.get(position).getBody();
        WebView webView = itemView.findViewById(R.id.detail_message_content);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Integer.toHexString writes the ARGB color without padding, e.g. 0xff212121 becomes
        // "ff212121".
        String colorWhiteForDark = Integer.toHexString(ContextCompat.getColor(activity, R.color.white_or_black_90));
        int colorTextPrimary = ContextCompat.getColor(activity, R.color.myTextPrimaryColorDark);
        // Each "ff" is removed from the text color's hex before it follows "#", e.g. "ff212121"
        // becomes "212121"; the null base URL loads the page without an origin for relative links.
        webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #"
                + Integer.toHexString(colorTextPrimary).replace("ff", "") +
                ";background-color:" +
                colorWhiteForDark.replace("00", "") +
                ";}</style></head><body>" + messageContent + "</body></html>", "text/html; charset=utf-8", "utf-8", null);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
