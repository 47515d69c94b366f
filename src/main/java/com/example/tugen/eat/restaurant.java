/*
 * Holds one restaurant's data in plain fields behind package-private accessors, with Finnish-named
 * methods over English-named fields; getLocation turns the stored coordinates into a Google Maps
 * LatLng. Arrays and the lunch list are stored and returned by reference, not copied.
 */
package com.example.tugen.eat;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class restaurant {
	private String name;
	private String webpage;
	private String company;
	/**
	 * Both default to 0.0 until set, so getLocation called before the setters gives the point 0,0.
	 */
	private double lat, lng;
	private String[] opens;
	private String[] closes;
	private String[] lunchbegins;
	private String[] lunchends;
	private String adress;
	private boolean kela;
	/**
	 * The inner lists are raw, so their element types are unchecked; getLunches and getLounaat
	 * return this same list.
	 */
	private ArrayList<ArrayList> lunches;
	String url;

	public ArrayList<ArrayList> getLunches() {
		return lunches;
	}

	/*Sisäinen nimi: name
	Tyyppi: String
	Käyttö/tarkoitus: Mahdollistaa ravintolan nimen selvittäminen
	Säätö/validointi: Ei rajoituksia*/
	String getName(){
		return this.name;
	}

	void setName(String ravintolanNimi){
		this.name = ravintolanNimi;
	}

	String getCompany(){
		return this.company;
	}
	
	void setCompany(String yhtio){
		company = yhtio;
	}

	double getLat(){
		return this.lat;
	}

	void setLat(double lat){
		this.lat = lat;
	}

	double getLng(){
		return this.lng;
	}

	void setLng(double lng){
		this.lng = lng;
	}

	String[] getOpens(){
		return this.opens;
	}

	void setOpens(String[] avautuu){
		opens = avautuu;
	}

	private String[] getCloses(){
		return this.closes;
	}

	private void setCloses(String[] sulkeutuu){
		closes = sulkeutuu;
	}

	/**
	 * A new LatLng is built on each call, so changes made through setLat or setLng show up only in
	 * later calls.
	 */
	public LatLng getLocation(){
		return new LatLng(lat,lng);
	}

	String[] getLounasAlkaa() {return this.lunchbegins;}
	void setLounasAlkaa(String[] lounasAlkaa){this.lunchbegins = lounasAlkaa;}
	String[] getLounasLoppuu(){return this.lunchends;}
	void setLounasLoppuu(String[] lounasLoppuu){this.lunchends = lounasLoppuu;}

	boolean isKelatuki(){return this.kela;}
	void setKelatuki(boolean kelatuki){this.kela = kelatuki;}

	private ArrayList<ArrayList> getLounaat(){ return  this.lunches;}
	void setLounaat(ArrayList<ArrayList> lounaat){this.lunches = lounaat;}

	
}
