/*
 * Caches one row's views so recycled rows skip findViewById lookups.
 */
package hugh.android.app.gushi;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder{
	RelativeLayout rowLayout;
	TextView titleView;
	TextView contentView;
}
