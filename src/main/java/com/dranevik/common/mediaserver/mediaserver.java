/*
 * Stores config key/value pairs and maps server-scoped random codes to filenames in database
 * tables, building SQL text with values passed through esc. setFilename hands out a new UUID code
 * that getFilename later looks up by server and code. Lookups fall back to a default or an empty
 * string when no row matches or a query fails.
 */
package com.dranevik.common.mediaserver;

import com.dranevik.common.database.GWDBBean;

import java.sql.ResultSet;
import java.util.UUID;

public class mediaserver {

	// escapes a value for use inside a single-quoted SQL string literal
	private static String esc(String s) {
		if (s == null) return null;
		return s.replace("\\", "\\\\").replace("'", "''");
	}

	public static void setKey(String key, String val) {
		// Because of insert ignore, a row that clashes with an existing unique key is skipped, not
		// replaced.
		GWDBBean.sqlStaticWrite("insert ignore into GWDB01_LIVE.ms_config (_key,_val) values ('" + esc(key) + "','" + esc(val) + "')");			
	}
	
	public static String getKey(String key, String def) {
		try {
			ResultSet rs = GWDBBean.sqlStatic("select _val from GWDB01_LIVE.ms_config where _key = '" + esc(key) + "'");
			if(!rs.next()) return def;	
			return rs.getString("_val");			
		} catch (Exception E) { E.printStackTrace(System.out); return def; }
	}

	public static String setFilename(String svr, String filename, int expire_mins) {
		// The UUID is the code the caller later passes to getFilename with the same server.
		String uuid = UUID.randomUUID().toString();
		GWDBBean.sqlStaticWrite("insert ignore into GWDB01_LIVE.ms_filename (id,server,code,filename,expires_mins,ts) values (0,'" + esc(svr) + "','" + uuid + "','" + esc(filename) + "'," + expire_mins + ",now())");
		return uuid;
	}
	
	public static String getFilename(String svr, String code) {
		try {
			ResultSet rs = GWDBBean.sqlStatic("select id,filename,expires_mins,ts from GWDB01_LIVE.ms_filename where server='" + esc(svr) + "' and code = '" + esc(code) + "'");
			if(!rs.next()) return "";	
			// A zero expires_mins makes the code single-use, so its row is deleted on the first
			// lookup.
			if(rs.getInt("expires_mins") == 0)
				GWDBBean.sqlStaticWrite(" delete from GWDB01_LIVE.ms_filename where id=" + rs.getInt("id"));			
			return rs.getString("filename");			
		} catch (Exception E) { E.printStackTrace(System.out); return ""; }
	}

	
}
