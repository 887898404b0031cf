/*
 * Builds the matches screen: it inflates the layout, gives the list a vertical layout and an empty
 * item list, then queues one POST carrying today's date on the app-wide request queue.
 * MatchesResponseListener later fills matchList and installs a new adapter on recyclerView, and
 * MatchesErrorListener logs the failure and shows a toast. All of them work through this
 * fragment's public fields.
 */
package app.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.match.item.MatchItem;
import app.match.list.MatchAdapter;

import androidx.fragment.app.Fragment;

import com.Photo_Editing_Trends.profilepicedtior.R;
import com.example.playing11_team11app.app.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MatchesFragment extends Fragment {

    /**
     * These fields are public so the request and listener classes can read and set them; adapter
     * stays null until a response is handled, and logTag tags their log lines.
     */
    public MatchAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<MatchItem> matchList;
    public String logTag = "mylog";
    public SharedPreferences preferences;
    public String imageName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_matches, container, false);
        preferences = getActivity().getSharedPreferences("my_pref", 0);
        imageName = preferences.getString("image", "empty");
        String url = "http://matches.example/api/upload_images/" + imageName;
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_matches);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This list is created before the request is queued because the response listener appends
        // to it, and every new view starts from an empty list.
        matchList = new ArrayList<>();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // POST request (method 1) with today's date
        MatchesRequest jsonArrayRequest = new MatchesRequest(this,
                1,
                "http://matches.example/api/v1//pre_match", new MatchesResponseListener(this),
                new MatchesErrorListener(this), date);
        MyApplication.getInstance().addToRequestQueue(jsonArrayRequest); // Adding request to request queue

        return view;
    }
}
