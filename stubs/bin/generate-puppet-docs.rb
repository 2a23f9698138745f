#!/usr/bin/python3
# Stand-in for the server's documentation generator (installed at the docs-generation-command
# path, /opt/galvotor/server/bin/generate-puppet-docs.rb): generate-puppet-docs.rb ENV_DIR OUT_DIR
# documents the classes and defined types of an environment's manifests (manifests/,
# modules/*/manifests/ and site/*/manifests/), each with the comment lines right above it, in
# OUT_DIR/index.html and OUT_DIR/index.json. OUT_DIR appears whole or not at all.
import html, json, os, re, shutil, sys, tempfile

if len(sys.argv) != 3:
    sys.exit("usage: generate-puppet-docs.rb ENV_DIR OUT_DIR")
env_dir, out_dir = sys.argv[1], sys.argv[2]
if not os.path.isdir(env_dir):
    sys.exit("no environment directory " + env_dir)
entries = []
for root, _, files in sorted(os.walk(env_dir)):
    rel = os.path.relpath(root, env_dir)
    if not re.match(r"^(manifests|(modules|site)/[^/]+/manifests)(/|$)", rel):
        continue
    for f in sorted(files):
        if not f.endswith(".pp"):
            continue
        doc = []
        for line in open(os.path.join(root, f), encoding="utf-8", errors="replace"):
            m = re.match(r"\s*(class|define)\s+([a-z][\w:]*)", line)
            if m:
                entries.append({"kind": "defined type" if m.group(1) == "define" else "class", "name": m.group(2),
                                "file": os.path.join(rel, f), "doc": "\n".join(doc)})
            doc = doc + [line.strip().lstrip("#").strip()] if line.strip().startswith("#") else []
entries.sort(key=lambda e: e["name"])
tmp = tempfile.mkdtemp(dir=os.path.dirname(os.path.abspath(out_dir)) or ".")
with open(os.path.join(tmp, "index.json"), "w") as o:
    json.dump({"environment": os.path.basename(os.path.normpath(env_dir)), "entries": entries}, o, indent=1)
with open(os.path.join(tmp, "index.html"), "w") as o:
    o.write("<html><body><h1>%s</h1>\n" % html.escape(os.path.basename(os.path.normpath(env_dir))))
    for e in entries:
        o.write("<h2>%s %s</h2><p><code>%s</code></p><pre>%s</pre>\n"
                % (e["kind"], html.escape(e["name"]), html.escape(e["file"]), html.escape(e["doc"])))
    o.write("</body></html>\n")
os.chmod(tmp, 0o755)
try:
    os.rename(tmp, out_dir)
except OSError:
    shutil.rmtree(tmp)
    if not os.path.isdir(out_dir):
        raise
