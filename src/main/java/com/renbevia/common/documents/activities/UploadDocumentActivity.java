/*
 * Lists the verification documents the user has sent, grouped by kind through SortedUserDocuments.
 * It opens NewDocumentFragment over the list to add documents, either of a row's kind or, from the
 * add button, with no preset kind. The presenter fetches the documents and answers in
 * onDocumentList. On every orientation change the presenter also supplies layout params for the
 * content through setOrientation. sortedDocuments is shared: the adapter shows it and each
 * new-document fragment receives it. When a fragment reports onUpdated, the result code is set and
 * the list is fetched again.
 */
package com.renbevia.common.documents.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.activities.CheckVerifyActivity;
import com.renbevia.common.documents.DocumentTypEnum;
import com.renbevia.common.documents.adapters.UploadedDocumentsAdapter;
import com.renbevia.common.documents.entitiy.SortedUserDocuments;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.documents.fragments.NewDocumentFragment;
import com.renbevia.common.documents.listeners.OnUpdateListener;
import com.renbevia.common.documents.listeners.OnUploadDocumentListener;
import com.renbevia.common.documents.presenters.UploadDocumentPresenter;
import com.renbevia.common.profile.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Account verification by documents: lists the documents the user has sent ({@code get_images}), grouped by
 * kind, and opens {@link NewDocumentFragment} to add documents of a kind. Once a document is sent the screen
 * answers {@link CheckVerifyActivity#CHECK_VERIFY_ACCOUNT_RESULT_CODE}.
 */
public class UploadDocumentActivity extends BaseActivity implements OnUploadDocumentListener, OnUpdateListener {

    private UploadDocumentPresenter uploadDocumentPresenter;
    private View content;
    private RecyclerView documentsRecyclerView;
    private TextView noDocumentsText;
    private TextView pageTitle;
    /**
     * Starts empty, so opening a new document before the first answer passes an empty list rather
     * than null. Each onDocumentList replaces it.
     */
    private List<ArrayList<UserDocument>> sortedDocuments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_document_usercommon);
        configureBackground();
        hideSystemUI();
        setLoader(findViewById(R.id.loader_lay));

        View toolbar = findViewById(R.id.main_toolbar);
        pageTitle = toolbar.findViewById(R.id.page_title);
        toolbar.findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        showTitle();
        // Resets the page title once the back stack is empty again, that is, when the user returns
        // from the pushed fragments to the list.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showTitle();
            }
        });

        content = findViewById(R.id.upload_document_content);
        noDocumentsText = findViewById(R.id.no_documents_text);
        documentsRecyclerView = findViewById(R.id.uploaded_documents_recycler_view);
        documentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The add button passes NONE, meaning no preset kind; a row click passes its group's kind
        // instead.
        findViewById(R.id.btn_add_document).setOnClickListener(v -> openNewDocument(DocumentTypEnum.NONE));

        uploadDocumentPresenter = new UploadDocumentPresenter(this);
        // The layout is fitted to the starting orientation here and again in
        // onConfigurationChanged. Both times the presenter answers through setOrientation.
        uploadDocumentPresenter.configureOrientation(this, content, getResources().getConfiguration().orientation);
        loadDocuments();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void showTitle() {
        pageTitle.setText(getString(R.string.document_verification));
    }

    private void loadDocuments() {
        startLoader();
        uploadDocumentPresenter.getDocuments(this);
    }

    private void openNewDocument(DocumentTypEnum type) {
        addFragment(NewDocumentFragment.newInstance(sortedDocuments, type, this), R.id.upload_document_container);
    }

    @Override
    public void onDocumentList(List<UserDocument> documentList) {
        stopLoader();
        // A null answer is shown as an empty list. Otherwise the documents are split into one list
        // per kind.
        sortedDocuments = documentList == null ? new ArrayList<>() : new SortedUserDocuments().sort(documentList);
        // A new adapter is made for each answer. Its click handler only uses the group's kind and
        // ignores the documents it is given.
        UploadedDocumentsAdapter adapter = new UploadedDocumentsAdapter(sortedDocuments);
        adapter.setItemClickListener((documents, type) -> openNewDocument(type));
        documentsRecyclerView.setAdapter(adapter);
        // Exactly one of the two views is visible: the empty-state text or the list.
        boolean empty = sortedDocuments.isEmpty();
        noDocumentsText.setVisibility(empty ? View.VISIBLE : View.GONE);
        documentsRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOrientation(ConstraintLayout.LayoutParams layout) {
        content.setLayoutParams(layout);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        uploadDocumentPresenter.configureOrientation(this, content, newConfig.orientation);
    }

    /** A document was sent: the caller is told, and the list is read again. */
    @Override
    public void onUpdated() {
        // The result code is set before the reload, so the caller learns a document was sent even
        // if the reload fails.
        setResult(CheckVerifyActivity.CHECK_VERIFY_ACCOUNT_RESULT_CODE);
        loadDocuments();
    }
}
