/*
 * Generic item-click callback that passes the clicked item together with a document type.
 */
package com.renbevia.common.documents.listeners;

import com.renbevia.common.documents.DocumentTypEnum;

public interface OnDocumentItemClickListener<T> {
    void onItemClick(T userDocument, DocumentTypEnum selectedDocumentType);
}
