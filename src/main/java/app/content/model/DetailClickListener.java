/*
 * Click handler for a detail card. It picks the next screen from two flags set at bind time, then
 * passes along the item's id, title and content. A starred item goes to the final screen, a hashed
 * one to the detail screen, and any other item to the sub screen.
 */
package app.content.model;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lornelor.samagra.activity.DetailActivity;
import com.lornelor.samagra.activity.FinalActivity;
import com.lornelor.samagra.activity.SubActivity;

import kotlin.jvm.internal.Ref;

public final class DetailClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        String id = String.valueOf(this.adapter.items.get(this.position).id);
        Log.i("123321", "44:" + id);
        Intent intent;
        // The starred flag is tested first; since both flags come from the title's first
        // character, at most one of them can be set.
        if (this.starred.element) {
            intent = new Intent(this.holder.cardView.getContext(), FinalActivity.class);
        } else if (this.hashed.element) {
            intent = new Intent(this.holder.cardView.getContext(), DetailActivity.class);
        } else {
            intent = new Intent(this.holder.cardView.getContext(), SubActivity.class);
        }
        // The id is sent as an int extra; the string form built above is only used for logging.
        intent.putExtra("id", this.adapter.items.get(this.position).id);
        intent.putExtra("title", this.adapter.items.get(this.position).title);
        intent.putExtra("content", this.adapter.items.get(this.position).content);
        this.holder.cardView.getContext().startActivity(intent);
    }

    public DetailClickListener(DetailListAdapter adapter, int position, Ref.BooleanRef starred,
                               DetailListAdapter.DetailViewHolder holder, Ref.BooleanRef hashed) {
        this.adapter = adapter;
        this.position = position;
        this.starred = starred;
        this.holder = holder;
        this.hashed = hashed;
    }

    public final DetailListAdapter adapter;
    public final int position;
    public final Ref.BooleanRef starred;
    public final DetailListAdapter.DetailViewHolder holder;
    public final Ref.BooleanRef hashed;
}
