package com.ralnerex.xmas;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnerex.pro.xmas.R;

public class LegalFragment extends FitSizeFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_legal_stuff, container, false);

        this.container = container;
        // Sizing uses the layout as inflated, before the texts below are changed.
        fitToScreen(view);

        TextView t = view.findViewById(R.id.textViewAppName);
        t.setText(getString(R.string.app_name) + " 1.4");

        // Each text view needs its own movement method for its links to react to taps.
        t = view.findViewById(R.id.textViewCopyright);
        t.setMovementMethod(LinkMovementMethod.getInstance());

        t = view.findViewById(R.id.textViewOpenSourceLicensesDetails);
        t.setMovementMethod(LinkMovementMethod.getInstance());

        t = view.findViewById(R.id.textViewLegal);
        t.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }
}
