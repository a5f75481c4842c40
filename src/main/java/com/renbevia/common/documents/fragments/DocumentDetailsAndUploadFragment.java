/*
 * Shows one stored user document, either as an image decoded from Base64 data or as a PDF file
 * name, and offers a sliding sheet for taking a photo, choosing one from the gallery, or
 * uploading. newInstance puts the Document in the arguments bundle and keeps the listener in a
 * field. onViewCreated reads the Document back and, when the field is empty, uses the host
 * activity as the listener. showImage needs the views bound in onCreateView and userDocumentItem
 * set in onViewCreated. Capture and upload work is handed to the listener.
 */
package com.renbevia.common.documents.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.documents.entitiy.Document;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.documents.listeners.DocumentDetailsActionListener;
import com.renbevia.common.views.RoundRectCornerImageView;

public class DocumentDetailsAndUploadFragment extends BetCoBaseFragment {

    /**
     * Bundle key under which newInstance stores the Document and onViewCreated reads it back.
     */
    private static final String DOCUMENT = "document";

    private RoundRectCornerImageView documentImage;
    private RelativeLayout layImage;
    private RelativeLayout layPdf;
    private TextView txtPdf;

    /**
     * Set either by newInstance or, when still null, from the host activity in onViewCreated.
     */
    private DocumentDetailsActionListener documentDetailsActionListener;
    private UserDocument userDocumentItem;
    private Document document;
    private LinearLayout takeImgLay;
    private View disableView;
    private Button btnUploadDocument;

    public DocumentDetailsAndUploadFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_documunt_details_and_upload_usercommon, container, false);
        initView(root);

        initToolBar(root);

        return root;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if no arguments were set, so the fragment should be built
        // through newInstance.
        document = requireArguments().getParcelable(DOCUMENT);
        if (documentDetailsActionListener == null) {
            // A fragment the system rebuilt does not get the listener field back, so the host
            // activity is cast instead; the cast throws if the activity does not implement
            // DocumentDetailsActionListener.
            documentDetailsActionListener = (DocumentDetailsActionListener) requireActivity();
        }
        // This must run before showImage, which reads the name and image data from
        // userDocumentItem.
        userDocumentItem = document.getUserDocumentItem();
        showImage();
    }

    public static DocumentDetailsAndUploadFragment newInstance(DocumentDetailsActionListener documentDetailsActionListener, Document document) {
        DocumentDetailsAndUploadFragment fragment = new DocumentDetailsAndUploadFragment();
        fragment.documentDetailsActionListener = documentDetailsActionListener;
        Bundle bundle = new Bundle();
        bundle.putParcelable(DOCUMENT, document);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View root) {
        documentImage = root.findViewById(R.id.document_image);
        layImage = root.findViewById(R.id.image_layout);
        layPdf = root.findViewById(R.id.pdf_layout);
        txtPdf = root.findViewById(R.id.txt_pdf_name);
        disableView = root.findViewById(R.id.disableContentView);
        btnUploadDocument = root.findViewById(R.id.btn_upload_document);

        takeImgLay = root.findViewById(R.id.takeImgLay);
        // Tapping either the image preview or the PDF preview opens the same chooser sheet.
        root.findViewById(R.id.image).setOnClickListener(v -> openPhotoChooseLay());
        root.findViewById(R.id.img_pdf).setOnClickListener(v -> openPhotoChooseLay());
        root.findViewById(R.id.btn_take_photo).setOnClickListener(view -> documentDetailsActionListener.actionOpenPhotoTaker());
        root.findViewById(R.id.btn_choose_photo).setOnClickListener(view -> documentDetailsActionListener.actionOpenGalleryTaker());
        // The upload action receives the whole Document, not only its user document item.
        btnUploadDocument.setOnClickListener(view -> documentDetailsActionListener.actionUploadDocument(document));
        // disableView covers the content behind the sheet; tapping it slides the sheet away.
        disableView.setOnClickListener(view -> closePhotoChooseLay());
    }

    private void initToolBar(View root) {
        View toolbar = root.findViewById(R.id.toolbar);
        TextView pageTitle = toolbar.findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.document_verification));
        ImageView backBtn = toolbar.findViewById(R.id.back_button);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Slides the sheet to translation 0 over 300 ms and fades the cover view in from alpha 0 to 1
     * over the same time.
     */
    private void openPhotoChooseLay() {
        takeImgLay
                .animate()
                .translationY(0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The sheet is made visible when the slide starts, so it can be seen while
                        // it moves.
                        takeImgLay.setVisibility(View.VISIBLE);
                    }
                })
                .start();
        disableView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        disableView.startAnimation(alphaAnimation);
    }

    private void closePhotoChooseLay() {
        takeImgLay
                .animate()
                .translationY(takeImgLay.getHeight())
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The sheet is hidden only when the slide ends, so the slide stays
                        // visible.
                        takeImgLay.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cover view is hidden only after the fade, so it can still be seen while
                // fading.
                disableView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        disableView.startAnimation(alphaAnimation);
    }

    public void showImage() {
        // Only names ending in ".pdf" take the PDF branch; null or empty names and other endings
        // are shown as images, and because endsWith is case-sensitive, "scan.PDF" is shown as an
        // image.
        if (!isPdf(userDocumentItem.getName())) {
            closePdfView();
        } else {
            closeImageView();
        }

        // Resets the sheet and cover view at once, without the slide or fade animation.
        if (takeImgLay.getVisibility() == View.VISIBLE) {
            takeImgLay.setVisibility(View.GONE);
            disableView.setVisibility(View.GONE);
        }
    }

    private boolean isPdf(String fileName) {
        return !TextUtils.isEmpty(fileName) && fileName.endsWith(".pdf");
    }

    /**
     * Hides only the bitmap view and shows both layouts with the file name as text.
     */
    private void closeImageView() {
        txtPdf.setText(userDocumentItem.getName());
        documentImage.setVisibility(View.GONE);
        layImage.setVisibility(View.VISIBLE);
        layPdf.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the decoded bitmap and hides the PDF layout, leaving layImage as it was.
     */
    private void closePdfView() {
        documentImage.setVisibility(View.VISIBLE);
        Bitmap bitmap = generateImageFromData(userDocumentItem.getImageData());
        documentImage.setImageBitmap(bitmap);
        layPdf.setVisibility(View.GONE);
    }

    private Bitmap generateImageFromData(String imageBase64Data) {
        // Base64.decode throws IllegalArgumentException on bad Base64 input; decodeByteArray
        // returns null when the bytes are not an image, and setImageBitmap(null) then shows no
        // image.
        byte[] decodedString = Base64.decode(imageBase64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }
}
