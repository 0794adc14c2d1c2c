/*
 * Wires up the shared title bar found under R.id.title: tapping its back area finishes the
 * activity, and its text view shows the given title.
 */
package gwy.lorratix.lib.lorratix.util;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gwy.lorratix.lib.lorratix.R;

public class LayoutUtils {
	/**
	 * 初始化标题栏
	 * @param activity
	 * @param title
	 */
	public static void titleInit(final Activity activity, String title){
		// The activity's layout must include that title bar, or findViewById returns null and this
		// line throws.
		RelativeLayout back = activity.findViewById(R.id.title).findViewById(R.id.rl_title_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		TextView tv_title_title = activity.findViewById(R.id.title).findViewById(R.id.tv_title_text);
		tv_title_title.setText(title);
	}
}
