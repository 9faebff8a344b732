package com.ixlador.medsearch.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlador.medsearch.ArticleDetailActivity;
import com.ixlador.medsearch.R;
import com.ixlador.medsearch.models.Article;

import java.util.Collections;
import java.util.List;

/**
 * Lists articles as rows of list_item_article. Tapping a row opens ArticleDetailActivity with that
 * article's fields passed as extras.
 */
public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any articles are set.
     */
    private List<Article> listArticle = Collections.emptyList();
    private Context mContext;

    /**
     * This context also starts ArticleDetailActivity from row clicks, so it is expected to be able
     * to start activities.
     */
    public ArticlesAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object itself and rebinds every row. Passing null makes getItemCount
     * throw.
     */
    public void setArticle(List<Article> listArticle) {
        this.listArticle = listArticle;
        notifyDataSetChanged();

    }

    /**
     * Has the same effect as setArticle: the list reference is swapped and every row is redrawn.
     */
    public void updateArticles(List<Article> listArticle) {
        Collections.emptyList();
        this.listArticle = listArticle;
        notifyDataSetChanged();

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_article, parent, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // - get element from your dataset at this position
        final Article currentArticle = listArticle.get(position);

        // - replace the contents of the view with that element
        holder.mFirstLetter.setText(currentArticle.getTitle().substring(0, 1));
        // mFirstLetter shows only the title's first character. An empty title makes substring(0,
        // 1) throw.
        holder.title.setText(currentArticle.getTitle());
        holder.message.setText(currentArticle.getMessage());

        // Open the article details when the item is clicked
        holder.linearLayoutContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures the article from this bind. A recycled holder gets a new
                // listener on its next bind, so a click always opens the article currently shown.
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // Every article sends this same entity_name value.
                intent.putExtra("entity_name", "Health Facilities");
                intent.putExtra("article_image", currentArticle.getImage());
                intent.putExtra("article_title", currentArticle.getTitle());
                intent.putExtra("article_message", currentArticle.getMessage());
                intent.putExtra("article_date_time", currentArticle.getDateTime());
                // Extras are matched by these plain string keys, so a renamed key must also be
                // renamed where ArticleDetailActivity reads it.
                mContext.startActivity(intent);

            }
        });
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return listArticle.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatButton buttonView;
        public LinearLayout linearLayoutContainer;
        public ImageView logoImage;
        public TextView title;
        public TextView message;
        public TextView mFirstLetter;

        public ViewHolder(View v) {
            super(v);

            linearLayoutContainer = v.findViewById(R.id.linear_layout_container);
            title = v.findViewById(R.id.txt_name);
            message = v.findViewById(R.id.txt_desc);
            mFirstLetter = v.findViewById(R.id.txt_firstletter);
        }

    }

}
