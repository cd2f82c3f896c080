-- The database and tables that mediaserver reads and writes.
CREATE DATABASE IF NOT EXISTS GWDB01_LIVE;
USE GWDB01_LIVE;

CREATE TABLE IF NOT EXISTS ms_config (
	_key VARCHAR(255) NOT NULL PRIMARY KEY,
	_val TEXT
);

CREATE TABLE IF NOT EXISTS ms_filename (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	server VARCHAR(255),
	code VARCHAR(36),
	filename TEXT,
	expires_mins INT,
	ts DATETIME
);
