/*
 * An ArrayAdapter that draws RecordListItem rows and reuses each inflated row through a ViewHolder
 * stored in the view's tag. Every row shows the same avatar, taken from MainActivity's static
 * state, and maps each record's unit, exercise type and smile number to text or drawables. remove
 * deletes the record, its notes and its calendar event before refreshing the calendar and the
 * list, while add only refreshes the calendar and appends to the list. A SparseBooleanArray keyed
 * by row position tracks the multi-selection.
 */
package com.navdrawer.demo.simple;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.healthmanagement.R;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.List;

public class ListViewAdapter extends ArrayAdapter<RecordListItem> {
	Context context;
	List<RecordListItem> recordListItem;
	LayoutInflater inflater;
	long selectListId;
	public final static int VISIBLE=View.VISIBLE;
	public final static int INVISIBLE=View.INVISIBLE;
	/**
	 * Only true entries are stored, because deselecting deletes the key, so size() equals the
	 * number of selected rows.
	 */
	private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
	/**
	 * Holds the row's child views so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		ImageView avatarImage;
		TextView list_id; 
		TextView day_id; 
		TextView name; 
	    TextView time;
	    TextView distance;
	    TextView calories;
	    TextView createtime;
        ImageView exec_type;
        TextView more;
        ImageView smile_icon;
        TextView note;
	}
	/**
	 * The same list object is passed to ArrayAdapter, so changes made through recordListItem also
	 * change what the base class counts and returns.
	 */
	public ListViewAdapter(Context context, int resourceId,
			List<RecordListItem> recordListItem) {
		super(context, resourceId, recordListItem);
		this.context = context;
		this.recordListItem = recordListItem;
		inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null; 
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item, null);
			holder.avatarImage = (ImageView)convertView.findViewById(R.id.avatar);
			holder.list_id = (TextView) convertView.findViewById(R.id.list_id);
			holder.day_id = (TextView) convertView.findViewById(R.id.day_id);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.calories = (TextView) convertView.findViewById(R.id.calories);
			holder.createtime = (TextView) convertView.findViewById(R.id.createtime);
			holder.exec_type = (ImageView) convertView.findViewById(R.id.exec_type);
			holder.more = (TextView) convertView.findViewById(R.id.more);
			holder.smile_icon = (ImageView) convertView.findViewById(R.id.smile_icon);
			holder.note = (TextView) convertView.findViewById(R.id.note);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
        // The avatar depends only on MainActivity's static flag, so every row shows the same
        // picture.
        if (MainActivity.imageFileExist==0){
        	holder.avatarImage.setImageResource(R.drawable.h7_m_photo);
        }	
        else {	           
        	holder.avatarImage.setImageBitmap(MainActivity.myBitmap);
        }
		
        holder.list_id.setText("List: "+String.valueOf(recordListItem.get(position).getListId()));
        // INVISIBLE hides the id text but, unlike GONE, keeps its space in the layout.
        holder.list_id.setVisibility(INVISIBLE);
		holder.day_id.setText("Day: "+String.valueOf(recordListItem.get(position).getDayId()));
		holder.day_id.setVisibility(INVISIBLE);
		holder.name.setText(recordListItem.get(position).getName());
		holder.time.setText("Time: "+recordListItem.get(position).getTime());		
		// 0 shows kilometres and any other value shows miles, so a distance of 5 with unit_type 1
		// reads "Distance: 5mile".
		int unit_type = recordListItem.get(position).getUnitType();
		if(unit_type==0)
			holder.distance.setText("Distance: "+recordListItem.get(position).getDistance()+"km");
		else
			holder.distance.setText("Distance: "+recordListItem.get(position).getDistance()+"mile");
		holder.calories.setText("Calories: "+recordListItem.get(position).getCalories());
		holder.createtime.setText(recordListItem.get(position).getCreateTime());
		// Type 0 gets h7_m_type1 and every other value gets h7_m_type2.
		if(recordListItem.get(position).getExecType()==0)
		holder.exec_type.setImageResource(R.drawable.h7_m_type1);
		else
		holder.exec_type.setImageResource(R.drawable.h7_m_type2);		
		holder.more.setText("More..");
		holder.more.setVisibility(INVISIBLE);
		holder.note.setText(String.valueOf(recordListItem.get(position).getNote()));
		
		int smile_icon_no = recordListItem.get(position).getSmileIcon();
		// Made visible again on every bind, because a recycled row may have been hidden by the
		// default case for an earlier item.
		holder.smile_icon.setVisibility(VISIBLE);
		// Values 1 to 12 pick the matching face drawable, for example 3 gives m7_m_face_03; 0, 13
		// or any other value hides the icon.
		switch(smile_icon_no)
	    {
	    case 1:
	       holder.smile_icon.setImageResource(R.drawable.m7_m_face_01);
	       break;
	    case 2:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_02);
	       break;
	    case 3:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_03);
	       break;
	    case 4:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_04);
	       break;
	    case 5:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_05);
	       break;
	    case 6:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_06);
	       break;
	    case 7:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_07);
	       break;
	    case 8:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_08);
	       break;
	    case 9:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_09);
	       break;
	    case 10:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_10);
	    	break;
	    case 11:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_11);
	    	break;
	    case 12:
	    	holder.smile_icon.setImageResource(R.drawable.m7_m_face_12);
	    	break;
	    default:
	    	holder.smile_icon.setVisibility(INVISIBLE);
	    	break;
	    }
		return convertView;
	}
	
	/**
	 * Deletes from the database first, then the calendar event, then refreshes the calendar grid
	 * so the removed day no longer shows, and only then drops the item from the list and redraws
	 * it.
	 */
	@Override
	public void remove(RecordListItem object){
		//Delete item by object 
		MainActivity.globeVar.record_db.deleteRecord(object.list_id);
		MainActivity.globeVar.record_db.deleteNoteByRecordListId(object.list_id);
		HistoryActivity.deleteCalendarEvent(object.day_id);
		ExtendedCalendarView.mAdapter.refreshDays();
		ExtendedCalendarView.mAdapter.notifyDataSetChanged();
		recordListItem.remove(object);
		notifyDataSetChanged();
	}
	
	/**
	 * Writes nothing to the database and refreshes the calendar before the item is appended.
	 */
	@Override
	public void add(RecordListItem object){
		//Add item
		ExtendedCalendarView.mAdapter.refreshDays();
		ExtendedCalendarView.mAdapter.notifyDataSetChanged();
		recordListItem.add(object);
		notifyDataSetChanged();
	}
	
	//Get Record List Item
	public List<RecordListItem> getRecordListItem(){		
		return recordListItem;
	}
	
	/**
	 * get returns false for a missing key, so an unselected position toggles to selected.
	 */
	public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }
 
	// Remove selection after unchecked
    public void removeSelection() {
        // Replaces the array instead of clearing it, so a reference taken earlier from
        // getSelectedIds keeps the old selections.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }
 
	// Item checked on selection
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }
  
    // Get number of selected item
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }
 
	// Get the selected item
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

}
