/*
 * Carries one exercise record for the list. It holds list and day ids, unit and exercise type
 * numbers, name, time, distance, calories, the pulse table as one string, a smile icon number, a
 * note and the creation time, each as a public field.
 */
package com.navdrawer.demo.simple;

public class RecordListItem
{
	public long list_id;
	public long day_id;
	public int unit_type;
	public int exec_type;
	public String name;
	public String time;
	public String distance;
	public String calories;
	/**
	 * Joined with MainActivity.strSeparator; convertStringToArray splits it back into separate
	 * values.
	 */
	public String pulse_tab;
	/**
	 * openDatabase fills this and note from MainActivity's static fields, not from the record.
	 */
	public int smile_icon;
	public String note;
	public String createtime;
	
	/**
	 * Stores every argument as given; openDatabase passes the values read from each Record, in
	 * this order.
	 */
	public RecordListItem( long list_id, long day_id, int unit_type, int exec_type, String name, String time, String distance, String calories, String pulse_tab, int smile_icon, String note, String createtime)
	{
		this.list_id 	= list_id;
		this.day_id 	= day_id;
		this.unit_type 	= unit_type;
		this.exec_type 	= exec_type;
		this.name 		= name;
		this.time 		= time;
		this.distance 	= distance;
		this.calories 	= calories;
		this.pulse_tab 	= pulse_tab;
		this.smile_icon = smile_icon;
		this.note 		= note;
		this.createtime = createtime;
	}
	public String getName()
	{
		return name;
	}
	public void setName( String name )
	{
		this.name = name;
	}
	public String getTime()
	{
		return time;
	}
	public void setTime( String time )
	{
		this.time = time;
	}	
	public String getDistance()
	{
		return distance;
	}
	public void setDistance( String distance )
	{
		this.distance = distance;
	}	
	public String getCalories()
	{
		return calories;
	}
	public void setCalories( String calories )
	{
		this.calories = calories;
	}		
	public String getCreateTime()
	{
		return createtime;
	}
	public void setCreateTime( String createTime)
	{
		this.createtime = createTime;
	}		
	public long getListId()
	{
		return list_id;
	}
	public void setListId( long list_id )
	{
		this.list_id = list_id;
	}	
	
	public long getDayId()
	{
		return day_id;
	}
	public void setDayId( long day_id )
	{
		this.day_id = day_id;
	}		
	
	public int getUnitType()
	{
		return unit_type;
	}
	public void setUnitType( int unit_type )
	{
		this.unit_type = unit_type;
	}	
	
	public int getExecType()
	{
		return exec_type;
	}
	public void setExecType( int exec_type )
	{
		this.exec_type = exec_type;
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
