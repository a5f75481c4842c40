/*
 * Runs the add-document screen: the user picks a document type, chooses an image from the gallery
 * and uploads it. newInstance stores the per-type document lists, the starting type and the
 * listener to notify after an upload. onCreateView then finds the views, creates an
 * AddDocumentPresenter and wires the buttons. The fragment implements DocumentListener, so the
 * presenter reports back through updateUserDocument, onNewDocumentAdded, documentUploaded,
 * documentUploadedError and setOrientation. isBackEnable is shared between the verify button, the
 * upload callbacks and the back callback, and it blocks leaving the screen while an upload runs.
 */
package com.renbevia.common.documents.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.R;
import com.renbevia.common.documents.DocumentTypEnum;
import com.renbevia.common.documents.activities.UploadDocumentActivity;
import com.renbevia.common.documents.adapters.DocumentsAdapter;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.documents.listeners.DocumentListener;
import com.renbevia.common.documents.listeners.OnUpdateListener;
import com.renbevia.common.documents.presenters.AddDocumentPresenter;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewDocumentFragment extends Fragment implements DocumentListener {

    /**
     * Matched in onActivityResult together with RESULT_OK; any other request code or a cancelled
     * pick is ignored.
     */
    private static final int RESULT_LOAD_IMG = 22;
    private RecyclerView documentRv;
    private Button btnAddNewDocument;
    private Button btnVerify;
    private TextView documentTypeName;
    private TextView descriptionText;
    private View chooseTypeView;

    /**
     * Set in onAttach, so initFindView and every later use of it depend on the fragment being
     * attached first.
     */
    private UploadDocumentActivity activity;
    private DocumentsAdapter adapter;
    /**
     * Holds one list per document type. typeSelected reads each list's first element to learn its
     * type, so every inner list must be non-empty.
     */
    private List<ArrayList<UserDocument>> sortedTypesDocumentsList;
    /**
     * NONE means no type has been chosen yet; in that state the add button opens the type dialog
     * instead of the gallery.
     */
    private DocumentTypEnum selectedDocumentType = DocumentTypEnum.NONE;
    private JSONArray availableDocumentTypList;
    private OnBackPressedCallback onBackPressedCallback;
    /**
     * The last position chosen in the type dialog, or -1 before any choice; it is also passed to
     * the dialog as the preselected item.
     */
    private int selectedDocumentItemIsDialog = -1;

    private AddDocumentPresenter presenter;
    /**
     * False from a verify tap until documentUploaded or documentUploadedError runs; while it is
     * false, back presses only show a wait toast.
     */
    private boolean isBackEnable = true;
    private OnUpdateListener onUpdateListener;

    /**
     * The values are kept in fields, and the arguments Bundle is set but left empty.
     */
    public static NewDocumentFragment newInstance(List<ArrayList<UserDocument>> sortedTypesDocumentsList, DocumentTypEnum selectedDocumentType, OnUpdateListener listener) {
        NewDocumentFragment fragment = new NewDocumentFragment();
        fragment.onUpdateListener = listener;
        fragment.sortedTypesDocumentsList = sortedTypesDocumentsList;
        fragment.selectedDocumentType = selectedDocumentType;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initFindView resolves the views that initView and initListeners use,
        // and initView creates the presenter that the listeners call.
        View view = inflater.inflate(R.layout.fragment_new_document_usercommon, container, false);
        initFindView(view);
        initView();
        initListeners();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When back is allowed, the callback disables itself before forwarding, so the activity's
        // back press reaches the next handler instead of re-entering this one.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isBackEnable) {
                    this.setEnabled(false);
                    requireActivity().onBackPressed();
                } else {
                    Toast.makeText(getContext(), R.string.please_wait, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // This fragment is the lifecycle owner; onDestroy also removes the callback explicitly.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    private void initListeners() {
        try {
            // Each entry is a string resource name, and its index is the position that the type
            // dialog and typeSelected use.
            availableDocumentTypList = ConfigUtils.getInstance().getMainJson().getJSONArray("docTypeArray");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Resolve the display names of the configured document types from string resources
        String[] documentTypeNames = new String[availableDocumentTypList.length()];
        for (int k = 0; k < availableDocumentTypList.length(); k++) {
            try {
                String str = availableDocumentTypList.getString(k);
                // A key with no matching string resource gives id 0, and getString then throws.
                int resourceId = getResources().getIdentifier(str, "string", requireContext().getPackageName());
                documentTypeNames[k] = getString(resourceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        btnAddNewDocument.setOnClickListener(v -> {
            // With no type chosen, the first tap only opens the dialog; the gallery opens on a
            // later tap, after typeSelected has set a type.
            if (selectedDocumentType == DocumentTypEnum.NONE) {
                DialogUtils.showChooseDocumentTypeDialog(activity,
                        getResources().getString(R.string.document_type_dialog_title),
                        position -> typeSelected(position),
                        selectedDocumentType.getValue(), documentTypeNames);
            } else {
                // On API 24 and above, the last dialog position is applied again before the
                // gallery opens. With -1 (the type came from newInstance), getString(-1) throws a
                // JSONException that is caught, so the type is kept and only the list and label
                // are refreshed.
                if (Build.VERSION.SDK_INT >= 24) {
                    typeSelected(selectedDocumentItemIsDialog);
                }
                presenter.openGallery(this);
            }
        });

        btnVerify.setOnClickListener(v -> {
            activity.startLoader();
            isBackEnable = false;
            // Uploads the last adapter item, the one appended by onNewDocumentAdded. Verify
            // becomes visible only there, so the adapter holds at least one item.
            UserDocument document = adapter.getItem(adapter.getItemCount() - 1);
            presenter.uploadDocument(activity, document);
        });

        chooseTypeView.setOnClickListener(v -> {
            DialogUtils.showChooseDocumentTypeDialog(activity,
                    getResources().getString(R.string.document_type_dialog_title),
                    position -> typeSelected(position),
                    selectedDocumentItemIsDialog,
                    documentTypeNames);

        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (UploadDocumentActivity) context;
    }

    private void initFindView(View view) {
        documentRv = view.findViewById(R.id.documents_recycler_view);
        btnAddNewDocument = view.findViewById(R.id.add_new_document);
        btnVerify = view.findViewById(R.id.verify_document);
        documentTypeName = view.findViewById(R.id.document_type);
        chooseTypeView = view.findViewById(R.id.chose_doc_type_lay);

        // The toolbar belongs to the activity layout, not this fragment's view. Its back button
        // goes through activity.onBackPressed, so the back callback still guards it.
        View container = activity.findViewById(R.id.main_toolbar);
        TextView title = container.findViewById(R.id.page_title);
        title.setText(getString(R.string.add_document));
        ImageView backButton = container.findViewById(R.id.back_button);
        descriptionText = view.findViewById(R.id.lorem_text);
        descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
        backButton.setOnClickListener(v -> activity.onBackPressed());
    }

    private void initView() {
        // Only the first view creation builds the presenter and requests the initial list and
        // orientation; later view creations reuse it.
        if (presenter == null) {
            presenter = new AddDocumentPresenter(this);
            presenter.getUserDocument(sortedTypesDocumentsList, selectedDocumentType);
            presenter.configureOrientation(activity, descriptionText, getResources().getConfiguration().orientation);
        }
        btnVerify.setVisibility(View.GONE);

        // The label comes from the enum's resId, which is looked up as a string resource name.
        if (selectedDocumentType != DocumentTypEnum.NONE) {
            String typeName = selectedDocumentType.resId;
            int typeId = getResources().getIdentifier(typeName, "string", requireContext().getPackageName());
            documentTypeName.setText(getString(typeId));
        }
    }

    @Override
    public void updateUserDocument(List<UserDocument> documentLit) {
        // A null or empty list hides the RecyclerView, but the adapter is still created or updated
        // with that value.
        int emptyOrNot = documentLit == null || documentLit.size() == 0 ? View.GONE : View.VISIBLE;
        documentRv.setVisibility(emptyOrNot);

        // The first call builds the adapter and attaches the delete and item-click listeners once;
        // later calls only swap its list.
        if (adapter == null) {
            adapter = new DocumentsAdapter(documentLit);
            documentRv.setHasFixedSize(false);
            documentRv.setLayoutManager(new LinearLayoutManager(activity));
            documentRv.setAdapter(adapter);
            adapter.setDeleteDocumentListener(position -> onDocumentDeleted());
            adapter.setDocumentItemClickListener(this::documentItemClick);
        } else {
            adapter.setDocumentList(documentLit);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.configureOrientation(activity, descriptionText, newConfig.orientation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for RESULT_LOAD_IMG with a non-null URI and ContentResolver
        // reaches the presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_LOAD_IMG) {
            if (null != data) {
                Uri imageUri = data.getData();
                ContentResolver cr = activity.getContentResolver();
                if (imageUri != null && cr != null) {
                    // The visible type label and the selected type's value are passed along with
                    // the image URI.
                    presenter.createNewDocument(activity, cr, imageUri, documentTypeName.getText().toString(),
                            selectedDocumentType.getValue());
                }
            }
        }
    }

    private void onDocumentDeleted() {
        // Resets the screen to allow a new pick: verify is hidden, add is shown, and the type goes
        // back to NONE, so the next add tap opens the dialog.
        btnVerify.setVisibility(View.GONE);
        int emptyOrNot = adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE;
        documentRv.setVisibility(emptyOrNot);
        btnAddNewDocument.setVisibility(View.VISIBLE);
        selectedDocumentType = DocumentTypEnum.NONE;
    }

    private void documentItemClick(UserDocument userDocument, DocumentTypEnum selectedDocumentType) {
        LogUtils.d(userDocument.toString());
        // Shows the clicked document's image data full screen inside the activity's upload
        // container.
        Fragment fragment = DocumentFullScreenImageFragment.newInstance(userDocument.getImageData());
        activity.addFragment(fragment, R.id.upload_document_container);
    }

    @Override
    public void documentUploaded(String msg) {
        // Back is re-enabled before the dialog, so the activity.onBackPressed in the confirm
        // handler passes through the callback and leaves the screen.
        isBackEnable = true;
        activity.stopLoader();
        String title = getResources().getString(R.string.success_key);
        DialogUtils.showConfirmationDialog(activity, title, msg, null, v -> {
            if (onUpdateListener != null)
                onUpdateListener.onUpdated();

            activity.onBackPressed();

        });
    }

    @Override
    public void documentUploadedError(String msg) {
        isBackEnable = true;
        activity.stopLoader();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps a dialog position to docTypeArray: position 1 takes the second config key and converts
     * it with getDocumentTyp. Every list whose first document has that type is shown; if none
     * matches, the previous list stays.
     */
    private void typeSelected(int position) {
        try {
            selectedDocumentType = DocumentTypEnum.getDocumentTyp(availableDocumentTypList.getString(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sortedTypesDocumentsList != null) {
            for (List<UserDocument> userSortedDocument : sortedTypesDocumentsList) {
                if (userSortedDocument.get(0).getDocumentType() == selectedDocumentType) {
                    updateUserDocument(userSortedDocument);
                }
            }
        }
        String typeName = selectedDocumentType.resId;
        int typeId = getResources().getIdentifier(typeName, "string", requireContext().getPackageName());
        documentTypeName.setText(getString(typeId));
        selectedDocumentItemIsDialog = position;
    }

    @Override
    public void onNewDocumentAdded(UserDocument userDocument) {
        if (userDocument != null) {
            // The document is marked as new before it is appended. Verify then replaces the add
            // button, so only one new document can wait for upload at a time.
            userDocument.setNew(true);
            adapter.addItem(userDocument);
            documentRv.setVisibility(View.VISIBLE);
            btnVerify.setVisibility(View.VISIBLE);
            btnAddNewDocument.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrientation(ConstraintLayout.LayoutParams layoutParams) {
        descriptionText.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disabling and removing the callback stops the dispatcher from sending back presses to
        // this destroyed fragment.
        onBackPressedCallback.setEnabled(false);
        onBackPressedCallback.remove();
    }
}
