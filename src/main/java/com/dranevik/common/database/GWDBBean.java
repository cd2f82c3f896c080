/*
 * Runs SQL against a MySQL database through JDBC, using a URL, driver class, user and password
 * held both per instance and in static fields, with one shared URL postfix appended to every URL.
 * Instance use runs connect, or sql (which connects itself and stores any result in the public rs
 * field), then next to step through rs, then disConnect. Each static helper loads the driver and
 * either reuses the shared connection con1 through static_connect or opens a connection for that
 * one statement and closes it in its cleanup. Most methods catch failures, print them, and report
 * them as null, false, an error message or a negative code.
 */
package com.dranevik.common.database;

import gwdb.gwUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Because the class is final, the protected members are reachable only from classes in this
 * package, never from subclasses.
 */
public final class GWDBBean
{
	/**
	 * beantype is appended to the database name in the default URLs and to every printed message
	 * prefix, so the default database is GWDB01_LIVE.
	 */
	protected static String beantype = "_LIVE";
	protected static String beantypeLower = "live";
	static boolean test = false;
	/**
	 * These driver properties are joined with '&' and end in '&', so defaultUrlPostfix can append
	 * further pairs directly after them.
	 */
	static String extraConnect = "characterEncoding=utf8&useUnicode=true&useOldUTF8Behavior=false&";
    protected static String version = "20080326:0758";
    /**
     * url is built once, when the instance is created, so a later change to beantype does not
     * alter it.
     */
    protected String url = "jdbc:mysql://localhost:3306/GWDB01"+beantype;
    /**
     * Every static helper uses _url, and the IP and DB variants derive their URL from it by text
     * replacement, so both search texts must stay in it.
     */
    protected static String _url = "jdbc:mysql://localhost:3306/GWDB01"+beantype;
    protected static String defaultUrlPostfix = "?"+extraConnect+"holdResultsOpenOverStatementClose=true&useServerPrepStmts=false&zeroDateTimeBehavior=convertToNull";
    /**
     * Instance and static connections share urlPostfix, so a setPF call changes every connection
     * opened afterwards, in every instance.
     */
    protected static String urlPostfix = defaultUrlPostfix;
    protected String driver = "com.mysql.jdbc.Driver";
    protected static String _driver = "com.mysql.jdbc.Driver";
    protected String userId = "root";
    protected static String _userId = "root";
    protected String password = "CHANGE_ME";
    protected static String _password = "CHANGE_ME";
    /**
     * Each connect call assigns con, and sql calls connect, so every sql call puts a new
     * connection here.
     */
    protected Connection con;
    /**
     * static_connect opens con1 on first use, sqlStatic(String) and sqlStaticWriteDevBulk use it,
     * and only static_disConnect closes it.
     */
    protected static Connection con1;
    /**
     * No code in this class assigns conlog, so it stays null unless it is set from within the
     * package, and static_disConnect_log then reports a NullPointerException.
     */
    protected static Connection conlog;
    /**
     * sql sets rs when its statement yields rows and nulls it on an SQLException; a statement that
     * returns an update count leaves the previous value in place.
     */
    public ResultSet rs = null;

    /**
     * These setters affect only this instance's connect; the static helpers read the underscored
     * static fields instead.
     */
    public void setDriver (String newDriver)
    {
    	driver = newDriver;         	                    
    }
    
    public void setUrl (String newUrl) 
	{   	
    	url = newUrl;          	                    
    }
    
    public void setUserId (String newUserId) 
	{   	
    	userId = newUserId;          	                    
    }
    
    public void setPassword (String newPassword) 
	{   	
    	password = newPassword;          	                    
    }
    
    /**
     * A shared connection that is already open keeps the postfix it was opened with, because
     * static_connect reuses con1 while it is open.
     */
    public static void setPF (String newPF)
	{
		urlPostfix = newPF;                        			
	}
	
