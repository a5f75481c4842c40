/*
 * Lists the user's verification documents in a RecyclerView, lets the user add a picture to one by
 * camera or file, opens a document that has picture data in a details fragment, and sends it
 * through DocumentVerificationPresenter. The presenter answers through the
 * DocumentVerificationListener callbacks and holds the document list that openDetails reads. It
 * also holds currentDocumentPosition, which each row click sets before the presenter or the
 * details screen acts on it. Loading and sending start the loader and their answers stop it. A
 * successful upload closes the details, sets the activity result, shows a confirmation and reloads
 * the list.
 */
package com.renbevia.common.documents.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.activities.CheckVerifyActivity;
import com.renbevia.common.documents.adapters.DocumentAdapterForFr;
import com.renbevia.common.documents.entitiy.Document;
import com.renbevia.common.documents.fragments.DocumentDetailsAndUploadFragment;
import com.renbevia.common.documents.listeners.DocumentClickListener;
import com.renbevia.common.documents.listeners.DocumentDetailsActionListener;
import com.renbevia.common.documents.listeners.DocumentVerificationListener;
import com.renbevia.common.documents.presenters.DocumentVerificationPresenter;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.utils.DialogUtils;

import java.util.List;

/**
 * Document verification of the France white label: the identity, address and bank documents with their
 * review state; a document is taken with the camera or picked from the device, looked at in
 * {@link DocumentDetailsAndUploadFragment} and sent. Once a document is sent the screen answers
 * {@link CheckVerifyActivity#CHECK_VERIFY_ACCOUNT_RESULT_CODE}.
 */
