/*
 * Runs the library end to end against a database: it stores and reads back a config key, registers
 * a filename and reads it back by its code, inserts two rows and reads them by their generated
 * ids, then creates a session and finds it again by its id.
 */
import java.sql.ResultSet;

import com.dranevik.common.database.GWDBBean;
import com.dranevik.common.mediaserver.mediaserver;
import com.dranevik.common.sessions.Session;
import com.dranevik.common.sessions.Sessions;

// Calls the library as a caller would, against the server that scripts/mariadb.sh starts.
public class Example {
	public static void main(String[] args) throws Exception {
		// The millisecond timestamp is appended to keys and filenames so each run writes values
		// that earlier runs did not.
		String run = Long.toString(System.currentTimeMillis());

		mediaserver.setKey("greeting-" + run, "hello");
		System.out.println("config key: " + mediaserver.getKey("greeting-" + run, "none"));
		// A key that was never set yields the supplied default, here "none".
		System.out.println("absent key: " + mediaserver.getKey("absent-" + run, "none"));

		String code = mediaserver.setFilename("svr1", "movie.mp4", 5);
		System.out.println("filename code " + code + ": " + mediaserver.getFilename("svr1", code));

		// Each insert returns the id generated for the new row, and those ids drive the select
		// below.
		int first = GWDBBean.sqlStaticWriteLID("insert into GWDB01_LIVE.ms_filename (server,filename) values ('example','one-" + run + "')");
		int second = GWDBBean.sqlStaticWriteLID("insert into GWDB01_LIVE.ms_filename (server,filename) values ('example','two-" + run + "')");
		System.out.println("rows written with ids " + first + " and " + second);
		ResultSet rs = GWDBBean.sqlStatic("select id,filename from GWDB01_LIVE.ms_filename where id in (" + first + "," + second + ") order by id");
		while (rs.next())
			System.out.println("row read: " + rs.getInt("id") + " " + rs.getString("filename"));
		// The shared connection is closed only after every row has been read from rs.
		GWDBBean.static_disConnect();

		Session ses = Sessions.getSession(null, true);
		ses.addObject("user", "alice");
		// Passing false only looks the id up, so found == ses shows the same object comes back.
		Session found = Sessions.getSession(ses.sessionid, false);
		System.out.println("session " + ses.sessionid + " found again: " + (found == ses) + ", user: " + found.getObject("user"));
	}
}
