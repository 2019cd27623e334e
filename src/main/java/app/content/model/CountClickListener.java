/*
 * Click handler for a count card: it opens the final screen with the id and title of the item at
 * the position captured when the card was bound.
 */
package app.content.model;

import android.content.Intent;
import android.view.View;

import com.lornelor.samagra.activity.FinalActivity;

public final class CountClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(this.holder.cardView.getContext(), FinalActivity.class);
        // The item is looked up in the adapter's list when clicked, so it reflects the list's
        // contents at click time.
        intent.putExtra("id", this.adapter.items.get(this.position).id);
        intent.putExtra("title", this.adapter.items.get(this.position).title);
        this.holder.cardView.getContext().startActivity(intent);
    }

    public CountClickListener(CountListAdapter adapter,
                              CountListAdapter.CountViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public final CountListAdapter adapter;
    public final CountListAdapter.CountViewHolder holder;
    public final int position;


}
