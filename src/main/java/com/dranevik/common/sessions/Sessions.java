package com.dranevik.common.sessions;

import java.util.Iterator;
import java.util.UUID;

import javolution.util.FastMap;

public class Sessions {
	public static FastMap<String, Session> fm = new FastMap<String, Session>();
	public static int counter = 0;
	
	public Sessions() { }
	
	public static synchronized Session getSession(String sessionid, boolean create) {
		// Purging runs on the first call and then every hundredth, which spreads the expiry cost
		// across lookups.
		if(counter++ % 100 == 0) purge();

		// A null or unknown id yields null unless create is set.
		if(sessionid != null && fm.containsKey(sessionid)) {
			Session ses = fm.get(sessionid);			
			ses.touch();
			return ses;
		}
		
		if(create) {
			Session ses = new Session();
			// a new session always gets an id made here, never the one the caller presented
			ses.sessionid = UUID.randomUUID().toString();
			
			fm.put(ses.sessionid, ses);
			return ses;
		}		
		return null;
	}
	
	
	public static synchronized void purge() {
		if(fm.size() == 0 ) return;
		// a session untouched for more than 30 minutes has expired
		long oldest = System.currentTimeMillis() - 30 * 60 * 1000;
		for(Iterator<Session> it = fm.values().iterator(); it.hasNext(); ) {
			if(it.next().timestamp < oldest) it.remove();
		}
	}
}
