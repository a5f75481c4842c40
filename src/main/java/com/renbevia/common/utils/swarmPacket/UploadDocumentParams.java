/*
 * Payload holder for document uploads, used by UploadDocumentPacketFr, with a single
 * DocumentParams field.
 */
package com.renbevia.common.utils.swarmPacket;

import com.google.gson.annotations.SerializedName;

public class UploadDocumentParams {
    /**
     * Gson writes this field under the name "doc" instead of the field name. The field stays null
     * until setDocumentParams is called.
     */
    @SerializedName("doc")
    private DocumentParams documentParams;

    public void setDocumentParams(DocumentParams documentParams) {
        this.documentParams = documentParams;

    }

    public DocumentParams getDocumentParams() {
        return documentParams;
    }
}