	/**
	 * Restores the default postfix, including the character-encoding properties, for connections
	 * opened afterwards.
	 */
	public static void setPF ()
	{
		urlPostfix = defaultUrlPostfix;                        			
	}
    
    public String getDriver ()
   	{
       	return driver;          	                    
    }
    
    public String getUrl ()
	{   	
       	return url;          	                    
    }
    
    public String getUserId ()
	{   	
       	return userId;          	                    
    }
    
    public String getPassword ()
	{   	
       	return password;          	                    
    }
    
    //LOGGING DISABLED
    public static void log (String message)
    {    	
    	// Every message passed here is dropped, so success messages never appear; failures still
    	// reach System.out through elog.
    	return;
    }

    /**
     * Messages go to standard output; the Silent variants write to System.err directly instead.
     */
    public static void elog (String message)
    {
    	System.out.println(message);
    }
    
    /**
     * If opening fails, con1 keeps its old value, possibly null, and the caller's next
     * con1.createStatement then throws a NullPointerException, which its Exception handler
     * catches.
     */
    public static void static_connect ()
    {	
        try 
        {
        	// reuse the shared connection while it is still open
        	if ((con1 == null) || con1.isClosed())
        	{
				// Loading and instantiating the driver class registers it with DriverManager
				// before the connection lookup that follows.
				Class.forName (_driver).newInstance ();
				// The connection uses _url plus the current urlPostfix with the static
				// credentials, not the instance setters' values.
				con1 = DriverManager.getConnection (_url+urlPostfix, _userId, _password);
				log("GWDBBEAN"+beantype+"("+version+") : static_connect1 :Connected");
        	}
        }
        catch (Exception ex) 
        {
        	elog("GWDBBEAN"+beantype+"("+version+") : static_connect1 :Error Message "+ex.getMessage ());
            ex.printStackTrace (System.out);
        }	
    }
    
    /**
     * After close, con1 reports closed, so the next static_connect opens a fresh connection; if
     * con1 was never opened, the NullPointerException is caught and printed.
     */
    public static void static_disConnect ()
    {	
       	try 
		{
       		con1.close (); 
			log("GWDBBEAN"+beantype+"("+version+") : static_connect1 :Disconnected");
		}
    	catch (Exception ex) 
    	{
    		elog("GWDBBEAN"+beantype+"("+version+") : static_disConnect :Error Message "+ex.getMessage ());
    		ex.printStackTrace (System.out);
		}
    }

    public static void static_disConnect_log ()
    {	
       	try 
		{
       		conlog.close (); 
			log("GWDBBEAN"+beantype+"("+version+") : static_disConnect_log :Disconnected");
		}
    	catch (Exception ex) 
    	{
    		elog("GWDBBEAN"+beantype+"("+version+") : static_disConnect_log :Error Message "+ex.getMessage ());
    		ex.printStackTrace (System.out);
		}
    }
    
    /**
     * The setters must be called before this to take effect; if this fails, con keeps its previous
     * value.
     */
    public void connect ()
    {	
		try 
		{
		    Class.forName (driver).newInstance ();
			con = DriverManager.getConnection (url+urlPostfix, userId, password);
		}
		catch (Exception ex) 
		{
		  	elog("GWDBBEAN"+beantype+"("+version+") : connect :Error Message "+ex.getMessage ());
		   	ex.printStackTrace (System.out);
		}
    }
    
    /**
     * Call this only after finishing with rs, because rs was produced over this connection.
     */
    public void disConnect ()
    {	
		try 
		{
		    con.close (); 
		}	  			  
		catch (Exception ex) 
		{
		  	elog("GWDBBEAN"+beantype+"("+version+") : disConnect :Error Message "+ex.getMessage ());
		   	ex.printStackTrace (System.out);
		}
    }
    
