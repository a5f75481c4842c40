/*
 * Drives a three-slot document verification screen: personal ID at index 0, address document at 1
 * and bank document at 2. getUserDocuments fetches the user's documents over SwarmSocket, and
 * updateDocumentList merges them into documentList, which must exist before any picked file is
 * handled. The screen sets currentDocumentPosition and then opens the gallery or the camera.
 * handleOnActivityResult encodes the chosen file or photo to Base64, writes it into the
 * UserDocument at that slot and notifies the listener. uploadNewDocument sends one slot to the
 * backend, with its type code chosen from its display name.
 */
package com.renbevia.common.documents.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.R;
import com.renbevia.common.documents.entitiy.Document;
import com.renbevia.common.documents.entitiy.DocumetDto;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.documents.listeners.DocumentVerificationListener;
import com.renbevia.common.utils.RealPathUtils;
import com.renbevia.common.utils.swarmPacket.DocumentParams;
import com.renbevia.common.utils.swarmPacket.GetDocumentsPacketFr;
import com.renbevia.common.utils.swarmPacket.UploadDocumentPacketFr;
import com.renbevia.common.utils.swarmPacket.UploadDocumentParams;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DocumentVerificationPresenter {

    private DocumentVerificationListener documentVerificationListener;
    /**
     * Created on the first updateDocumentList call and kept across refreshes, with its order fixed
     * as ID, address, bank.
     */
    private List<Document> documentList;
    private DocumentInteractor interactor = new DocumentInteractor();
    /**
     * Index into documentList of the slot that a picked file or photo is written to; it must be 0,
     * 1 or 2.
     */
    public int currentDocumentPosition;
    /**
     * Request codes matched in handleOnActivityResult.
     */
    public static final int PICK_IMAGE = 2;
    public static final int CAMERA_REQUEST = 3;
    /**
     * Uri of the empty MediaStore row created by openPhotoTaker, used to name the captured photo.
     */
    private Uri mImageUri;

    public DocumentVerificationPresenter(DocumentVerificationListener documentVerificationListener) {
        this.documentVerificationListener = documentVerificationListener;
    }

    public void getUserDocuments(final Activity context) {
        GetDocumentsPacketFr getDocumentsPacketFr = new GetDocumentsPacketFr();
        SwarmSocket.getInstance().send(getDocumentsPacketFr, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                // The details object of the response is parsed into a DocumetDto, and the merged
                // list is handed to the listener on the UI thread.
                DocumetDto documetDto = new Gson().fromJson(responsePacket.getData().get("details"), DocumetDto.class);
                context.runOnUiThread(() -> documentVerificationListener.getUserDocuments(updateDocumentList(documetDto, context)));
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorModelResponsePacket) {
                // Errors without a payload are dropped without notifying the listener.
                if (errorModelResponsePacket != null && errorModelResponsePacket.getData() != null) {
                    context.runOnUiThread(() -> documentVerificationListener.getUserDocumentsError(errorModelResponsePacket.getMessage()));
                    LogUtils.d(errorModelResponsePacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorModelBackendErrorModel) {
                if (errorModelBackendErrorModel != null && errorModelBackendErrorModel.getData() != null) {
                    context.runOnUiThread(() -> documentVerificationListener.getUserDocumentsError(errorModelBackendErrorModel.getData().getResulText()));
                    LogUtils.d(errorModelBackendErrorModel.getData().getResulText());
                }
            }
        });
    }

    /**
     * Each missing document becomes a UserDocument(0) placeholder, so every slot is filled. The
     * slot names come from the same string resources that uploadNewDocument later compares
     * against. On the first call the three documents are added in order. On later calls a slot is
     * replaced only when the fresh document's verification state is not 5; otherwise the earlier
     * entry stays, including any data written into it by handleOnActivityResult.
     */
    public List<Document> updateDocumentList(DocumetDto documetDto, Activity context) {
        Document idDocument = new Document();
        if (documetDto.getIdDoc() != null) {
            idDocument.setUserDocumentItem(documetDto.getIdDoc());
        } else {
            idDocument.setUserDocumentItem(new UserDocument(0));
        }
        idDocument.setDocumentTypeName(context.getResources().getString(R.string.personal_id));

        Document addressDoc = new Document();
        if (documetDto.getAddressDoc() != null) {
            addressDoc.setUserDocumentItem(documetDto.getAddressDoc());
        } else {
            addressDoc.setUserDocumentItem(new UserDocument(0));
        }
        addressDoc.setDocumentTypeName(context.getResources().getString(R.string.address_doc));

        Document bankDoc = new Document();
        if (documetDto.getBankDoc() != null) {
            bankDoc.setUserDocumentItem(documetDto.getBankDoc());
        } else {
            bankDoc.setUserDocumentItem(new UserDocument(0));
        }
        bankDoc.setDocumentTypeName(context.getResources().getString(R.string.bank_id));

        if (documentList == null) {
            documentList = new ArrayList<>();
            documentList.add(idDocument);
            documentList.add(addressDoc);
            documentList.add(bankDoc);
        } else {
            if (idDocument.getUserDocumentItem().getVerificationState() != 5) {
                documentList.set(0, idDocument);
            }

            if (addressDoc.getUserDocumentItem().getVerificationState() != 5) {
                documentList.set(1, addressDoc);
            }

            if (bankDoc.getUserDocumentItem().getVerificationState() != 5) {
                documentList.set(2, bankDoc);
            }
        }
        return documentList;
    }

    /**
     * The type code is chosen by comparing the display name with localized string resources: 2 for
     * personal ID, 7 for address and 5 for bank. A name matching none of them leaves the code
     * unset in DocumentParams. Only the stored image data and name of the slot's UserDocument are
     * sent.
     */
    public void uploadNewDocument(final Activity context, Document document) {
        UploadDocumentParams uploadDocumentParams = new UploadDocumentParams();
        DocumentParams documentParams = new DocumentParams(document.getUserDocumentItem().getImageData(), document.getUserDocumentItem().getName());
        if (document.getDocumentTypeName().equals(context.getResources().getString(R.string.personal_id))) {
            documentParams.setImageType(2);
        } else if (document.getDocumentTypeName().equals(context.getResources().getString(R.string.address_doc))) {
            documentParams.setImageType(7);
        } else if (document.getDocumentTypeName().equals(context.getResources().getString(R.string.bank_id))) {
            documentParams.setImageType(5);
        }
        uploadDocumentParams.setDocumentParams(documentParams);
        UploadDocumentPacketFr uploadDocumentPacketFr = new UploadDocumentPacketFr();
        uploadDocumentPacketFr.setParams(uploadDocumentParams);
        SwarmSocket.getInstance().send(uploadDocumentPacketFr, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> uploadDocumentResponsePacket) {
                super.publishEvent(uploadDocumentResponsePacket);

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        documentVerificationListener.documentUploaded();
                    }
                });
            }

            @Override
            public void onSwarmError(DefaultErrorPacket model) {

                LogUtils.d(model.getMessage());
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        documentVerificationListener.documentUploadedError(model.getMessage());
                    }
                });
            }

            @Override
            public void onBackendError(BackendErrorModel model) {
                LogUtils.d(model.getData().getResulText());
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        documentVerificationListener.documentUploadedError(model.getData().getResulText());
                    }
                });
            }
        });
    }

    /**
     * Offers every file type through a chooser. Unsupported types are rejected later with a toast
     * in handleOnActivityResult.
     */
    public void openGallery(final Activity context) {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        context.startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * On Android 6.0 and later without the camera permission, only the permission request (code 1)
     * is made and no camera starts, so the call must be repeated after the permission is granted.
     * Otherwise an empty MediaStore row is inserted to get mImageUri. That Uri is passed as a
     * string extra named imageUri, and the camera is started under CAMERA_REQUEST.
     */
    public void openPhotoTaker(final Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            context.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            ContentValues values = new ContentValues();
            mImageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra("imageUri", mImageUri.toString());
            context.startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    /**
     * Unlike the interactor's version, there is no size limit and the Base64 keeps its line
     * breaks. An unresolved path shows a toast; in that case, or on an IOException, an empty
     * string is returned.
     */
    public String pdfToBase64(Activity context, Uri fileUri) {
        String base64Image = "";
        try {
            String path = RealPathUtils.getRealPath(context, fileUri);
            if (path != null) {
                File file = new File(path);
                FileInputStream imageInFile = new FileInputStream(file);
                byte[] fileData = new byte[(int) file.length()];
                imageInFile.read(fileData);
                base64Image = Base64.encodeToString(fileData, Base64.DEFAULT);
                Log.d("imageData", String.valueOf(base64Image.length()));
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.invalid_document_type), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {

        }
        return base64Image;
    }

    public String getPdfFileName(Activity context, Uri contentURI) {
        String result = "";
        String contentType = contentURI.toString();
        File myFile = new File(contentType);
        if (contentType.startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(contentURI, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                    result = cursor.getString(columnIndex);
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
     * This and the next two helpers forward to the shared DocumentInteractor.
     */
    public String bitmapToBase64(Bitmap bmp, String contentType) {
        return interactor.bitmapToBase64(bmp, contentType);

    }

    public String getImageName(Activity context, Uri uri) {
        return interactor.getImageName(context, uri);
    }

    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
       return interactor.getResizedBitmap(image, maxSize);
    }

    /**
     * Requires documentList to exist and currentDocumentPosition to point at a valid slot, because
     * results are written straight into that slot. Gallery PDFs keep their full bytes. JPEG and
     * PNG images are decoded, scaled so the longer side is 400 pixels and re-encoded in their own
     * format. Any other type only shows a toast. Results that are not RESULT_OK, or that have
     * other request codes, are ignored.
     */
    public void handleOnActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE) {

            Uri returnUri = data.getData();

            ContentResolver cR = context.getContentResolver();
            String fileName = "";
            String type = cR.getType(returnUri);
            if ("application/pdf".equals(type)) {
                Uri selectedImage = data.getData();
                fileName = getPdfFileName(context, selectedImage);
                // The name is written before the data, so a PDF whose bytes cannot be read still
                // gets its name and an empty data string.
                documentList.get(currentDocumentPosition).getUserDocumentItem().setName(fileName);
                String imageData = pdfToBase64(context, selectedImage);
                documentList.get(currentDocumentPosition).getUserDocumentItem().setImageData(imageData);
                documentVerificationListener.notifyAdaptor(documentList);

            } else if ("image/jpeg".equals(type) || "image/png".equals(type)) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(cR.openInputStream(returnUri));
                    Bitmap smallBitmap = getResizedBitmap(bitmap, 400);
                    setDocumentItemInfo(context, smallBitmap, returnUri, type);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.invalid_document_type), Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST) {
            // The photo is read from the data extra as a Bitmap, encoded as JPEG and named from
            // mImageUri. A missing extras bundle or a missing bitmap leaves the slot untouched.
            Bundle extra = data.getExtras();
            if (extra != null) {
                Bitmap photo = (Bitmap) extra.get("data");
                Uri selectedImage = getImageUri();
                if (photo != null) {
                    Bitmap smallBitmap = getResizedBitmap(photo, 400);
                    setDocumentItemInfo(context, smallBitmap, selectedImage, "image/jpeg");
                }
            }
        }
    }

    /**
     * Replaces the image data and name of the UserDocument in the current slot in place, then
     * passes the whole list to notifyAdaptor.
     */
    private void setDocumentItemInfo(Activity context, Bitmap photo, Uri selectedImage, String constentType) {
        documentList.get(currentDocumentPosition).getUserDocumentItem().setImageData(bitmapToBase64(photo, constentType));
        documentList.get(currentDocumentPosition).getUserDocumentItem().setName(getImageName(context, selectedImage));
        documentVerificationListener.notifyAdaptor(documentList);
    }

    /**
     * Returns the list itself rather than a copy, so the caller's changes affect this presenter's
     * state. It is null until the first updateDocumentList call.
     */
    public List<Document> getDocumentList() {
        return documentList;
    }


}
