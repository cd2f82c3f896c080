/*
 * Tests the Sessions registry: creating sessions and finding them by id, keeping objects in a
 * session, creating sessions from several threads at once, and purging sessions that have expired.
 */
package com.dranevik.common.sessions;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

public class SessionsTest {

	@Test
	public void sessionsAreMadeAndFound() {
		String id = UUID.randomUUID().toString();
		// An unknown id with false gives null.
		assertNull(Sessions.getSession(id, false));
		// an unknown id that the caller presents is not taken over
		Session named = Sessions.getSession(id, true);
		assertNotEquals(id, named.sessionid);
		assertNull(Sessions.getSession(id, false));
		assertSame(named, Sessions.getSession(named.sessionid, false));

		Session random = Sessions.getSession(null, true);
		// 36 characters is the length of a UUID string.
		assertEquals(36, random.sessionid.length());
		assertSame(random, Sessions.getSession(random.sessionid, false));
	}

	@Test
	public void concurrentCallsLoseNoSession() throws InterruptedException {
		final List<Session> made = Collections.synchronizedList(new ArrayList<Session>());
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			// Four threads making 500 sessions each give 2000, and every one must be found again
			// by its id.
			threads[t] = new Thread(() -> { for (int i = 0; i < 500; i++) made.add(Sessions.getSession(null, true)); });
			threads[t].start();
		}
		for (Thread thread : threads) thread.join();
		assertEquals(2000, made.size());
		for (Session ses : made) assertSame(ses, Sessions.getSession(ses.sessionid, false));
	}

	@Test
	public void objectsAreKeptInTheSession() {
		Session ses = Sessions.getSession(null, true);
		assertNull(ses.getObject("list"));
		// Given a class, getObject creates an instance when the name is absent, stores it and then
		// returns that same object.
		Object list = ses.getObject("list", ArrayList.class);
		assertTrue(list instanceof ArrayList);
		assertSame(list, ses.getObject("list", ArrayList.class));
		assertSame(list, ses.getObject("list"));

		ses.addObject("name", "x");
		assertEquals("x", ses.getObject("name"));
		// addNewObject overwrites the existing value and returns the new one.
		assertEquals("y", ses.addNewObject("name", "y"));
		assertEquals("y", ses.getObject("name"));
	}

	@Test
	public void expiredSessionsArePurgedEveryHundredCalls() {
		Session old = Sessions.getSession(null, true);
		Session fresh = Sessions.getSession(null, true);
		// Moving the timestamp back 31 minutes makes this session count as expired.
		old.timestamp -= 31 * 60 * 1000;

		// Starting the counter at 1, the 99 calls below leave the expired session in place, and
		// the 100th call purges it.
		Sessions.counter = 1;
		for (int i = 1; i < 100; i++) Sessions.getSession(null, false);
		assertTrue(Sessions.fm.containsKey(old.sessionid));

		Sessions.getSession(null, false);
		assertFalse(Sessions.fm.containsKey(old.sessionid));
		// The fresh session is not expired, so it survives the purge.
		assertSame(fresh, Sessions.getSession(fresh.sessionid, false));
	}
}