    /**
     * Each call opens its own connection through connect and never closes the Statement here, so
     * rs stays readable until disConnect.
     */
    public void sql (String STATEMENT)
    {		
		connect ();
		
		try 
		{	
			Statement stmt = con.createStatement (); 
			// With escape processing off, JDBC escape syntax such as {fn ...} or {d '...'} reaches
			// the server unchanged, so statements must use native MySQL syntax; every helper below
			// does the same.
			stmt.setEscapeProcessing (false);
			
	 		// execute returns true only when the first result is a row set; an INSERT or UPDATE
	 		// returns false and leaves rs unchanged.
	 		if (stmt.execute (STATEMENT))
	 		{
	 			rs = stmt.getResultSet();
	 		}
	 		
			log("GWDBBEAN"+beantype+"("+version+") STATEMENT : "+STATEMENT+"\n"+"------------------END-------------------------");
		}				
		catch (SQLException ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATEMENT : "+STATEMENT+"\n"+"------------------ERROR-----------------------");
		    elog("GWDBBEAN"+beantype+"("+version+") : sql : SQLException: " + ex.getMessage ());
		    elog("GWDBBEAN"+beantype+"("+version+") : sql : SQLState: " + ex.getSQLState ());
		    elog("GWDBBEAN"+beantype+"("+version+") : sql : VendorError: " + ex.getErrorCode ());
				    	
		   	ex.printStackTrace(System.out);
		   	// rs must not keep the rows of an earlier query
		   	rs = null;
		}
	}
	
	/**
	 * Runs a row-returning query on the shared connection and returns its ResultSet, or null on
	 * any failure.
	 */
	public static ResultSet sqlStatic (String STATEMENT)
    {		
		ResultSet _retval = null;
		Statement _stmt = null;
		
		// This outer catch swallows anything the inner handlers miss, such as an Error, without
		// printing, and leaves _retval null.
		try
		{
			try 
			{	
				// If static_connect failed, con1 may still be null, and createStatement then
				// throws a NullPointerException handled by the Exception branch below.
				static_connect ();
	 			_stmt = con1.createStatement (); 
				_stmt.setEscapeProcessing (false);				
				// executeQuery accepts only row-returning statements; a write throws SQLException
				// here, so writes belong in the sqlStaticWrite family.
				_retval = _stmt.executeQuery(STATEMENT);
				log("GWDBBEAN"+beantype+"("+version+") STATIC STATEMENT : "+STATEMENT+"\n"+"------------------------END-------------------------");
			}				
			catch (SQLException ex) 
			{	
				elog("GWDBBEAN"+beantype+"("+version+") STATIC : sql : SQLException: " + ex.getMessage ());
				elog("GWDBBEAN"+beantype+"("+version+") STATIC : sql : SQLState: " + ex.getSQLState ());
				elog("GWDBBEAN"+beantype+"("+version+") STATIC : sql : VendorError: " + ex.getErrorCode ());
							    	
				ex.printStackTrace (System.out);
			}
			catch (Exception ex) 
			{	
				elog("GWDBBEAN"+beantype+"("+version+") STATIC : sql : Exception: " + ex.getMessage ());
							    	
				ex.printStackTrace (System.out);
			}
		}
		catch (Throwable e)
		{
		}
		
		// JDBC closes a statement's ResultSet along with it; reading _retval afterwards relies on
		// the holdResultsOpenOverStatementClose=true property in the default postfix, which a
		// postfix set through setPF(String) may drop.
		if (_stmt != null)
		{
			try
			{
				_stmt.close();
			}
			catch (Exception e)
			{
		
			}
			
			_stmt = null;
		}
		
		return _retval;
	}
	
