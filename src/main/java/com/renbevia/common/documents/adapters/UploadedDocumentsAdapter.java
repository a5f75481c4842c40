/*
 * Lists groups of UserDocument, one row per inner list, using the group's first document for the
 * type label and name. The divider is hidden under the last row. A click hands the whole group and
 * the first document's type to the listener.
 */
package com.renbevia.common.documents.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.documents.listeners.OnDocumentItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UploadedDocumentsAdapter extends RecyclerView.Adapter<UploadedDocumentsAdapter.UploadedDocumentsViewHolder> {

    /**
     * Each inner list must hold at least one element, since binding and clicks read index 0.
     */
    private final List<ArrayList<UserDocument>> documentList;
    private List<UserDocument> documents;
    private OnDocumentItemClickListener<ArrayList<UserDocument>> itemClickListener;


    public UploadedDocumentsAdapter(List<ArrayList<UserDocument>> documentList) {
        this.documentList = documentList;
    }

    @Override
    public UploadedDocumentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uploaded_documents_row_usercommon, parent, false);
        return new UploadedDocumentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UploadedDocumentsViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Overwritten on every bind, so this field holds the last bound group rather than any
        // fixed row.
        documents = documentList.get(position);
        // The type's resId is a resource name resolved at runtime as a string resource in the app
        // package. getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        holder.documentTypeName.setText(context.getString(context.getResources().getIdentifier(documents.get(0).getDocumentType().resId, "string", context.getPackageName())));
        holder.documentName.setText(documents.get(0).getName());
        // With three rows, positions 0 and 1 show the divider and position 2 hides it.
        holder.divider.setVisibility(position == (documentList.size() - 1) ? View.GONE : View.VISIBLE);
    }

    /**
     * Rows come from documentList, so this changes no row count, and the next bind replaces the
     * value again.
     */
    public void setDocuments(List<UserDocument> documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnDocumentItemClickListener<ArrayList<UserDocument>> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return documentList != null ? documentList.size() : 0;
    }

    class UploadedDocumentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView documentTypeName;
        TextView documentName;
        View divider;

        UploadedDocumentsViewHolder(View itemView) {
            super(itemView);
            documentTypeName = itemView.findViewById(R.id.document_type_name);
            documentName = itemView.findViewById(R.id.document_name);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the full group so the listener sees every document of that type, not only the
            // one shown.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(documentList.get(getAdapterPosition()), documentList.get(getAdapterPosition()).get(0).getDocumentType());
            }
        }
    }
}
