/*
 * Converts a content Uri chosen by the user into a UserDocument. The document holds a Base64 body,
 * a data URI prefix, a display name, the caller's type id and the caller's file path.
 * createUserDocument asks the resolver for the MIME type and dispatches to a PDF, JPEG or PNG
 * builder. PDFs are read as raw bytes through RealPathUtils, while images are decoded to a Bitmap
 * and recompressed. Each builder fills the new document through the userDocument field.
 * bitmapToBase64, getImageName and getResizedBitmap are also called from
 * DocumentVerificationPresenter.
 */
package com.renbevia.common.documents.presenters;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.renbevia.common.R;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.utils.RealPathUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DocumentInteractor {

    /**
     * Assigned by each builder to the document it creates, so it keeps the most recently built
     * one.
     */
    private UserDocument userDocument;

    /**
     * Returns the index of the column named exactly "title", or -1 when the cursor has no such
     * column.
     */
    private int getTitleFromCursor(Cursor cursor) {
        int index = -1;
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (cursor.getColumnName(i).equals("title")) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns null in three cases: the path cannot be resolved (a toast is shown first), the file
     * is too large, or reading throws IOException.
     */
    private String pdfToBase64(Context context, Uri fileUri) {
        String base64Image = null;
        try {
            String path = RealPathUtils.getRealPath(context,fileUri);
            if(path != null) {
                File file = new File(path);
                // file.length() / 1024 is long integer division, so the size is truncated to whole
                // kilobytes before the float conversion. Only files under 3072 KB pass. For
                // example, 2,097,152 bytes gives 2048 / 3072 ≈ 0.67 and is encoded, while
                // 3,145,728 bytes gives exactly 1.0 and is rejected.
                float fileSizeInKB = file.length() / 1024;
                float fileSizeInMB = (float) fileSizeInKB / 3072;
                if (fileSizeInMB < 1) {
                    FileInputStream imageInFile = new FileInputStream(file);
                    // The buffer is sized to the whole file and filled by a single read call.
                    byte[] fileData = new byte[(int) file.length()];
                    imageInFile.read(fileData);
                    base64Image = Base64.encodeToString(fileData, Base64.DEFAULT);
                    // Base64.DEFAULT inserts line breaks, and removing them gives one continuous
                    // string. Any - or _ characters are mapped to + and /.
                    base64Image = base64Image.replaceAll("-", "+").replaceAll("_", "/").replaceAll("\n", "");
                } else {
                    base64Image = null;
                }
            }else {
                Toast.makeText(context, context.getResources().getString(R.string.invalid_document_type), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            String err = e.getMessage();
        }
        return base64Image;
    }

    /**
     * Returns null when pdfToBase64 gives no data. The name is looked up before encoding, so the
     * provider is queried even for files that are then rejected.
     */
    private UserDocument createPdfDocument(Context context,
                                           Uri selectedContent,
                                           int documentTypeId,
                                           String filePath) {
        UserDocument userDocument1 = null;
        String fileName = getPdfFileName(context, selectedContent);
        String imageData = pdfToBase64(context, selectedContent);
        if (imageData != null) {
            userDocument1 = userDocument = new UserDocument();
            userDocument.setImageData(imageData);
            userDocument.setImageFormat("data:application/pdf;base64,");
            userDocument.setTypeId(documentTypeId);
            userDocument.setName(fileName);
            userDocument.setImageType(filePath);
        }
        return userDocument1;
    }

    /**
     * An IOException from opening the stream leaves imageDataCreated false, and the method then
     * returns null instead of a document.
     */
    private UserDocument createJpegDocument(Context context, Uri selectedContent, int documentTypeId,String filePath)  {
        boolean imageDataCreated = false;
        String fileName = null;
        String imageData = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedContent));
            imageData = bitmapToBase64(bitmap, "image/jpeg");
            fileName = getImageName(context, selectedContent);
            imageDataCreated = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        UserDocument result = null;
        if(imageDataCreated) {
            result = userDocument = new UserDocument();
            userDocument.setImageData(imageData);
            userDocument.setImageFormat("data:image/jpeg;base64,");
            userDocument.setTypeId(documentTypeId);
            userDocument.setName(fileName);
            userDocument.setImageType(filePath);
        }
        return result;
    }

    /**
     * Follows the same steps as createJpegDocument, but compresses as PNG and uses the
     * data:image/png;base64, prefix.
     */
    private UserDocument createPngDocument(Context context, Uri selectedContent, int documentTypeId,String filePath)  {
        boolean imageDataCreated = false;
        String fileName = null;
        String imageData = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedContent));
            imageData = bitmapToBase64(bitmap, "image/png");
            fileName = getImageName(context, selectedContent);
            imageDataCreated = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        UserDocument result = null;
        if(imageDataCreated) {
            result = userDocument = new UserDocument();
            userDocument.setImageData(imageData);
            userDocument.setImageFormat("data:image/png;base64,");
            userDocument.setTypeId(documentTypeId);
            userDocument.setName(fileName);
            userDocument.setImageType(filePath);
        }
        return result;
    }

    private String getPdfFileName(Context context, Uri contentURI) {
        String result = "";
        String contentType = contentURI.toString();
        File myFile = new File(contentType);
        if (contentType.startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(contentURI, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                    if (result == null){
                        result = cursor.getString(getTitleFromCursor(cursor));
                        if(result == null) {
                            return "";
                        }
                        if (!result.endsWith(".pdf")){
                            result+=".pdf";
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (contentType.startsWith("file://")) {
            result = myFile.getName();
        }
        return result;
    }

    /**
     * Type matching is exact. A null type returns null, and any MIME type other than the three
     * listed falls through the switch and also returns null.
     */
    UserDocument createUserDocument(Context context, ContentResolver contentResolver, Uri selectedContent, String filePath, int documentTypeId) {
        String type = contentResolver.getType(selectedContent);
        if(type == null){
            return null;
        }
        UserDocument userDocument = null;
        switch (type){
            case "application/pdf":
                userDocument = createPdfDocument(context, selectedContent, documentTypeId, filePath);
                break;
            case "image/jpeg":
                userDocument = createJpegDocument(context, selectedContent, documentTypeId, filePath);
                break;
            case "image/png":
                userDocument = createPngDocument(context, selectedContent, documentTypeId, filePath);
                break;
        }
        return userDocument;
    }

    /**
     * The whole bitmap is compressed at quality 100 into memory before encoding, and any
     * contentType other than image/jpeg is treated as PNG. If an OutOfMemoryError is raised inside
     * the try, the stream is cleared and the bitmap is recompressed at quality 50 in the same
     * format.
     */
    public String bitmapToBase64(Bitmap bitmap, String contentType) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        if (contentType.equals("image/jpeg")){
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        }else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
            byteArray = new ByteArrayOutputStream().toByteArray();
            byteArrayOutputStream.reset();

            if (contentType.equals("image/jpeg")){
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            }else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
            }
            byteArray = byteArrayOutputStream.toByteArray();
        }
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        encoded = encoded.replaceAll("-", "+").replaceAll("_", "/").replaceAll("\n", "");
        return encoded;
    }

    /**
     * Content Uris are named from DISPLAY_NAME. When that gives nothing, or the scheme is not
     * content, the text after the last slash of the path is used; for example,
     * /storage/docs/photo.jpg becomes photo.jpg. uri.getScheme() must not be null.
     */
    public String getImageName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Scales the image so its longer side equals maxSize while keeping the aspect ratio, which
     * enlarges small images as well as shrinking large ones. With maxSize 400, 1600x1200 (ratio
     * 1.33) becomes 400x300 and 900x1200 (ratio 0.75) becomes 300x400. A square image takes the
     * else branch and becomes 400x400.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }



}
