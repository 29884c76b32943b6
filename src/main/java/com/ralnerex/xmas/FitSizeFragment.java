/*
 * Base for the settings pages: fitToScreen grows the container saved by a subclass's onCreateView
 * so the page fits in about 90 percent of the display, and it runs again on each resume.
 */
package com.ralnerex.xmas;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

public class FitSizeFragment extends Fragment {
	ViewGroup container;

	public void fitToScreen(View view) {
		if (container == null || view == null) return;

		// Measures at natural size, then caps the width to the lesser of 90 percent of display
		// width and full display height (972 on a 1080 by 1920 display). It then remeasures at
		// that exact width so wrapped content reports its real height.
		view.measure(0, 0);

		// fit to maximum
		int maxWidth = (int) Math.min(0.9f * getActivity().getWindowManager().getDefaultDisplay().getWidth(),
				getActivity().getWindowManager().getDefaultDisplay().getHeight());
		int maxHeight = (int) (0.9f * getActivity().getWindowManager().getDefaultDisplay().getHeight());
		int width = view.getMeasuredWidth(),
				height = view.getMeasuredHeight();
		width = Math.min(width, maxWidth);
		height = Math.min(height, maxHeight);
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));

		width = view.getMeasuredWidth();
		height = view.getMeasuredHeight();
		width = Math.min(width, (int)(0.9f * getActivity().getWindowManager().getDefaultDisplay().getWidth()));
		height = Math.min(height, (int)(0.9f * getActivity().getWindowManager().getDefaultDisplay().getHeight()));

		// set new size
		ViewGroup.LayoutParams params = container.getLayoutParams();
		// The container only grows, so a larger size from an earlier pass is kept.
		if (params.width < width) params.width = width;
		if (params.height < height) params.height = height;
		container.setLayoutParams(params);
	}

	@Override
	public void onResume() {
		fitToScreen(getView());
		super.onResume();
	}
}
