/*
 * Builds a ListView of CMS page titles and routes taps by how many child pages each page has. A
 * page with several children opens FaqActivity. A page with exactly one child passes that child to
 * the click listener, and a page with none passes itself. Each row's holder keeps its own last-tap
 * time, so taps that follow a previous tap on the same row within one second are ignored.
 */
package com.renbevia.common.profile.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.activities.FaqActivity;
import com.renbevia.common.profile.listeners.OnCmsItemClickListener;
import com.renbevia.common.profile.model.CMSPage;

import java.util.List;

public class CmsItemListAdapter extends BaseAdapter {

    /**
     * Minimum gap in milliseconds between two handled taps on the same row.
     */
    private static final Long CLICK_DELAY = 1000L;
    private List<CMSPage> cmsPageList;
    private Context context;
    /**
     * Shared across all rows and overwritten both while binding and while handling a click. The
     * click handler therefore reads the page from the view tag, not from this field.
     */
    private CMSPage currentCMSPage;
    private OnCmsItemClickListener onCmsItemClickListener;

    public CmsItemListAdapter(List<CMSPage> cmsPageList, Context context, OnCmsItemClickListener onCmsItemClickListener) {
        this.context = context;
        this.cmsPageList = cmsPageList;
        this.onCmsItemClickListener = onCmsItemClickListener;
    }

    @Override
    public int getCount() {
        return cmsPageList.size();
    }

    @Override
    public Object getItem(int i) {
        return cmsPageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        TextView childName;
        /**
         * Starts at zero, so the first tap passes the interval check unless less than one second
         * has passed since boot.
         */
        private Long mLastClickTime = 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View convertView = view;
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.cms_list_item_usercommon, null);

            holder.childName = convertView.findViewById(R.id.info_child_name);

            // The holder is stored on the row so recycled rows can skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        currentCMSPage = cmsPageList.get(i);
        if (currentCMSPage != null) {
            // Tagging the view with its page lets the click handler act on the page that is bound
            // now, even after the row is recycled.
            holder.childName.setTag(currentCMSPage);
            holder.childName.setText(currentCMSPage.getTitle());
            // Rows whose page has no child pages and empty content are hidden, because a tap would
            // have nothing to show.
            if (currentCMSPage.getChildPages().size() == 0 && currentCMSPage.getContent().equals("")) {
                holder.childName.setVisibility(View.GONE);
            } else {
                holder.childName.setVisibility(View.VISIBLE);
            }

        }
        final ViewHolder finalHolder = holder;
        // Set again on every bind, so a recycled row's listener always uses its current holder.
        holder.childName.setOnClickListener(v -> {
            if (clickInterval(CLICK_DELAY, finalHolder.mLastClickTime)) {
                currentCMSPage = (CMSPage) v.getTag();
                if (currentCMSPage.getChildPages().size() > 0) {
                    if (currentCMSPage.getChildPages().size() == 1) {
                        CMSPage cmsPage = (CMSPage) currentCMSPage.getChildPages().get(0);
                        initContentView(cmsPage);
                    } else {
                        Intent intent = new Intent(context, FaqActivity.class);
                        intent.putExtra(FaqActivity.CMS_MODEL_ITEM, currentCMSPage);
                        context.startActivity(intent);
                    }
                } else {

                    initContentView(currentCMSPage);

                }

            }
            // Updated on every tap, including ignored ones, so repeated fast tapping keeps pushing
            // the window out. For example, taps at 5000 and 5600 ms: the second is ignored, and
            // the next tap is handled only from 6600 ms.
            finalHolder.mLastClickTime = SystemClock.elapsedRealtime();
        });

        return convertView;
    }

    private void initContentView(CMSPage cmsPage) {
        if (onCmsItemClickListener != null) {
            onCmsItemClickListener.onCmsItemClick(cmsPage);
        }
    }

    /**
     * Returns true when at least interval milliseconds have passed since mLastClickTime on the
     * elapsed-since-boot clock, which does not jump when the wall clock changes.
     */
    private Boolean clickInterval(Long interval, Long mLastClickTime) {
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < interval) return false;
        return true;
    }
}
