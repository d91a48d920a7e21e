/*
 * Builds each list row from the static titles and contents arrays at the same index. New rows are
 * inflated once, their views cached in a ViewHolder tag, and recycled rows reuse that holder.
 * Content text takes the global font color and size from Settings. Positions 3 and 4 are then
 * styled blue and bold, and rows with empty content collapse.
 */
package hugh.android.app.gushi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import hugh.android.app.common.Settings;

/**
 * List adapter with one row per entry of titles. Each row shows a title beside the contents
 * text at the same index.
 */
final class IdiomAdapter extends BaseAdapter {
	public static String[] titles={
			"成语","解释","出处","近义","反义","用法","成语故事",
	};
	/**
	 * A null or empty entry makes getView hide that row.
	 */
	public static String[] contents=new String[]{
			"发音","解释","出处","近义","反义","用法","成语故事",
	};
	LayoutInflater inflater=null;
	public boolean[] sectionVisible={true,true,true,true,true,true,true};
	private Context context;
	
	public IdiomAdapter(Context c){
		this.context=c;
	}
	
	@Override
	public int getCount() {
		// Row count comes from titles, so contents needs at least as many entries or getView
		// throws ArrayIndexOutOfBoundsException.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		
		if (convertView == null) {
			if (inflater==null) {
				// Built lazily from GuShi.appContext rather than the constructor's context, then
				// reused for every new row.
				inflater=(LayoutInflater)GuShi.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			convertView=inflater.inflate(R.layout.item_idiom, null);
			holder=new ViewHolder();
			holder.rowLayout=(RelativeLayout)convertView.findViewById(R.id.item_idiom_row);
			holder.titleView=(TextView)convertView.findViewById(R.id.item_idiom_title);
			holder.contentView=(TextView)convertView.findViewById(R.id.item_idiom_pinyin);
			
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.titleView.setText(IdiomAdapter.titles[position]);
		holder.contentView.setText(IdiomAdapter.contents[position]);
		
		holder.contentView.setTextColor(Settings.fontColor);
		holder.contentView.setTextSize(Settings.fontSize);
		
		// highlight the synonym and antonym rows
		if(position==3||position==4){
			// Must follow the Settings color call above so blue overrides it for these two rows.
			holder.contentView.setTextColor(Color.BLUE);
			holder.contentView.setTypeface(Typeface.DEFAULT_BOLD);
		}else{
			// A recycled view may still be bold from position 3 or 4, so the typeface is reset on
			// every other row.
			holder.contentView.setTypeface(Typeface.DEFAULT);
		}
		if (contents[position]==null||contents[position].length()<=0) {
			// GONE also frees the row's space. Visibility is set on every call because recycled
			// views keep their old state.
			holder.rowLayout.setVisibility(View.GONE);
		}else{
			holder.rowLayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
