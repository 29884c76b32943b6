/*
 * Builds the about page. It shows the app name with a version suffix, makes the website text's
 * links tappable, and wires buttons that open social pages, share the app link or open the rating
 * page. Each launch uses a view intent flagged for a new task with clear top. Two of the social
 * buttons fall back to a web page when the app link throws; share and rate ignore failures.
 */
package com.ralnerex.xmas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnerex.pro.xmas.R;

public class InfoFragment extends FitSizeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        this.container = container;
        // Sizing runs on the layout as inflated, before the texts below are set.
        fitToScreen(view);

        TextView t = view.findViewById(R.id.textViewAppName);
        t.setText(getString(R.string.app_name) + " 1.4");

        t = view.findViewById(R.id.textViewWebsite);
        // LinkMovementMethod makes the links in this text respond to taps.
        t.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.facebookbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The app link is tried first; if startActivity throws, for example because no
				// installed app handles that scheme, the same page opens as a web link.
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000000"));
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} catch (Exception e) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/ExampleDev"));
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			}
		});


		view.findViewById(R.id.plusbutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+ExampleDev"));
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});


		view.findViewById(R.id.twitterbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Same pattern as the first social button: the app link first, then the mobile
					// web page if that launch throws.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=ExampleDev"));
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} catch (Exception e) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/ExampleDev"));
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			}
		});


        view.findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The shared text comes from the share_me_url string resource; the chooser
                    // lets the user pick the target app.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_me_url));
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                } catch (Exception e) {
                    // do nothing
                }
            }
        });

        view.findViewById(R.id.button_rate_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast shows before the launch attempt, so it appears even when opening the
                // rating URL fails.
                Toast.makeText(getActivity(), R.string.thank_you, Toast.LENGTH_LONG).show();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_me_url)));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    // do nothing
                }
            }
        });

        return view;
    }

}
