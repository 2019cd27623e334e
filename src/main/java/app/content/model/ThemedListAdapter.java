/*
 * Shows item records as cards in the item3 layout, each with its title and a click listener that
 * opens the item. Bind reads the saved theme, which defaults to "green", to set the title color
 * and, for two themes, the card background. The adapter is typed to its own holder, so
 * onBindViewHolder receives a ThemedViewHolder without a cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelor.samagra.R;

import java.util.ArrayList;

import app.content.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ThemedListAdapter extends RecyclerView.Adapter<ThemedListAdapter.ThemedViewHolder> {

    @Override
    public ThemedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item3,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…out.item3, parent, false)");
        return new ThemedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemedViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SharedPreferences pref =
                holder.cardView.getContext().getSharedPreferences("theme", Context.MODE_PRIVATE);
        if (pref != null) {
            String theme = pref.getString("theme", "green");
            // The match is case-sensitive; white, cream and green give black title text, and other
            // themes leave the color as it is.
            if (StringsKt.equals(theme, "white", false) || StringsKt.equals(theme, "cream", false)
                    || StringsKt.equals(theme, "green", false)) {
                holder.nameView.setTextColor(Color.BLACK);
            }
            if (theme != null) {
                // Only black and cream set a background; white, green and any other value fall to
                // default and leave the container's background untouched.
                switch (theme) {
                    case "black":
                        holder.container.setBackgroundColor(Color.parseColor("#424242"));
                        break;
                    case "cream":
                        holder.container.setBackgroundColor(Color.parseColor("#fff3e0"));
                        break;
                    default:
                        break;
                }
            }
        }


        // Only the title is shown; the record's position and content are not used here.
        holder.nameView.setText(this.itemList.get(position).title);

        // The listener captures this bind's position, and rebinding a recycled holder attaches a
        // new one.
        holder.cardView.setOnClickListener(
                new ThemedItemClickListener(
                        this,
                        holder,
                        position
                )
        );
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public ThemedListAdapter(ArrayList<ItemRecord> itemList) {
        super();
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        // The list is kept as passed in, and getItemCount reads its size on each call.
        this.itemList = itemList;
    }

    public final ArrayList<ItemRecord> itemList;

    /**
     * Caches the title text, card and constraint container from item3; each lookup is checked and
     * throws if the view is missing.
     */
    public static final class ThemedViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final CardView cardView;
        public final ConstraintLayout container;

        public ThemedViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            TextView nameText = (TextView) view.findViewById(ViewIds.name);
            Intrinsics.checkNotNullExpressionValue(nameText, "view.name");
            this.nameView = nameText;
            CardView card = (CardView) view.findViewById(ViewIds.main2);
            Intrinsics.checkNotNullExpressionValue(card, "view.main2");
            this.cardView = card;
            ConstraintLayout layout = (ConstraintLayout) view.findViewById(ViewIds.consL);
            Intrinsics.checkNotNullExpressionValue(layout, "view.consL");
            this.container = layout;
        }
    }
}
