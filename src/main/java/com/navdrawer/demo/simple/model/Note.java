/*
 * Mutable holder for one note: its text, an int icon value and two long ids, all moved through
 * plain getters and setters with no checks.
 */
package com.navdrawer.demo.simple.model;

public class Note {
	
	long note_list_id;
	long record_list_id;
	int smile_icon;
	String note;
	
	/**
	 * Leaves every field at its default: both ids and the icon are 0 and the note is null.
	 */
	public Note(){
		
	}
	
	// Note Constructor
	public Note(long record_list_id, int smile_icon, String note){
		// note_list_id is not a parameter here, so it stays 0 until setNoteListId is called.
		this.record_list_id = record_list_id;
		this.smile_icon = smile_icon;
		this.note = note;
	}
	
	public void setNoteListId(long note_list_id){
		this.note_list_id = note_list_id;
	}
	
	public void setRecordListId(long record_list_id){
		this.record_list_id = record_list_id;
	}
	
	public void setSmileIcon(int smile_icon){
		this.smile_icon = smile_icon;
	}
	
	public void setNote(String note){
		this.note = note;
	}
	
	public long getNoteListId(){
		return this.note_list_id;
	}
	
	public long getRecordListId(){
		return this.record_list_id;
	}
	
	public int getSmileIcon(){
		return this.smile_icon;
	}
	
	public String getNote(){
		return this.note;
	}
	
	

}
