/*
 * Binds MatchItem rows into recycled item_match views. Each holder holds both a match layout and
 * an ad card, and each bind switches which one is visible. Match rows load both icons through
 * Picasso with a placeholder. A tap packs the row into intent extras and hands navigation to
 * MyApplication.showAdWithClickCounter instead of starting the activity directly. The mode given
 * at construction picks the target screen for every row.
 */
package app.match.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.activity.match_detail;
import com.example.playing11_team11app.activity.team_detail;
import com.example.playing11_team11app.activity.vote_detail;
import com.example.playing11_team11app.app.MyApplication;

import java.util.ArrayList;

import app.match.item.MatchItem;
import app.ui.actions.AdBannerLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One row per match (a1 vs a2 with both icons, date, time and views) or an ad slot for an "ad"
 * row. A tap opens match_detail (mode 0), team_detail (mode 1) or vote_detail (mode 2).
 */
public class MatchAdapter extends RecyclerView.Adapter {

    /**
     * Must be an Activity, because ad rows cast it when they build an AdBannerLoader.
     */
    public final Context context;
    public final ArrayList<MatchItem> matchList;
    /**
     * Any value other than 0 or 1 opens vote_detail.
     */
    public final int mode;

    public MatchAdapter(Context context, ArrayList<MatchItem> matchList, int mode) {
        this.context = context;
        this.matchList = matchList;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MatchHolder holder = (MatchHolder) viewHolder;
        final MatchItem item = matchList.get(position);

        // name1 must be non-null. An "ad" row shows only the ad card and has no other data bound.
        if (item.name1.equals("ad")) {
            // Both visibilities and the click listener are reset on every bind because holders are
            // recycled. If the listener were not cleared, an ad row reusing a match row's holder
            // would still open a detail screen.
            holder.matchRow.setVisibility(View.GONE);
            holder.adCard.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            // A new loader and a new ad request are made on every bind, so scrolling an ad row
            // back into view loads another ad.
            new AdBannerLoader((Activity) context).loadNativeAd(holder.adCard);
            return;
        }
        // Restores the match layout in case this holder last showed an ad.
        holder.adCard.setVisibility(View.GONE);
        holder.matchRow.setVisibility(View.VISIBLE);

        holder.team1.setText(item.a1);
        holder.team2.setText(item.a2);
        holder.date.setText(item.date);
        holder.time.setText(item.time);
        holder.views.setText(item.views + " views");

        // The icon file name is appended to the image base path as is. The placeholder shows while
        // Picasso fetches the image.
        RequestCreator requestCreator1 = Picasso.with(context).load("http://matches.example/api/upload_images/" + item.icon1);
        requestCreator1.placeholder(R.drawable.flag_placeholder);
        // A null callback means load results are not reported back to the adapter.
        requestCreator1.into(holder.icon1, null);

        RequestCreator requestCreator2 = Picasso.with(context).load("http://matches.example/api/upload_images/" + item.icon2);
        requestCreator2.placeholder(R.drawable.flag_placeholder);
        requestCreator2.into(holder.icon2, null);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mode is read when the row is tapped; for example, mode 2 and mode 5 both lead to
                // vote_detail.
                Class<?> target = mode == 0 ? match_detail.class : mode == 1 ? team_detail.class : vote_detail.class;
                Intent intent = new Intent(context, target);
                // The keys must match what the detail screens read. vote_detail reads id, t1, t2,
                // f1, f2, i1 and i2, and shows t1/t2 as short labels and f1/f2 as full names.
                intent.putExtra("id", item.id);
                intent.putExtra("t1", item.a1);
                intent.putExtra("t2", item.a2);
                intent.putExtra("f1", item.name1);
                intent.putExtra("f2", item.name2);
                intent.putExtra("i1", item.icon1);
                intent.putExtra("i2", item.icon2);
                intent.putExtra("date", item.date);
                intent.putExtra("time", item.time);
                // MyApplication may show an ad before starting intent, as AdThenLaunch does on the
                // Appnext turn.
                MyApplication.showAdWithClickCounter(context, intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout and one view type. attachToRoot is false so RecyclerView can
        // add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        return new MatchHolder(view);
    }

    /**
     * Looks up every child once per inflated view, so binding never repeats findViewById.
     */
    public class MatchHolder extends RecyclerView.ViewHolder {
        public View matchRow;
        public CardView adCard;
        public ImageView icon1, icon2;
        public TextView team1, team2, date, time, views;

        public MatchHolder(View itemView) {
            super(itemView);
            matchRow = itemView.findViewById(R.id.match_row);
            adCard = itemView.findViewById(R.id.ad_card);
            icon1 = itemView.findViewById(R.id.icon1);
            icon2 = itemView.findViewById(R.id.icon2);
            team1 = itemView.findViewById(R.id.team1);
            team2 = itemView.findViewById(R.id.team2);
            date = itemView.findViewById(R.id.match_date);
            time = itemView.findViewById(R.id.match_time);
            views = itemView.findViewById(R.id.match_views);
        }
    }
}
