/*
 * Tests config keys, which fall back to a default when unset, and filename codes, whose lifetime
 * depends on the third argument and which are tied to the server that set them.
 */
package com.dranevik.common.mediaserver;

import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.Test;

// Runs against the MariaDB server that scripts/mariadb.sh starts on 127.0.0.1:3306.
public class mediaserverTest {

	@Test
	public void keyIsStoredAndReadBack() {
		String key = UUID.randomUUID().toString();
		assertEquals("none", mediaserver.getKey(key, "none"));
		// The apostrophe checks that the value survives the round trip through SQL.
		mediaserver.setKey(key, "it's here");
		assertEquals("it's here", mediaserver.getKey(key, "none"));
	}

	@Test
	public void filenameCodes() {
		String once = mediaserver.setFilename("svr1", "a.mp4", 0);
		assertEquals("a.mp4", mediaserver.getFilename("svr1", once));
		// With 0, the first read uses up the code and any later read gives an empty string.
		assertEquals("", mediaserver.getFilename("svr1", once));

		String kept = mediaserver.setFilename("svr1", "b.mp4", 5);
		assertEquals("b.mp4", mediaserver.getFilename("svr1", kept));
		assertEquals("b.mp4", mediaserver.getFilename("svr1", kept));
		// The code is valid only for the server that set it.
		assertEquals("", mediaserver.getFilename("svr2", kept));
	}
}
