#!/bin/bash
# Installs Debian's MariaDB when it is missing, starts it on 127.0.0.1:3306 when nothing answers
# there, gives root the password that GWDBBean uses and loads the schema. Safe to run twice.
set -e
cd "$(dirname "$0")/.."
DIR=/tmp/gwdb-mariadb
SOCK=$DIR/mysqld.sock

if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
PATH=$PATH:/usr/sbin

if ! mariadb-admin --no-defaults -h127.0.0.1 -P3306 --connect-timeout=2 ping >/dev/null 2>&1; then
	rm -rf "$DIR"
	mkdir -p "$DIR"
	mariadb-install-db --no-defaults --user=root --datadir="$DIR/data" >"$DIR/install.log"
	setsid nohup mariadbd --no-defaults --user=root --datadir="$DIR/data" --socket="$SOCK" \
		--bind-address=127.0.0.1 --port=3306 --pid-file="$DIR/mariadbd.pid" \
		>"$DIR/mariadbd.log" 2>&1 </dev/null &
	for i in $(seq 60); do
		mariadb-admin --no-defaults --socket="$SOCK" ping >/dev/null 2>&1 && break
		sleep 1
	done
fi

[ -S "$SOCK" ] || SOCK=/run/mysqld/mysqld.sock
if ! mariadb --no-defaults -h127.0.0.1 -P3306 -uroot -pCHANGE_ME -e 'select 1' >/dev/null 2>&1; then
	mariadb --no-defaults --socket="$SOCK" -uroot <<'SQL'
ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD('CHANGE_ME') OR unix_socket;
CREATE USER IF NOT EXISTS 'root'@'127.0.0.1' IDENTIFIED BY 'CHANGE_ME';
GRANT ALL PRIVILEGES ON *.* TO 'root'@'127.0.0.1' WITH GRANT OPTION;
SQL
fi

mariadb --no-defaults -h127.0.0.1 -P3306 -uroot -pCHANGE_ME < src/main/resources/GWDB01_LIVE.sql
