/*
 * Shows a link to more apps: the store button and its caption share one listener that opens the
 * URL from the more_apps_url string resource.
 */
package com.ralnerex.xmas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnerex.pro.xmas.R;

public class MoreAppsFragment extends FitSizeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        View.OnClickListener moreAppsListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure to start the activity, such as no app handling the URL, is ignored,
                // so the tap then does nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_url)));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    // do nothing
                }
            }
        };
        // The same listener goes on both views, so tapping either one opens the link.
        view.findViewById(R.id.button_play_store).setOnClickListener(moreAppsListener);
        view.findViewById(R.id.button_play_store_caption).setOnClickListener(moreAppsListener);

        this.container = container;
        fitToScreen(view);
        return view;
    }
}
