/*
 * Turns the JSON reply into MatchItem rows for the votes screen and shows them through a new
 * MatchAdapter, passing 2 as the third argument where matches passes 0 and teams passes 1. An ad
 * row goes in after every three items when another item follows.
 */
package app.fragments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import app.match.item.MatchItem;
import app.match.list.MatchAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VotesResponseListener implements Response.Listener {

    public final VotesFragment fragment;

    public VotesResponseListener(VotesFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onResponse(Object response) {
        String strResp = (String) response;
        Log.e(fragment.logTag, "response: " + strResp);

        try {
            JSONObject jObj = new JSONObject(strResp);
            String[] row;
            // One array is refilled for every item and every ad row, and each MatchItem is built
            // from what the array holds at that moment.
            row = new String[10];
            JSONArray jsonArray = jObj.getJSONArray("chat_rooms");
            // Counts the items since the last ad. Items 0 to 2 raise it to 3, so item 3 gets an ad
            // row in front of it and the count starts over; 4 items give three items, an ad and
            // one item, while exactly 3 items give no ad.
            int addafter = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject result = (JSONObject) jsonArray.get(i);
                if (addafter == 3) {
                    // The ad row keeps the previous item's other slots, and only slot 1 is
                    // replaced.
                    row[1] = "ad";
                    fragment.matchList.add(new MatchItem(row));
                    addafter = 0;
                }
                addafter++;

                // getString throws JSONException when a key is missing, which ends the loop with
                // the earlier rows already in matchList.
                row[0] = result.getString("id");
                row[1] = result.getString("name1");
                row[2] = result.getString("name2");
                row[3] = result.getString("icon1");
                row[4] = result.getString("icon2");
                row[5] = result.getString("date");
                row[6] = result.getString("a1");
                row[7] = result.getString("a2");
                row[8] = result.getString("views");
                row[9] = result.getString("time");
                fragment.matchList.add(new MatchItem(row));


            }

        } catch (JSONException e) {

            Log.e(fragment.logTag, "json parsing error: " + e.getMessage());

            int duration = Toast.LENGTH_LONG;
            // A fragment no longer in its activity has no list left to fill.
            if (fragment.getActivity() == null) return;
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    "Json parse error: " + e.getMessage(), duration).show();

        }

        // Runs even after a parse error while the fragment is in its activity, so the list shows
        // whatever was added, possibly nothing.
        fragment.adapter = new MatchAdapter(fragment.getActivity(), fragment.matchList, 2);
        fragment.recyclerView.setAdapter(fragment.adapter);

    }
}
