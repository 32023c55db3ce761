/*
 * Holds one note row for the list: its own id, the id of the record it belongs to, a smile icon
 * number and the note text, each with a plain getter and setter.
 */
package com.navdrawer.demo.simple;

public class NoteListItem
{
	public long note_list_id;
	public long list_record_id;
	/**
	 * In NoteListViewAdapter, 1 to 12 select a face image and any other value shows no icon.
	 */
	public int smile_icon;
	public String note;
	
	public NoteListItem( long note_list_id, long list_record_id, int smile_icon, String note
			)
	{
		this.note_list_id 		= note_list_id;
		this.list_record_id 	= list_record_id;
		this.smile_icon 	= smile_icon;
		this.note 			= note;
	}
	public long getListId()
	{
		return note_list_id;
	}
	public void setListId( long note_list_id )
	{
		this.note_list_id = note_list_id;
	}	
	
	public long getListRecordId()
	{
		return list_record_id;
	}
	public void setListRecordId( long list_record_id )
	{
		this.list_record_id = list_record_id;
	}	
	
	public int getSmileIcon()
	{
		return smile_icon;
	}
	public void setSmileIcon( int smile_icon )
	{
		this.smile_icon = smile_icon;
	}		
	
	public String getNote()
	{
		return note;
	}
	public void setNote( String note )
	{
		this.note = note;
	}		
	
}
