/*
 * Stand-in for the missing Crisp SDK class SearchResultsAdapter: the helpdesk articles a search
 * found.
 */
package im.crisp.client.internal.ui.adapter.helpdesk;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.event.ArticleSearchedEvent;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter<ArticleViewHolder> {

    private final ArticleViewHolder.OnArticleClickListener listener;
    private List<ArticleSearchedEvent.Article> articles = new ArrayList<>();

    public SearchResultsAdapter(ArticleViewHolder.OnArticleClickListener listener) {
        this.listener = listener;
    }

    public void setArticles(List<ArticleSearchedEvent.Article> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_row_helpdesk_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        holder.bind(articles.get(position), listener);
    }
}
