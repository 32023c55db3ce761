/*
 * Mutable holder for one user profile: an int id plus name, gender, birthday, unit, height,
 * weight, waist, hip and a photo path, all kept as strings. The two full constructors differ only
 * in whether the id is given. Setters and getters move each field in and out unchanged, with no
 * parsing or range checks. Measurements are strings, so any text, or null, is stored as given.
 */
package com.navdrawer.demo.simple.model;

public class User {

	/**
	 * Package-private like the other fields, so classes in this package can bypass the accessors.
	 */
	int id;
	String user_name;
	String user_gender;
	String user_birthday;
	String user_unit;
	String user_height;
	String user_weight;
	String user_waist;
	String user_hip;
	String user_photo_path;

	/**
	 * Leaves id at 0 and every string null.
	 */
	public User() {

	}

	/**
	 * id is not a parameter here, so it stays 0 until setId is called; the nine strings are taken
	 * in the same order as in the ten-argument constructor.
	 */
	public User(String user_name, String user_gender, String user_birthday, String user_unit, String user_height, String user_weight, String user_waist, String user_hip, String user_photo_path) {
		this.user_name = user_name;
		this.user_gender = user_gender;
		this.user_birthday = user_birthday;
		this.user_unit = user_unit;
		this.user_height = user_height;
		this.user_weight = user_weight;
		this.user_waist = user_waist;
		this.user_hip = user_hip;
		this.user_photo_path = user_photo_path;
	}

	public User(int id, String user_name, String user_gender, String user_birthday, String user_unit, String user_height, String user_weight, String user_waist, String user_hip, String user_photo_path) {
		// Same as the nine-argument constructor, but it also sets id first.
		this.id = id;
		this.user_name = user_name;
		this.user_gender = user_gender;
		this.user_birthday = user_birthday;
		this.user_unit = user_unit;
		this.user_height = user_height;
		this.user_weight = user_weight;
		this.user_waist = user_waist;
		this.user_hip = user_hip;
		this.user_photo_path = user_photo_path;
	}
	
	public void setId(int id){
		this.id = id;
	}
	public void setUserName(String user_name){
		this.user_name = user_name;
	}
	
	public void setUserGender(String user_gender){
		this.user_gender = user_gender;
	}
	
	public void setUserBirthday(String user_birthday){
		this.user_birthday = user_birthday;
	}
	
	public void setUserUnit(String user_unit){
		this.user_unit = user_unit;
	}
	
	public void setUserHeight(String user_height){
		this.user_height = user_height;
	}
	
	public void setUserWeight(String user_weight){
		this.user_weight = user_weight;
	}
	
	public void setUserWaist(String user_waist){
		this.user_waist = user_waist;
	}
	
	public void setUserHip(String user_hip){
		this.user_hip = user_hip;
	}
	
	public void setUserPhotoPath(String user_photo_path){
		this.user_photo_path = user_photo_path;
	}
	
	
	/**
	 * Returns 0 for a user built with the no-argument or nine-argument constructor unless setId
	 * was called.
	 */
	public int getId(){
		return this.id;
	}
	public String getUserName(){
		return this.user_name;
	}
	
	public String getUserGender(){
		return this.user_gender;
	}
	
	public String getUserBirthday(){
		return this.user_birthday;
	}
	
	public String getUserUnit(){
		return this.user_unit;
	}
	
	public String getUserHeight(){
		return this.user_height;
	}
	
	public String getUserWeight(){
		return this.user_weight;
	}
	
	public String getUserWaist(){
		return this.user_waist;
	}
	
	public String getUserHip(){
		return this.user_hip;
	}
	
	public String getUserPhotoPath(){
		return this.user_photo_path;
	}
	
	

}
