/*
 * Shows NoteListItem rows and tracks which positions are selected. getView inflates or reuses a
 * row, binds the ids as hidden text and picks one of twelve face images by icon number. It hides
 * the row's body when there is neither an icon nor a note. remove deletes the note through the
 * shared record database before dropping it from the list, and the selection methods keep a map of
 * selected positions that getSelectedIds hands back.
 */
package com.navdrawer.demo.simple;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatetix.healthmanagement.R;

import java.util.List;

public class NoteListViewAdapter extends ArrayAdapter<NoteListItem>
{
   	public static final int VISIBLE		= View.VISIBLE;
   	public static final int INVISIBLE	= View.INVISIBLE;
   	
	Context context;
	private List<NoteListItem> mList;
	LayoutInflater inflater;
	/**
	 * The same list given to ArrayAdapter; getView, add and remove work on it directly.
	 */
	List<NoteListItem> noteListItem;
	/**
	 * Holds only selected positions, so its size is the number selected.
	 */
	private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
   long selectListId;
		
	public NoteListViewAdapter( Context context, int resourceId, List<NoteListItem> NoteListItem )
	{
		super( context, resourceId, NoteListItem );
		this.context = context;
		this.noteListItem = NoteListItem;
		inflater = LayoutInflater.from( context );
	}

	private class ViewHolder
	{
		TextView list_id;
		TextView list_record_id;
		ImageView smile_icon;
		TextView note;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder = null;

		// A new row is inflated once and its views cached in the tag; a recycled row reuses that
		// holder, and every field is set again below so nothing from the old row stays.
		if( convertView == null )
		{
			holder = new ViewHolder();
			convertView = inflater.inflate( R.layout.notelistview_item, null );
			
			holder.list_id = ( TextView ) convertView.findViewById(R.id.textViewlist_id);
			holder.list_record_id = ( TextView ) convertView.findViewById(R.id.textViewlist_record_id);
			holder.smile_icon = ( ImageView ) convertView.findViewById(R.id.imageViewSmileIcon);
			holder.note = ( TextView ) convertView.findViewById( R.id.textViewNote );
			
			convertView.setTag( holder );
		}
		else
		{
			holder = ( ViewHolder ) convertView.getTag();
		}

		holder.list_id.setText( "List: " + String.valueOf( noteListItem.get( position ).getListId() ) );		
		// The ids stay in the row as invisible text rather than being shown.
		holder.list_id.setVisibility(INVISIBLE);
		holder.list_record_id.setText( "Record: " + String.valueOf( noteListItem.get( position ).getListRecordId() ) );		
		holder.list_record_id.setVisibility(INVISIBLE);
		
		int smile_icon_no = noteListItem.get( position ).getSmileIcon();
		// a recycled row may still have the icon hidden
		holder.smile_icon.setVisibility(VISIBLE);
		// Any number outside 1 to 12, including 0, hides the icon through the default case.
		switch(smile_icon_no){
		case 1: holder.smile_icon.setImageResource(R.drawable.m7_m_face_01);
		  break;
		case 2: holder.smile_icon.setImageResource(R.drawable.m7_m_face_02);
		  break;
		case 3: holder.smile_icon.setImageResource(R.drawable.m7_m_face_03);
		  break;
		case 4: holder.smile_icon.setImageResource(R.drawable.m7_m_face_04);
		  break;
		case 5: holder.smile_icon.setImageResource(R.drawable.m7_m_face_05);
		  break;
		case 6: holder.smile_icon.setImageResource(R.drawable.m7_m_face_06);
		  break;
		case 7: holder.smile_icon.setImageResource(R.drawable.m7_m_face_07);
		  break;	
		case 8: holder.smile_icon.setImageResource(R.drawable.m7_m_face_08);
		  break;
		case 9: holder.smile_icon.setImageResource(R.drawable.m7_m_face_09);
		  break;
		case 10: holder.smile_icon.setImageResource(R.drawable.m7_m_face_10);
		  break;
		case 11: holder.smile_icon.setImageResource(R.drawable.m7_m_face_11);
		  break;	
		case 12: holder.smile_icon.setImageResource(R.drawable.m7_m_face_12);
		  break;			
		default:
			holder.smile_icon.setVisibility(INVISIBLE);
		}		
		holder.note.setText(String.valueOf(noteListItem.get( position ).getNote()));

		RelativeLayout rlayout1 = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout3);
		// Icon 0 with empty text hides RelativeLayout3; any other case makes it visible again,
		// which a recycled row that was hidden needs.
		if((smile_icon_no==0)&&(holder.note.getText().equals(""))){
			rlayout1.setVisibility(INVISIBLE);
		}
		else if(rlayout1 != null){
			rlayout1.setVisibility(VISIBLE);
		}
		return convertView;
	}
	@Override
	public void remove(NoteListItem object) {
		// Deleted from the database by note_list_id before the list in memory changes.
		MainActivity.globeVar.record_db.deleteNote(object.note_list_id);

		noteListItem.remove(object);
		notifyDataSetChanged();
	}
	   @Override
	   public void add(NoteListItem object) {
		   noteListItem.add(object);
		   notifyDataSetChanged();
	   }   
	   public List<NoteListItem> getNoteListItem(){
		   return noteListItem;
	   }

	public void toggleSelection(int position) {
		// An unselected position becomes selected and a selected one becomes unselected.
		selectView(position, !mSelectedItemsIds.get(position));
	}

	public void removeSelection() {
		// A new map clears every selection at once.
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();  
	}

	public void selectView(int position, boolean value) {
		// false deletes the key instead of storing false, so getSelectedCount counts only selected
		// positions.
		if (value)
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return mSelectedItemsIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		// Returns the live map, so later selection changes show through it.
		return mSelectedItemsIds;
	}  	   
}
