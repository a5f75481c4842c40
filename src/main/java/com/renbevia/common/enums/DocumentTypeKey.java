/*
 * MIME type strings for accepted documents, plus an image wildcard.
 */
package com.renbevia.common.enums;

public @interface DocumentTypeKey {
    String JPEG = "image/jpeg";
    String PNG = "image/png";
    String PDF = "application/pdf";
    String IMAGE = "image/*";
}