public class DocumentVerificationActivity extends BaseActivity
        implements DocumentVerificationListener, DocumentClickListener, DocumentDetailsActionListener {

    /**
     * Request code matched in onRequestPermissionsResult; a grant for it opens the camera through
     * the presenter.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    /**
     * Created once in onCreate; row clicks, details actions and activity results all go through
     * it, so it keeps the selected position between them.
     */
    private DocumentVerificationPresenter verificationPresenter;
    private DocumentAdapterForFr adapter;
    /**
     * The details fragment on screen, or null; replaced in openDetails and cleared in
     * closeDetails.
     */
    private Fragment detailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_verification_usercommon);
        configureBackground();
        hideSystemUI();
        setLoader(findViewById(R.id.loader_lay));

        View toolbar = findViewById(R.id.main_toolbar);
        ((TextView) toolbar.findViewById(R.id.page_title)).setText(getString(R.string.document_verification));
        toolbar.findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        // Row clicks come back to this activity through the DocumentClickListener methods below.
        adapter = new DocumentAdapterForFr(this);
        adapter.setDocumentClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.documents_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        verificationPresenter = new DocumentVerificationPresenter(this);
        // After a recreation the fragment manager has restored the details fragment, so it is
        // picked up here and notifyAdaptor and closeDetails still see it as added.
        detailsFragment = getSupportFragmentManager().findFragmentById(R.id.document_details_container);
        loadDocuments();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI is hidden again each time the window regains focus, since it may have been
        // shown while focus was elsewhere.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void loadDocuments() {
        startLoader();
        // The answer arrives in getUserDocuments or getUserDocumentsError, and each of them stops
        // this loader.
        verificationPresenter.getUserDocuments(this);
    }

    // ---- DocumentVerificationListener ----

    @Override
    public void getUserDocuments(List<Document> list) {
        stopLoader();
        showDocuments(list);
    }

    @Override
    public void getUserDocumentsError(String msg) {
        stopLoader();
        DialogUtils.showErrorDialog(this, msg);
    }

    /** A picture or a PDF was picked for the current document. */
    @Override
    public void notifyAdaptor(List<Document> list) {
        // Rebuilds the rows; if the details screen is open it is popped and opened again for the
        // current position, so it shows the newly picked data. openDetails returns without adding
        // anything if that document still has no image data.
        showDocuments(list);
        if (detailsFragment != null && detailsFragment.isAdded()) {
            closeDetails();
            openDetails(verificationPresenter.currentDocumentPosition);
        }
    }

    @Override
    public void documentUploaded() {
        stopLoader();
        closeDetails();
        // Set on each successful upload, so the calling screen receives this code even if the user
        // leaves later without sending more.
        setResult(CheckVerifyActivity.CHECK_VERIFY_ACCOUNT_RESULT_CODE);
        DialogUtils.showConfirmationDialog(this, getString(R.string.success_key),
                getString(R.string.document_successfully_uploaded), null, null);
        // Reloads so the rows show the new review state; this loader is stopped by
        // getUserDocuments or its error.
        loadDocuments();
    }

    @Override
    public void documentUploadedError(String msg) {
        stopLoader();
        DialogUtils.showErrorDialog(this, msg);
    }

    private void showDocuments(List<Document> list) {
        // A null list leaves the rows already shown in place.
        if (list != null) {
            adapter.setDocumentList(list);
            adapter.notifyDataSetChanged();
        }
    }

    // ---- DocumentClickListener ----

    /** The document has no picture yet: camera or files. */
    @Override
    public void openPhotoChooser(int position) {
        // Stored first so the presenter knows which document the photo or file belongs to when
        // onActivityResult comes back.
        verificationPresenter.currentDocumentPosition = position;
        String[] choices = {getString(R.string.take_photo_usercommon), getString(R.string.choose_file_usercommon)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.add_document))
                .setItems(choices, (dialog, which) -> {
                    // Index 0 is the first choice, the camera; any other index, only 1 here, opens
                    // the file picker.
                    if (which == 0) {
                        actionOpenPhotoTaker();
                    } else {
                        actionOpenGalleryTaker();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void sendDocument(Document document) {
        startLoader();
        // The presenter answers in documentUploaded or documentUploadedError, and both stop the
        // loader.
        verificationPresenter.uploadNewDocument(this, document);
    }

    @Override
    public void openDocumentEditor(int position) {
        verificationPresenter.currentDocumentPosition = position;
        openDetails(position);
    }

    private void openDetails(int position) {
        List<Document> documents = verificationPresenter.getDocumentList();
        // A stale position or a document whose item has no image data makes the tap do nothing, so
        // only a document that already has a picture opens in the editor.
        if (documents == null || position < 0 || position >= documents.size()
                || documents.get(position).getUserDocumentItem() == null
                || documents.get(position).getUserDocumentItem().getImageData() == null) {
            return;
        }
        detailsFragment = DocumentDetailsAndUploadFragment.newInstance(this, documents.get(position));
        addFragment(detailsFragment, R.id.document_details_container);
    }

    private void closeDetails() {
        if (detailsFragment != null && detailsFragment.isAdded()) {
            // The pop runs at once, so an openDetails right after it, as in notifyAdaptor, adds to
            // an already emptied container.
            getSupportFragmentManager().popBackStackImmediate();
        }
        // Cleared even when the fragment was not added, so a leftover that is no longer attached
        // is never popped later.
        detailsFragment = null;
    }

    // ---- DocumentDetailsActionListener ----

    @Override
    public void actionOpenPhotoTaker() {
        verificationPresenter.openPhotoTaker(this);
    }

    @Override
    public void actionOpenGalleryTaker() {
        verificationPresenter.openGallery(this);
    }

    @Override
    public void actionUploadDocument(Document document) {
        // Goes through sendDocument so an upload from the details screen shows the loader the same
        // way a row's send does.
        sendDocument(document);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the presenter reads the picked file or the camera thumbnail from the answer's data
        if (resultCode == RESULT_OK && data != null) {
            // A cancelled picker or camera (result not OK) or an answer without data is dropped,
            // and the document stays as it was.
            verificationPresenter.handleOnActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as a refusal; only the first permission's result is
        // checked.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            verificationPresenter.openPhotoTaker(this);
        }
    }
}
