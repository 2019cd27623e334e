/*
 * Click handler for a themed list card: it opens the detail screen with the id and title, but no
 * content, of the item at the position captured at bind time.
 */
package app.content.model;

import android.content.Intent;
import android.view.View;

import com.lornelor.samagra.activity.DetailActivity;

public final class ThemedItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(holder.cardView.getContext(), DetailActivity.class);
        // The item is read from the adapter's list when clicked, not when the listener was made.
        intent.putExtra("id", this.adapter.itemList.get(position).id);
        intent.putExtra("title", this.adapter.itemList.get(position).title);
        holder.cardView.getContext().startActivity(intent);
    }

    public ThemedItemClickListener(ThemedListAdapter adapter, ThemedListAdapter.ThemedViewHolder holder,
                                   int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public final ThemedListAdapter adapter;
    public final ThemedListAdapter.ThemedViewHolder holder;
    public final int position;
}
