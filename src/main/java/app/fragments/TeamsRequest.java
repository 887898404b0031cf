/*
 * A string request that sends the teams fragment's date as its one parameter, with method, address
 * and listeners supplied by the caller.
 */
package app.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TeamsRequest extends StringRequest {
    public final TeamsFragment fragment;
    public final String date;

    public TeamsRequest(TeamsFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener
            errorListener, String date) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.date = date;
    }

    /**
     * Volley reads this when it builds the body of a POST; each call makes a fresh map and logs
     * it.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        Log.e(fragment.logTag, "params: " + params.toString());
        return params;
    }

}
