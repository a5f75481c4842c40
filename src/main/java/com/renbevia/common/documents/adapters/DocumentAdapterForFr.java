/*
 * Binds a list of Document entries to rows that show the type name, a review status, a state line,
 * a details area and a send button. onBindViewHolder first checks the bank-id case against the
 * IBAN in the shared UserInformation JSON. It then lets the attached user document item's status
 * and verification state override the text, visibility and enabled state. The row's own click
 * handlers choose among editing, picking a photo and sending, based on whether the item has image
 * data. DocumentClickListener receives each of these actions.
 */
package com.renbevia.common.documents.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.documents.entitiy.Document;
import com.renbevia.common.documents.listeners.DocumentClickListener;
import com.renbevia.common.registration.model.UserInformation;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapterForFr extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list, filled only by copying in setDocumentList, so later changes to the
     * caller's list do not reach the rows.
     */
    private List<Document> documentList = new ArrayList<>();
    private DocumentClickListener documentClickListener;
    /**
     * Used to resolve strings and colors during binding, including the bank_id label that selects
     * the IBAN check.
     */
    private Context context;

    public DocumentAdapterForFr(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_usercommon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        Document document = documentList.get(position);

        mainHolder.txtDocumentTypeName.setText(document.getDocumentTypeName());

        // A bank-id row counts as incomplete when the "iban" member is JSON null or an empty
        // string. For example, with "iban": "" the error message shows and both details and send
        // are hidden.
        if (documentList.get(position).getDocumentTypeName().equals(context.getResources().getString(R.string.bank_id)) &&
                (UserInformation.getInstance().getUserInformationJson().get("iban").isJsonNull() ||
                        UserInformation.getInstance().getUserInformationJson().get("iban").getAsString().isEmpty())) {

            mainHolder.txtDocumentVerificationState.setText(context.getResources().getString(R.string.document_verification_error_message));
            mainHolder.txtDocumentVerificationState.setTextColor(context.getResources().getColor(R.color.lose_negative));
            mainHolder.txtDocumentVerificationState.setVisibility(View.VISIBLE);
            mainHolder.documentDetails.setVisibility(View.GONE);
            mainHolder.send.setVisibility(View.GONE);

        } else {

            // Holders are recycled, so this branch must restore what the bank-id branch hid;
            // otherwise a reused row would keep its details and send button gone.
            mainHolder.txtDocumentVerificationState.setVisibility(View.GONE);
            mainHolder.send.setVisibility(View.VISIBLE);
            mainHolder.documentDetails.setVisibility(View.VISIBLE);
        }

        // Runs after the bank-id check, so the verification state can hide details or replace the
        // state text set above. For example, state 7 swaps the error message for the waiting text.
        if (document.getUserDocumentItem() != null) {
            // Status codes 0 to 9 map to texts, with 5 and 6 sharing one text and 8 and 9 sharing
            // another. Any other code leaves whatever text the recycled view last held.
            switch (document.getUserDocumentItem().getStatus()) {
                case 0:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_not_checked));
                    break;
                case 1:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_wrong));
                    break;
                case 2:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_falsified));
                    break;
                case 3:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_unreadable));
                    break;
                case 4:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_unacceptable));
                    break;
                case 5:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_inconsistent));
                    break;
                case 6:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_inconsistent));
                    break;
                case 7:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_invalid));
                    break;
                case 8:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_verified));
                    break;
                case 9:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_verified));
                    break;
            }

            // States 0, 4, 6 and 8 lock the row, 5 lets the user act, 7 waits, 3 shows an error
            // and 10 shows success. State 3 and any unlisted value keep the details and send
            // visibility chosen by the bank-id check.
            switch (document.getUserDocumentItem().getVerificationState()) {

                case 0:
                case 4:
                case 6:
                case 8:
                    mainHolder.documentDetails.setVisibility(View.GONE);
                    changeSendButtonState(mainHolder.send, false);
                    break;
                case 5:
                    // With image data the row offers viewing or editing and enables send. Without
                    // it, the label asks to add a document and the status switch's text is
                    // overwritten with the no-document text.
                    if (document.getUserDocumentItem().getImageData() != null) {
                        mainHolder.txtDocumentEditStatus.setText(context.getResources().getText(R.string.view_edit_action));
                        mainHolder.txtDocumentEditStatus.setTextColor(context.getResources().getColor(R.color.myTextPrimaryColorLight));
                        changeSendButtonState(mainHolder.send, true);
                    } else {
                        mainHolder.txtDocumentEditStatus.setText(context.getResources().getText(R.string.add_action));
                        mainHolder.txtDocumentEditStatus.setTextColor(context.getResources().getColor(R.color.myTextPrimaryColorLight));
                        mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_no_document));
                        changeSendButtonState(mainHolder.send, false);
                    }
                    break;
                case 7:
                    mainHolder.documentDetails.setVisibility(View.GONE);
                    mainHolder.txtDocumentVerificationState.setText(context.getResources().getString(R.string.verification_state_waiting_for_provider));
                    mainHolder.txtDocumentVerificationState.setTextColor(context.getResources().getColor(R.color.gold));
                    mainHolder.txtDocumentVerificationState.setVisibility(View.VISIBLE);
                    changeSendButtonState(mainHolder.send, false);
                    break;
                case 3:
                    mainHolder.txtDocumentVerificationState.setText(context.getResources().getString(R.string.verification_state_error));
                    mainHolder.txtDocumentVerificationState.setTextColor(context.getResources().getColor(R.color.lose_negative));
                    mainHolder.txtDocumentVerificationState.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    mainHolder.txtDocumentVerificationState.setText(context.getResources().getString(R.string.verification_state_verified));
                    mainHolder.documentDetails.setVisibility(View.GONE);
                    mainHolder.txtDocumentVerificationState.setTextColor(context.getResources().getColor(R.color.money_and_live_score_color));
                    mainHolder.txtDocumentVerificationState.setVisibility(View.VISIBLE);
                    mainHolder.send.setVisibility(View.GONE);
                    break;
            }

        } else {
            // Without a user document item, details are hidden and send is disabled, so the click
            // handlers below only act on rows bound with a non-null item.
            mainHolder.documentDetails.setVisibility(View.GONE);
            changeSendButtonState(mainHolder.send, false);
        }
    }

    @Override
    public int getItemCount() {
        return documentList != null ? documentList.size() : 0;
    }

    public void setDocumentList(List<Document> documentList) {
        this.documentList.clear();
        this.documentList.addAll(documentList);
    }

    public void setDocumentClickListener(DocumentClickListener documentClickListener) {
        this.documentClickListener = documentClickListener;
    }

    /**
     * Click handlers read getAdapterPosition at click time instead of the bound position, so they
     * follow the row after moves. NO_POSITION skips clicks on rows that are not laid out or are
     * being removed.
     */
    class MainHolder extends RecyclerView.ViewHolder {
        private final TextView txtDocumentTypeName;
        private final Button send;
        private final LinearLayout documentDetails;
        private final TextView txtDocumentVerificationState;
        private final TextView txtDocumentApproveStatus;
        private final TextView txtDocumentEditStatus;

        public MainHolder(View itemView) {
            super(itemView);
            txtDocumentEditStatus = itemView.findViewById(R.id.txt_document_edit_status);
            txtDocumentApproveStatus = itemView.findViewById(R.id.txt_document_approve_status);
            txtDocumentVerificationState = itemView.findViewById(R.id.txt_document_verification_state);
            txtDocumentTypeName = itemView.findViewById(R.id.txt_document_type_name);
            send = itemView.findViewById(R.id.send);
            documentDetails = itemView.findViewById(R.id.document_details);

            // Opens the editor when an image already exists; otherwise opens the photo chooser to
            // pick one.
            documentDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (documentList.get(getAdapterPosition()).getUserDocumentItem().getImageData() != null) {
                            if (documentClickListener != null) {
                                documentClickListener.openDocumentEditor(getAdapterPosition());
                            }
                        } else {
                            if (documentClickListener != null) {
                                documentClickListener.openPhotoChooser(getAdapterPosition());
                            }
                        }
                    }
                }
            });

            // Forwards the whole Document, not just its position, and only when image data exists.
            // Disabled send buttons receive no clicks at all.
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (documentList.get(getAdapterPosition()).getUserDocumentItem().getImageData() != null) {
                            if (documentClickListener != null) {
                                documentClickListener.sendDocument(documentList.get(getAdapterPosition()));
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Changes clickable, selected and enabled together, so the button's selected-state appearance
     * always matches whether it accepts touches.
     */
    private void changeSendButtonState(Button btnSend, boolean isEnabled) {
        btnSend.setClickable(isEnabled);
        btnSend.setSelected(isEnabled);
        btnSend.setEnabled(isEnabled);
    }
}