	/**
	 * Works like sqlStatic(String), but on a connection opened only for this call to the given
	 * host and database.
	 */
	public static ResultSet sqlStatic (String IP, String DB, String STATEMENT)
    {		
		Connection _con = null;
		ResultSet _retval = null;
		Statement _stmt = null;
		
		try
		{
			try 
			{	
				Class.forName (_driver).newInstance ();
				
				String __url = _url;
				
				// point the default URL at the given host and database
				__url = gwUtils.replace (__url, "localhost", IP);
				// With the default beantype the search text is GWDB01_LIVE, so DB must be a
				// complete database name; the port 3306 and the postfix are kept.
				__url = gwUtils.replace (__url, "GWDB01"+beantype, DB);
				
				_con = DriverManager.getConnection (__url+urlPostfix, _userId, _password);
				log("GWDBBEAN"+beantype+"("+version+") : static_connect_to_"+IP+" :Connected");
				
				_stmt = _con.createStatement (); 
				_stmt.setEscapeProcessing (false);				
				_retval = _stmt.executeQuery(STATEMENT);
				log("GWDBBEAN"+beantype+"("+version+") STATIC STATEMENT from "+IP+": "+STATEMENT+"\n"+"------------------------END-------------------------");
			}				
			catch (SQLException ex) 
			{	
				elog("GWDBBEAN"+beantype+"("+version+") STATIC from "+IP+": sql : SQLException: " + ex.getMessage ());
				elog("GWDBBEAN"+beantype+"("+version+") STATIC from "+IP+": sql : SQLState: " + ex.getSQLState ());
				elog("GWDBBEAN"+beantype+"("+version+") STATIC from "+IP+": sql : VendorError: " + ex.getErrorCode ());
							    	
				ex.printStackTrace (System.out);
			}
			catch (Exception ex) 
			{	
				elog("GWDBBEAN"+beantype+"("+version+") STATIC from "+IP+": sql : Exception: " + ex.getMessage ());
							    	
				ex.printStackTrace (System.out);
			}
		}
		catch (Throwable e)
		{
		}
		
		if (_stmt != null)
		{
			try
			{
				_stmt.close();
			}
			catch (Exception e)
			{
		
			}
			
			_stmt = null;
		}
		if (_con != null)
		{
			try
			{
				_con.close();
			}
			catch (Exception e)
			{
		
			}
			
			_con = null;
		}
		
		return _retval;
	}
	
	/**
	 * Opens its own connection to _url, makes no log calls, and prints errors to System.err; only
	 * the connection is closed afterwards, not the statement.
	 */
	public static ResultSet sqlStaticSilent (String STATEMENT)
    {		
		Connection _con = null;
		ResultSet _retval = null;
		Statement _stmt = null;
		
		try
		{
			try 
			{	
				Class.forName (_driver).newInstance ();
				_con = DriverManager.getConnection (_url+urlPostfix, _userId, _password);
				_stmt = _con.createStatement (); 
	
				_stmt.setEscapeProcessing (false);				
				_retval = _stmt.executeQuery(STATEMENT);
			}				
			catch (SQLException ex) 
			{	
				System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC : sql : SQLException: " + ex.getMessage ());
				System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC : sql : SQLState: " + ex.getSQLState ());
				System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC : sql : VendorError: " + ex.getErrorCode ());
							    	
				ex.printStackTrace (System.err);
			}
			catch (Exception ex) 
			{	
				System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC : sql : Exception: " + ex.getMessage ());
							    	
				ex.printStackTrace (System.err);
			}
		}
		catch (Throwable e)
		{
		}
		
		if (_con != null)
		{
			try
			{
				_con.close();
			}
			catch (Exception e)
			{
		
			}
			
			_con = null;
		}
		
		return _retval;
	}

