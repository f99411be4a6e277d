#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where it is missing, starts it where it is not running,
# and creates the database and user that application.properties names. Safe to run twice.
set -eu
DB_NAME=${DB_NAME:-product_factory}
DB_USER=${DB_USER:-factory}
DB_PASSWORD=${DB_PASSWORD:-factory}
SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
	$SUDO apt-get update -qq
	DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server >/dev/null
fi
if ! $SUDO mariadb-admin ping --silent >/dev/null 2>&1; then
	$SUDO mkdir -p /run/mysqld && $SUDO chown mysql:mysql /run/mysqld
	[ -d /var/lib/mysql/mysql ] || $SUDO mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
	($SUDO /usr/sbin/mariadbd --user=mysql --datadir=/var/lib/mysql >/tmp/mariadbd.log 2>&1 &)
	for i in $(seq 1 60); do $SUDO mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
$SUDO mariadb -e "CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;"
