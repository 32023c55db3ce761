/*
 * Mutable holder for one record with two long ids, two int type codes, and a name, time, distance,
 * calories and created_at kept as text. It also holds two table strings, each paired with an int
 * amount. Values enter through the eleven-argument constructor or the setters and leave through
 * matching getters. Nothing parses, checks or links the fields, so any string, including null, is
 * stored as given.
 */
package com.navdrawer.demo.simple.model;

public class Record {
	
	/**
	 * Fields are package-private, so other classes in this package can read or write them directly
	 * without the setters.
	 */
	long list_id;
	long day_id;
	int unit_type;
	int exec_type;
	String name;
	String time;
	String distance;
	String calories;
	String peace_table;
	int peace_amount;
	String pulse_table;
	int pulse_amount;
	String created_at;
	
	/**
	 * Leaves the ids, types and amounts at 0 and every string null.
	 */
	public Record(){
		
	}
	// Record Constructor
	public Record(long day_id, int unit_type, int exec_type, String name, String time, String distance, String calories, String peace_table, int peace_amount, String pulse_table, int pulse_amount){
		// list_id and created_at are not parameters here, so they stay 0 and null until setListId
		// and setCreatedAt are called.
		this.day_id = day_id;
		this.unit_type = unit_type;
		this.exec_type = exec_type;
		this.name = name;
		this.time = time;
		this.distance = distance;
		this.calories = calories;
		this.peace_table = peace_table;
		this.peace_amount = peace_amount;
		this.pulse_table = pulse_table;
		this.pulse_amount = pulse_amount;
	}
	
	
	
	public void setListId(long list_id){
		this.list_id = list_id;
	}
	
	public void setDayId(long day_id){
		this.day_id = day_id;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setTime(String time){
		this.time = time;
	}
	
	public void setDistance(String distance){
		this.distance = distance;
	}
	
	public void setCalories(String calories){
		this.calories = calories;
	}
	
	public void setCreatedAt(String created_at){
		this.created_at = created_at;
	}
	
	public void setPeaceTable(String peace_table){
		this.peace_table = peace_table;
	}
	
	public void setPeaceAmount(int peace_amount){
		this.peace_amount = peace_amount;
	}
	
	public void setPulseTable(String pulse_table){
		this.pulse_table = pulse_table;
	}
	
	public void setPulseAmount(int pulse_amount){
		this.pulse_amount = pulse_amount;
	}
	
	public void setUnitType(int unit_type){
		this.unit_type = unit_type;
	}
	
	public void setExecType(int exec_type){
		this.exec_type = exec_type;
	}
	
	
	
	
	public long getListId(){
		return this.list_id;
	}
	
	public long getDayId(){
		return this.day_id;
	}
	
	public String getName(){
		return this.name;
	}
	
	public String getTime(){
		return this.time;
	}
	
	public String getDistance(){
		return this.distance;
	}
	
	public String getCalories(){
		return this.calories;
	}
	
	public String getCreatedAt(){
		return this.created_at;
	}
	
	/**
	 * Returns the stored string as is; each table and its amount are separate fields, and nothing
	 * keeps them consistent.
	 */
	public String getPeaceTable(){
		return this.peace_table;
	}
	
	public int getPeaceAmount(){
		return this.peace_amount;
	}
	
	public String getPulseTable(){
		return this.pulse_table;
	}
	
	public int getPulseAmount(){
		return this.pulse_amount;
	}
	
	public int getUnitType(){
		return this.unit_type;
	}
	
	public int getExecType(){
		return this.exec_type;
	}
	
}
