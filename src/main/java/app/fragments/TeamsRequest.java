package app.fragments;

import android.util.Log;

import d.b.b.p;
import d.b.b.v.i;

import java.util.HashMap;
import java.util.Map;

public class TeamsRequest extends i {
    public final TeamsFragment fragment;
    public final String date;

    public TeamsRequest(TeamsFragment fragment, int method, String url, p.b_2 listener, p.a_2
            errorListener, String date) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        Log.e(fragment.logTag, "params: " + params.toString());
        return params;
    }

}
