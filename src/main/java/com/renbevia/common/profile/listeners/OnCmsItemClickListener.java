package com.renbevia.common.profile.listeners;

import com.renbevia.common.profile.model.CMSPage;

/**
 * Single callback that passes the clicked CMSPage to its implementer.
 */
public interface OnCmsItemClickListener {
    void onCmsItemClick(CMSPage page);
}
