/*
 * Shows UserDocument rows with a name and a delete icon that only new documents get. It keeps the
 * caller's list by reference, so addItem and deletion change that same list. A row click reports
 * the document and its type. A delete click removes the entry, reports its former index and
 * redraws everything.
 */
package com.renbevia.common.documents.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.documents.listeners.OnDeleteDocumentListener;
import com.renbevia.common.documents.listeners.OnDocumentItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentsViewHolder> {

    private List<UserDocument> documentList;
    private OnDeleteDocumentListener deleteDocumentListener;
    private OnDocumentItemClickListener<UserDocument> documentItemClickListener;


    /**
     * Stores the reference without copying; the list may be null, which getItemCount treats as
     * empty and addItem replaces.
     */
    public DocumentsAdapter(List<UserDocument> documentList) {
        this.documentList = documentList;
    }

    @Override
    public DocumentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_document_row_usercommon, parent, false);

        return new DocumentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentsViewHolder holder, int position) {
        UserDocument document = documentList.get(position);
        // Set on every bind because holders are reused; only documents marked new can be deleted
        // from here.
        holder.deleteDocument.setVisibility(document.isNew() ? View.VISIBLE : View.GONE);
        holder.documentName.setText(document.getName());
    }

    @Override
    public int getItemCount() {
        return documentList != null ? documentList.size() : 0;
    }

    public UserDocument getItem(int position) {
        return documentList.get(position);
    }

    public void setDocumentList(List<UserDocument> documentList) {
        this.documentList = documentList;
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) removes the first element equal to the argument.
     */
    private void deleteItem(UserDocument document) {
        documentList.remove(document);
    }

    public void setDeleteDocumentListener(OnDeleteDocumentListener documentListener) {
        this.deleteDocumentListener = documentListener;
    }

    public void setDocumentItemClickListener(OnDocumentItemClickListener<UserDocument> documentItemClickListener) {
        this.documentItemClickListener = documentItemClickListener;
    }

    /**
     * Creates the list on first use when the adapter was built with null.
     */
    public void addItem(UserDocument document) {
        if (documentList == null) {
            documentList = new ArrayList<>();
        }
        documentList.add(document);
        notifyDataSetChanged();
    }

    class DocumentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView documentName;
        ImageView deleteDocument;
        ImageView documentImage;

        DocumentsViewHolder(View itemView) {
            super(itemView);
            documentName = itemView.findViewById(R.id.document_name);
            deleteDocument = itemView.findViewById(R.id.delete_document);
            documentImage = itemView.findViewById(R.id.document_image);
            deleteDocument.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Deletion only happens while a delete listener is set. The index passed to it is the
            // removed item's former position, because the adapter is not yet notified when
            // getAdapterPosition is read.
            if (v.getId() == R.id.delete_document) {
                if (deleteDocumentListener != null) {
                    deleteItem(documentList.get(getAdapterPosition()));
                    deleteDocumentListener.onDocumentDeleted(getAdapterPosition());
                    notifyDataSetChanged();
                }
            } else if (documentItemClickListener != null) {
                documentItemClickListener.onItemClick(documentList.get(getAdapterPosition()), documentList.get(getAdapterPosition()).getDocumentType());
            }
        }
    }
}
