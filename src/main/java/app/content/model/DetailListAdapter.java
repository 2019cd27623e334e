/*
 * Shows content items as cards in the item layout, reading the saved theme to set the title color.
 * A leading "*" or "#" in a title acts as a marker. Bind records which marker is present in two
 * boolean cells, strips it for display, and hands both cells to a DetailClickListener, which uses
 * them to choose the screen a tap opens.
 */
package app.content.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelor.samagra.R;
import com.lornelor.samagra.activity.MainActivity;

import java.util.ArrayList;

import app.content.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class DetailListAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…yout.item, parent, false)");
        return new DetailListAdapter.DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DetailListAdapter.DetailViewHolder holder = (DetailListAdapter.DetailViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SharedPreferences pref = holder.cardView.getContext().getSharedPreferences("theme", Context.MODE_PRIVATE);
        if (pref != null) {
            String theme = pref.getString("theme", "green");
            // Only the white and cream themes, matched case-sensitively, turn the title black; no
            // background is set in this adapter.
            if (StringsKt.equals(theme, "white", false) || StringsKt.equals(theme, "cream", false)){
                holder.nameView.setTextColor(Color.BLACK);
            }
        }
        // Fresh cells are made on each bind, so each listener sees only the flags of the item it
        // was bound with.
        Ref.BooleanRef starred = new Ref.BooleanRef();
        starred.element = false;
        if (StringsKt.startsWith(this.items.get(position).title, "*", false)) {
            starred.element = true;
            // replace removes every "*" in the title, not only the leading one.
            holder.nameView.setText(StringsKt.replace(this.items.get(position).title, "*", "", false));
        } else {
            holder.nameView.setText(this.items.get(position).title);
        }

        // This second check always sets the title again, so its result is what is shown. For
        // "#Intro" the text is "Intro", and for "*Intro" the else branch strips the "*" again and
        // also shows "Intro".
        Ref.BooleanRef hashed = new Ref.BooleanRef();
        hashed.element = false;
        if (StringsKt.startsWith(this.items.get(position).title, "#", false)) {
            hashed.element = true;
            holder.nameView.setText(StringsKt.replace(this.items.get(position).title, "#", "", false));
        } else {
            holder.nameView.setText(StringsKt.replace(this.items.get(position).title, "*", "", false));
        }

        holder.cardView.setOnClickListener(
                new DetailClickListener(
                        this,
                        position,
                        starred,
                        holder,
                        hashed)
        );
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Both arguments must be non-null; the list is stored as given, not copied.
     */
    public DetailListAdapter(ArrayList<ContentItem> items, MainActivity activity) {
        super();
        Intrinsics.checkNotNullParameter(items, "itemList");
        Intrinsics.checkNotNullParameter(activity, "context");
        this.items = items;
        this.activity = activity;
    }

    public final ArrayList<ContentItem> items;
    public final MainActivity activity;

    /**
     * Holds the title text and the card from the item layout; a missing view makes the checked
     * lookup throw.
     */
    public static final class DetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final CardView cardView;

        public DetailViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            TextView nameText = (TextView)view.findViewById(ViewIds.name);
            Intrinsics.checkNotNullExpressionValue(nameText, "view.name");
            this.nameView = nameText;
            CardView card = (CardView)view.findViewById(ViewIds.main);
            Intrinsics.checkNotNullExpressionValue(card, "view.main");
            this.cardView = card;
        }
    }
}
