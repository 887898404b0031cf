package app.fragments;

import android.util.Log;
import android.widget.Toast;

import d.b.b.l;
import d.b.b.p;
import d.b.b.t;

public class VotesErrorListener implements p.a_2 {

    public final VotesFragment fragment;

    public VotesErrorListener(VotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(t error) {
        // If error.a is null the log prints "null"; the toast shows one fixed message whatever the
        // cause.
        l networkResponse = error.a;
        Log.e(fragment.logTag, "Volley error: " + error.getMessage() + ", code: " +
                networkResponse);
        // A fragment no longer in its activity has nothing to show a toast in.
        if (fragment.h() == null) return;
        Toast.makeText(fragment.h().getApplicationContext(),
                "Internet Connection Error ", Toast.LENGTH_SHORT).show();
    }
}