	/**
	 * Returns true exactly when sqlStaticWriteDev returned null.
	 */
	public static boolean sqlStaticWrite (String STATEMENT)
	{
		String error = sqlStaticWriteDev(STATEMENT);

		if (error == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Runs any statement on a connection opened for this call and returns null on success or the
	 * exception's message on failure; the finally block closes the statement and connection on
	 * both paths.
	 */
	public static String sqlStaticWriteDev (String STATEMENT)
    {		
		String retval = null;
		Connection _con = null;
		Statement _stmt = null;
		
		try 
		{	
			Class.forName (_driver).newInstance ();
			_con = DriverManager.getConnection (_url+urlPostfix, _userId, _password);
			_stmt = _con.createStatement (); 
			_stmt.setEscapeProcessing (false);				
			// execute accepts statements with or without rows, and its boolean and any result are
			// ignored, so this suits INSERT, UPDATE, DELETE and DDL.
			_stmt.execute(STATEMENT);
			log("GWDBBEAN"+beantype+"("+version+") STATIC WRITE STATEMENT : "+STATEMENT+"\n"+"------------------------END-------------------------");
		}				
		catch (SQLException ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE STATEMENT : "+STATEMENT+"\n"+"------------------------ERROR-----------------------");
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : SQLException: " + ex.getMessage ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : SQLState: " + ex.getSQLState ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : VendorError: " + ex.getErrorCode ());
			ex.printStackTrace (System.out);
			
			retval = ex.getMessage();
		}
		catch (Exception ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : Exception: " + ex.getMessage ());
			ex.printStackTrace (System.out);
			
			retval = ex.getMessage();
		}
		finally
		{
			if (_stmt != null)
			{
				try
				{
					_stmt.close();
				}
				catch (Exception e)
				{
			
				}
				
				_stmt = null;
			}
			if (_con != null)
			{
				try
				{
					_con.close();
				}
				catch (Exception e)
				{
			
				}
				
				_con = null;
			}
		}
		
		return retval;
	}

	/**
	 * Unlike the one-argument sqlStaticWrite, this returns the error message itself (null on
	 * success), targeting the given host and database.
	 */
	public static String sqlStaticWrite (String IP, String DB, String STATEMENT)
    {		
		String retval = null;
		Connection _con = null;
		Statement _stmt = null;
		
		try 
		{	
			Class.forName (_driver).newInstance ();
			
			String __url = _url;
				
			// point the default URL at the given host and database
			__url = gwUtils.replace (__url, "localhost", IP);
			__url = gwUtils.replace (__url, "GWDB01"+beantype, DB);
			
			_con = DriverManager.getConnection (__url+urlPostfix, _userId, _password);
			_stmt = _con.createStatement (); 
			_stmt.setEscapeProcessing (false);				
			_stmt.execute(STATEMENT);
			log("GWDBBEAN"+beantype+"("+version+") STATIC WRITE STATEMENT from IP "+IP+": "+STATEMENT+"\n"+"------------------------END-------------------------");
		}				
		catch (SQLException ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE STATEMENT from IP "+IP+": "+STATEMENT+"\n"+"------------------------ERROR-----------------------");
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE from IP "+IP+": sql : SQLException: " + ex.getMessage ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE from IP "+IP+": sql : SQLState: " + ex.getSQLState ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE from IP "+IP+": sql : VendorError: " + ex.getErrorCode ());
			ex.printStackTrace (System.out);
			
			retval = ex.getMessage();
		}
		catch (Exception ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE from IP "+IP+": sql : Exception: " + ex.getMessage ());
			ex.printStackTrace (System.out);
			
			retval = ex.getMessage();
		}
		finally
		{
			if (_stmt != null)
			{
				try
				{
					_stmt.close();
				}
				catch (Exception e)
				{
			
				}
				
				_stmt = null;
			}
			if (_con != null)
			{
				try
				{
					_con.close();
				}
				catch (Exception e)
				{
			
				}
				
				_con = null;
			}
		}
		
		return retval;
	}

	/**
	 * Returns true exactly when sqlStaticWriteDevBulk returned null.
	 */
	public static boolean sqlStaticWriteBulk (String STATEMENT)
	{
		String error = sqlStaticWriteDevBulk(STATEMENT);

		if (error == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Reuses the shared con1 instead of opening a connection per statement, which suits long runs
	 * of writes; call static_disConnect after the last one.
	 */
	public static String sqlStaticWriteDevBulk (String STATEMENT)
    {		
		String retval = null;
		Statement _stmt = null;
		
		try 
		{	
			static_connect ();
			_stmt = con1.createStatement (); 
			_stmt.setEscapeProcessing (false);				
			_stmt.execute(STATEMENT);
			log("GWDBBEAN"+beantype+"("+version+") STATIC WRITE BULK STATEMENT : "+STATEMENT+"\n"+"------------------------END-------------------------");
		}				
		catch (SQLException ex) 
		{	
			// The failing statement's text goes through log and is dropped, so only the message,
			// SQL state and vendor code are printed.
			log("GWDBBEAN"+beantype+"("+version+") STATIC WRITE BULK STATEMENT : "+STATEMENT+"\n"+"------------------------ERROR-----------------------");
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE BULK : sql : SQLException: " + ex.getMessage ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE BULK : sql : SQLState: " + ex.getSQLState ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE BULK : sql : VendorError: " + ex.getErrorCode ());
			ex.printStackTrace (System.out);
			
			retval = ex.getMessage();
		}
		catch (Exception ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE BULK : sql : Exception: " + ex.getMessage ());
			ex.printStackTrace (System.out);
			
			// an exception without a message, such as the NullPointerException when con1 could not
			// be opened, must still be reported as an error and not as null
			retval = ex.getMessage() == null ? ex.toString() : ex.getMessage();
		}
		finally
		{
			// the shared connection stays open; close it with static_disConnect ()
			if (_stmt != null)
			{
				try
				{
					_stmt.close();
				}
				catch (Exception e)
				{
			
				}
				
				_stmt = null;
			}
		}
		
		return retval;
	}

	/**
	 * Returns true on success and false on any caught failure; nothing is printed on success, and
	 * errors go to System.err.
	 */
	public static boolean sqlStaticWriteSilent (String STATEMENT)
    {		
		boolean retval = true;
		
		Connection _con = null;
		Statement _stmt = null;
		
		try 
		{	
			Class.forName (_driver).newInstance ();
			_con = DriverManager.getConnection (_url+urlPostfix, _userId, _password);
			_stmt = _con.createStatement (); 
			_stmt.setEscapeProcessing (false);				
			_stmt.execute(STATEMENT);
		}				
		catch (SQLException ex) 
		{	
			System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC WRITE STATEMENT : "+STATEMENT+"\n"+"------------------------ERROR-----------------------");
			System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : SQLException: " + ex.getMessage ());
			System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : SQLState: " + ex.getSQLState ());
			System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : VendorError: " + ex.getErrorCode ());
			ex.printStackTrace(System.err);
			
			retval = false;
		}
		catch (Exception ex) 
		{	
			System.err.println("GWDBBEAN"+beantype+"("+version+") STATIC WRITE : sql : Exception: " + ex.getMessage ());
			ex.printStackTrace (System.err);
			
			retval = false;
		}
		finally
		{
			if (_stmt != null)
			{
				try
				{
					_stmt.close();
				}
				catch (Exception e)
				{
			
				}
				
				_stmt = null;
			}
			if (_con != null)
			{
				try
				{
					_con.close();
				}
				catch (Exception e)
				{
			
				}
				
				_con = null;
			}
		}
		
		return retval;
	}

	//returns Last Insert ID
	public static int sqlStaticWriteLID(String STATEMENT)
	{
		// -1 means the statement ran but produced no generated key (for example an UPDATE, or an
		// insert into a table without an auto-increment column), -2 means an SQLException, -3
		// means another exception; otherwise the first generated key is returned.
		int retval = -1;
		
		Connection _con = null;
		ResultSet _retval = null;
		Statement _stmt = null;
		
		try 
		{	
			Class.forName (_driver).newInstance ();
			_con = DriverManager.getConnection (_url+urlPostfix, _userId, _password);
			
			_stmt = _con.createStatement (); 
			
			_stmt.setEscapeProcessing (false);				
			// executeUpdate rejects row-returning statements, so a SELECT ends as -2.
			_stmt.executeUpdate (STATEMENT, Statement.RETURN_GENERATED_KEYS);
			
			_retval = _stmt.getGeneratedKeys ();
			    
			if (_retval.next ()) 
			{
			     // For a multi-row INSERT only the first key is read, because next is called once.
			     retval = _retval.getInt (1);
			}
			
			log("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID STATEMENT : "+STATEMENT+"\n"+"------------------------END-------------------------");
		}				
		catch (SQLException ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID STATEMENT : "+STATEMENT+"\n"+"------------------------ERROR-----------------------");
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID : sql : SQLException: " + ex.getMessage ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID : sql : SQLState: " + ex.getSQLState ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID : sql : VendorError: " + ex.getErrorCode ());
			ex.printStackTrace (System.out);
			
			retval = -2;
		}
		catch (Exception ex) 
		{
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID : sql : Exception: " + ex.getMessage ());
			ex.printStackTrace (System.out);
			
			retval = -3;
		}
		finally
		{
			if (_stmt != null)
			{
				try
				{
					_stmt.close();
				}
				catch (Exception e)
				{
			
				}
				
				_stmt = null;
			}
			if (_con != null)
			{
				try
				{
					_con.close();
				}
				catch (Exception e)
				{
			
				}
				
				_con = null;
			}
		}
		
		return retval;
	}
	
	//returns Last Insert ID
	public static int sqlStaticWriteLID(String IP, String DB, String STATEMENT)
	{
		// Uses the same return codes as sqlStaticWriteLID(String), but on a connection to the
		// given host and database built the same way as in sqlStatic(String, String, String).
		int retval = -1;
		
		Connection _con = null;
		ResultSet _retval = null;
		Statement _stmt = null;
		
		try 
		{	
			Class.forName (_driver).newInstance ();
			
			String __url = _url;
			
			// point the default URL at the given host and database
			__url = gwUtils.replace (__url, "localhost", IP);
			__url = gwUtils.replace (__url, "GWDB01"+beantype, DB);
			
			_con = DriverManager.getConnection (__url+urlPostfix, _userId, _password);
			
			_stmt = _con.createStatement (); 
			
			_stmt.setEscapeProcessing (false);				
			_stmt.executeUpdate(STATEMENT, Statement.RETURN_GENERATED_KEYS);
			
			_retval = _stmt.getGeneratedKeys();
			    
			if (_retval.next()) 
			{
			     retval = _retval.getInt(1);
			}
			
			log("GWDBBEAN"+beantype+"("+version+") STATIC WRITE STATEMENT LID from IP "+IP+": "+STATEMENT+"\n"+"------------------------END-------------------------");
		}				
		catch (SQLException ex) 
		{	
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE STATEMENT LID from IP "+IP+": "+STATEMENT+"\n"+"------------------------ERROR-----------------------");
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID from IP "+IP+": sql : SQLException: " + ex.getMessage ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID from IP "+IP+": sql : SQLState: " + ex.getSQLState ());
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID from IP "+IP+": sql : VendorError: " + ex.getErrorCode ());
			ex.printStackTrace (System.out);
			
			retval = -2;
		}
		catch (Exception ex) 
		{
			elog("GWDBBEAN"+beantype+"("+version+") STATIC WRITE LID from IP "+IP+": sql : Exception: " + ex.getMessage ());
			ex.printStackTrace (System.out);
			
			retval = -3;
		}
		finally
		{
			if (_stmt != null)
			{
				try
				{
					_stmt.close();
				}
				catch (Exception e)
				{
			
				}
				
				_stmt = null;
			}
			if (_con != null)
			{
				try
				{
					_con.close();
				}
				catch (Exception e)
				{
			
				}
				
				_con = null;
			}
		}
		
		return retval;
	}
	
	/**
	 * Moves rs one row forward; after a failed sql call rs is null, and the resulting
	 * NullPointerException is caught and printed.
	 */
	public void next ()
	{
	    try 
	    {
            rs.next ();
        }
	    catch (Exception ex) 
	    {
	        elog("GWDBBEAN"+beantype+"("+version+") : next : Error Message "+ex.getMessage());
            ex.printStackTrace (System.out);
        }
	}
}
