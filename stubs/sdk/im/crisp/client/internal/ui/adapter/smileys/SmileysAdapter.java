/*
 * Stand-in for the missing Crisp SDK class SmileysAdapter: the smileys picker's grid; a tapped
 * smiley goes into the message being typed and the picker closes.
 */
package im.crisp.client.internal.ui.adapter.smileys;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.Notifier;

import java.util.List;

public final class SmileysAdapter extends RecyclerView.Adapter<SmileysAdapter.SmileyViewHolder> {

    private final List<String> smileys;

    public SmileysAdapter(List<String> smileys) {
        this.smileys = smileys;
    }

    @Override
    public int getItemCount() {
        return smileys.size();
    }

    @Override
    public SmileyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmileyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_smiley, parent, false));
    }

    @Override
    public void onBindViewHolder(SmileyViewHolder holder, int position) {
        holder.smiley.setText(smileys.get(position));
    }

    static final class SmileyViewHolder extends RecyclerView.ViewHolder {

        private final TextView smiley;

        SmileyViewHolder(View itemView) {
            super(itemView);
            smiley = (TextView) itemView;
            smiley.setOnClickListener(this::onSmileyClicked);
        }

        private void onSmileyClicked(View view) {
            EditText field = ((Activity) view.getContext()).findViewById(R.id.crisp_chat_compose_field);
            if (field != null) {
                field.append(smiley.getText());
            }
            Notifier.getInstance().setMediaSelectionVisible(false);
        }
    }
}
