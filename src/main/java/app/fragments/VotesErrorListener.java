package app.fragments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VotesErrorListener implements Response.ErrorListener {

    public final VotesFragment fragment;

    public VotesErrorListener(VotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // If error.networkResponse is null the log prints "null"; the toast shows one fixed message whatever the
        // cause.
        NetworkResponse networkResponse = error.networkResponse;
        Log.e(fragment.logTag, "Volley error: " + error.getMessage() + ", code: " +
                networkResponse);
        // A fragment no longer in its activity has nothing to show a toast in.
        if (fragment.getActivity() == null) return;
        Toast.makeText(fragment.getActivity().getApplicationContext(),
                "Internet Connection Error ", Toast.LENGTH_SHORT).show();
    }
}
