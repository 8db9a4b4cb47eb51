/*
 * Adapter that turns three parallel arrays into list rows: row i shows mainList[i] as its title,
 * mainDescription[i] as its detail text and imgid[i] as its icon, each row inflated from the
 * mylist layout. The superclass counts rows from mainList, so the other two arrays are read at the
 * same positions.
 */
package ihl.constdict;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CustomListAdapter extends ArrayAdapter<String> {    
	private final Activity context;
    private final String[] mainList;
	private final String[] mainDescription;
    private final Integer[] imgid;

	public CustomListAdapter(Activity context, String[] mainList2, String[] mainDescription2, Integer[] imgid2) {
		super(context,R.layout.mylist, mainList2);
		
		this.context=context;
        this.mainList = mainList2;
		this.mainDescription = mainDescription2;
        this.imgid = imgid2;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		LayoutInflater inflater = context.getLayoutInflater();
				
		// A new row is inflated on every call and the passed-in view is not reused; if a text or
		// image lookup at this position fails, that view keeps its inflated content and the row is
		// still returned.
		View rowView= inflater.inflate(R.layout.mylist, null, true);
				

		try {
			TextView txtTitle = rowView.findViewById(R.id.item);
			
			ImageView imageView = rowView.findViewById(R.id.icon);
			
			TextView extratxt = rowView.findViewById(R.id.textView1);
			
			try {
				txtTitle.setText(mainList[position]);
			} catch (Exception e) {
			
			}
			
			try {
				imageView.setImageResource(imgid[position]);
			} catch (Exception e) {
			
			}
			
			extratxt.setText(mainDescription[position]);
		} catch (Exception e) {
		
		}		
		return rowView;
		
	}
}
