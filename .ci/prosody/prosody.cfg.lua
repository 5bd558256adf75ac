-- XMPP server of the quiz part's chat layer (com.selrelio.service.XXService) for the tests and the
-- start runner: Debian's prosody, host "horizon" (JIDs are user@horizon), client port 5222 on
-- loopback only. Clients must start TLS (certs/horizon.crt, made by the start script) before they
-- log in; accounts are not registered in-band but created by .ci/prosody/start with prosodyctl. A
-- logged-in account may change its password in-band (mod_register; the backend stand-in does so
-- when a quiz user changes the password).
-- State lives under /tmp/prosody-horizon, which the start script lays anew.

pidfile = "/tmp/prosody-horizon/prosody.pid"
data_path = "/tmp/prosody-horizon/data"
log = { info = "/tmp/prosody-horizon/prosody.log" }
certificates = "/tmp/prosody-horizon/certs"

interfaces = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_direct_tls_ports = { }
http_ports = { }
https_ports = { }

modules_enabled = {
	"roster";
	"saslauth";
	"tls";
	"disco";
	"offline"; -- 离线时收到的消息在下次登录时送达
	"ping";
	"register"; -- 只改密码: allow_registration 为 false,不能注册新账号
}
modules_disabled = { "s2s" }

authentication = "internal_hashed"
c2s_require_encryption = true
allow_registration = false

VirtualHost "horizon"
	ssl = { certificate = "/tmp/prosody-horizon/certs/horizon.crt"; key = "/tmp/prosody-horizon/certs/horizon.key" }
