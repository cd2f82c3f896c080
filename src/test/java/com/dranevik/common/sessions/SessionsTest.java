package com.dranevik.common.sessions;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.UUID;

import org.junit.Test;

public class SessionsTest {

	@Test
	public void sessionsAreMadeAndFound() {
		String id = UUID.randomUUID().toString();
		assertNull(Sessions.getSession(id, false));
		Session named = Sessions.getSession(id, true);
		assertEquals(id, named.sessionid);
		assertSame(named, Sessions.getSession(id, false));

		Session random = Sessions.getSession(null, true);
		assertEquals(36, random.sessionid.length());
		assertSame(random, Sessions.getSession(random.sessionid, false));
	}

	@Test
	public void objectsAreKeptInTheSession() {
		Session ses = Sessions.getSession(null, true);
		assertNull(ses.getObject("list"));
		Object list = ses.getObject("list", ArrayList.class);
		assertTrue(list instanceof ArrayList);
		assertSame(list, ses.getObject("list", ArrayList.class));
		assertSame(list, ses.getObject("list"));

		ses.addObject("name", "x");
		assertEquals("x", ses.getObject("name"));
		assertEquals("y", ses.addNewObject("name", "y"));
		assertEquals("y", ses.getObject("name"));
	}

	@Test
	public void expiredSessionsArePurgedEveryHundredCalls() {
		Session old = Sessions.getSession(null, true);
		Session fresh = Sessions.getSession(null, true);
		old.timestamp -= 31 * 60 * 1000;

		Sessions.counter = 1;
		for (int i = 1; i < 100; i++) Sessions.getSession(null, false);
		assertTrue(Sessions.fm.containsKey(old.sessionid));

		Sessions.getSession(null, false);
		assertFalse(Sessions.fm.containsKey(old.sessionid));
		assertSame(fresh, Sessions.getSession(fresh.sessionid, false));
	}
}
