/*
 * Holds one session's objects by name and refreshes timestamp on every access, so idle time can be
 * measured from the last use.
 */
package com.dranevik.common.sessions;

import javolution.util.FastMap;

public class Session {
	public long timestamp = 0;
	public String sessionid = "";
	public FastMap<String, Object> fm = new FastMap<String, Object>();
	
	public Session() {
		touch();
	}
	
	public Object getObject(String OB, Class CLA) {
		touch();
		// On a missing, blank or null key, a new instance is made through the no-arg constructor
		// and stored, so later calls get that same object; null is returned if it can't be made.
		if(fm == null || fm.size() == 0 || OB == null || OB.trim().length() == 0 || !fm.containsKey(OB)) {
			try { fm.put(OB, CLA.newInstance()); 
			} catch (InstantiationException E) { 
				E.printStackTrace(); 
				return null; 
			} catch (IllegalAccessException E) {
				E.printStackTrace(); 
				return null; 
			}
		}
		return fm.get(OB);
	}
	
	public Object getObject(String OB) {
		touch();
		// Unlike the two-argument form, a missing key yields null and nothing is created.
		if(fm == null || fm.size() == 0 || OB == null || OB.trim().length() == 0 || !fm.containsKey(OB)) {
			return null;
		}
		return fm.get(OB);
	}
	
	public Object addNewObject(String OB, Object OBJ) {
		touch();
		fm.put(OB, OBJ);
		return OBJ;
	}
	
	public void addObject(String OB, Object OBJ) {
		touch();
		fm.put(OB, OBJ);
	}
	
	public void touch() {
		timestamp = System.currentTimeMillis();
	}

}
