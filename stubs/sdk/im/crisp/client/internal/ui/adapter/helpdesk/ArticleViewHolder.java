/*
 * Stand-in for the missing Crisp SDK class ArticleViewHolder: one helpdesk article found, by its
 * title; tapping it opens the article.
 */
package im.crisp.client.internal.ui.adapter.helpdesk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.data.event.ArticleSearchedEvent;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {

    public interface OnArticleClickListener {
        void onArticleClicked(ArticleSearchedEvent.Article article);
    }

    private final TextView title;

    ArticleViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView;
    }

    void bind(ArticleSearchedEvent.Article article, OnArticleClickListener listener) {
        title.setText(article.getTitle());
        title.setOnClickListener(v -> listener.onArticleClicked(article));
    }
}
