/*
 * Binds a list of item records into cards that show each title, its one-based place in the list in
 * Bengali digits, and how many FinalCategory rows have the item's id as subid. Each bind reads the
 * saved theme to pick text and background colors. It then runs one counting query through a new
 * DatabaseHelper and closes it. Finally it attaches a CountClickListener that carries the adapter,
 * holder and position, so a tap can open the item.
 */
package app.content.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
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
import app.content.database.DatabaseHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CountListAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…out.item2, parent, false)");
        return new CountListAdapter.CountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CountListAdapter.CountViewHolder holder = (CountListAdapter.CountViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Colors come from the "theme" key of the "theme" preferences file, falling back to
        // "green" when no value is saved.
        SharedPreferences pref = holder.cardView.getContext().getSharedPreferences("theme", Context.MODE_PRIVATE);
        if (pref != null) {
            String theme = pref.getString("theme", "green");
            // Matching is case-sensitive, and for any other theme the text colors are not touched
            // here.
            if (StringsKt.equals(theme, "white", false) || StringsKt.equals(theme, "cream", false)
                    || StringsKt.equals(theme, "green", false)){
                holder.nameView.setTextColor(Color.BLACK);
                holder.positionView.setTextColor(Color.BLACK);
                holder.contentView.setTextColor(Color.BLACK);

            }
            Log.i("123321", "53:"+theme);
            if (theme != null) {
                // Only these four values set a background; any other value leaves the container's
                // background as it already is.
                switch (theme) {
                    case "black":
                        holder.container.setBackgroundColor(Color.parseColor("#424242"));
                        break;
                    case "cream":
                        holder.container.setBackgroundColor(Color.parseColor("#fff3e0"));
                        break;
                    case "white":
                        holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                    case "green":
                        holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                }
            }
        }


        DatabaseHelper dbh = new DatabaseHelper(holder.cardView.getContext());
        // The id is concatenated into the SQL, so the count is the number of FinalCategory rows
        // whose subid equals it; for id 7 the query ends in "where subid=7".
        String countQuery = "SELECT  * FROM " + "FinalCategory" + " where subid=" + this.items.get(position).id;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "dbh.readableDatabase");
        Cursor cursor = db.rawQuery(countQuery, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "db.rawQuery(countQuery, null)");
        // Only the row count is needed, so the cursor is closed right after it is read and before
        // the helper is closed.
        int count = cursor.getCount();
        cursor.close();

        String countText = String.valueOf(count);
        Log.i("123321", "60:" + countText);
        dbh.close();


        ItemRecord currentItem = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(currentItem, "itemList[position]");
        // This text is overwritten by the Bengali index below, so the record's position field is
        // not what stays displayed.
        holder.positionView.setText(currentItem.position);

        // Convert the digits to Bengali numerals
        String count_bn = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(count+"", "0", "০", false), "1", "১", false), "2", "২", false), "3", "৩", false), "4", "৪", false), "5", "৫", false), "6", "৬", false), "7", "৭", false), "8", "৮", false), "9", "৯", false);
        // Java evaluates position + 1 before joining the empty string, so index 0 becomes "1" and
        // then "১". Each digit is swapped in turn, and because the Bengali results hold no ASCII
        // digits, later swaps never touch earlier ones. A count of 12 likewise becomes "১২".
        String pos_bn = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(position + 1+"", "0", "০", false), "1", "১", false), "2", "২", false), "3", "৩", false), "4", "৪", false), "5", "৫", false), "6", "৬", false), "7", "৭", false), "8", "৮", false), "9", "৯", false);
        // The Bengali count is placed inside a fixed Bengali phrase.
        holder.contentView.setText("মোট কন্টেন্ট " + count_bn + " টি");


        holder.nameView.setText(this.items.get(position).title);
        holder.positionView.setText(pos_bn);
        // A new listener is created on every bind, so a recycled card carries the position of its
        // latest bind.
        holder.cardView.setOnClickListener(
                new CountClickListener(
                        this,
                        holder,
                        position
                )
        );
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public CountListAdapter(ArrayList<ItemRecord> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "itemList");
        // The list is stored as passed in, not copied, so getItemCount follows any later changes
        // to it.
        this.items = items;
    }

    public final ArrayList<ItemRecord> items;

    /**
     * Caches the five views of the item2 layout; each lookup is checked and throws if the view is
     * absent from the inflated layout.
     */
    public static final class CountViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView positionView;
        public final TextView contentView;
        public final CardView cardView;
        public final ConstraintLayout container;

        public CountViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            TextView nameText = (TextView)view.findViewById(ViewIds.name);
            Intrinsics.checkNotNullExpressionValue(nameText, "view.name");
            this.nameView = nameText;
            CardView card = (CardView)view.findViewById(ViewIds.main2);
            Intrinsics.checkNotNullExpressionValue(card, "view.main2");
            this.cardView = card;
            TextView positionText = (TextView)view.findViewById(ViewIds.position);
            Intrinsics.checkNotNullExpressionValue(positionText, "view.position");
            this.positionView = positionText;
            TextView contentText = (TextView)view.findViewById(ViewIds.content);
            Intrinsics.checkNotNullExpressionValue(contentText, "view.content");
            this.contentView = contentText;
            ConstraintLayout layout = (ConstraintLayout)view.findViewById(ViewIds.constrain);
            Intrinsics.checkNotNullExpressionValue(layout, "view.constrain");
            this.container = layout;
        }
    }
}
