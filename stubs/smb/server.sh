#!/usr/bin/env bash
# Stand-in for the app's SMB server: a real Samba smbd (Debian package samba), run as root without
# systemd, on 127.0.0.1:44501 only, with its own smb.conf and state under target/smb (or $SMB_DIR).
# Share UniEverApplication holds the folder ToMemory; user ToMemory has the password written in
# UniEverSMBUtil. Each start lays a fresh copy of seed/ in the share.
# Usage: stubs/smb/server.sh start|stop
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
dir=${SMB_DIR:-$here/../../target/smb}
port=44501

stop() {
    if [ -f "$dir/run/smbd.pid" ]; then
        local pid
        pid=$(cat "$dir/run/smbd.pid")
        kill "$pid" 2>/dev/null || true
        for _ in $(seq 100); do
            kill -0 "$pid" 2>/dev/null || break
            sleep 0.05
        done
        rm -f "$dir/run/smbd.pid"
    fi
}

start() {
    stop
    rm -rf "$dir"
    mkdir -p "$dir"/{run,private,lock,state,cache,share}
    dir=$(cd "$dir" && pwd)
    cp -r "$here/seed/ToMemory" "$dir/share/"
    id ToMemory >/dev/null 2>&1 || useradd --no-create-home --shell /usr/sbin/nologin ToMemory
    chown -R ToMemory "$dir/share"
    cat > "$dir/smb.conf" <<CONF
[global]
    server role = standalone server
    smb ports = $port
    interfaces = 127.0.0.1/8
    bind interfaces only = yes
    disable netbios = yes
    passdb backend = tdbsam:$dir/private/passdb.tdb
    private dir = $dir/private
    lock directory = $dir/lock
    state directory = $dir/state
    cache directory = $dir/cache
    pid directory = $dir/run
    ncalrpc dir = $dir/run/ncalrpc
    log file = $dir/smbd.log
    load printers = no
    printcap name = /dev/null
    disable spoolss = yes

[UniEverApplication]
    path = $dir/share
    read only = no
    valid users = ToMemory
CONF
    local password
    password=$(sed -n 's/.*String PASSWORD = "\(.*\)";/\1/p' \
        "$here/../../src/main/java/top/jaldavik/mobile/tomemory/smbutils/UniEverSMBUtil.java")
    printf '%s\n%s\n' "$password" "$password" | smbpasswd -c "$dir/smb.conf" -s -a ToMemory >/dev/null
    smbd -D -s "$dir/smb.conf" </dev/null >>"$dir/smbd.log" 2>&1
    for _ in $(seq 100); do
        (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && return 0
        sleep 0.05
    done
    echo "smbd did not start: see $dir/smbd.log" >&2
    return 1
}

"${1:?usage: $0 start|stop}"
