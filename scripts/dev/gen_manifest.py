#!/usr/bin/env python3
"""Developer tool (not run by the build): declares in the manifest every Activity, Service and BroadcastReceiver
class that is in the build, between the markers."""
import re, glob, os, subprocess
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))); JAVA = ROOT + '/src/main/java'
pom = open(ROOT + '/pom.xml').read()
excl = set(re.findall(r'<exclude>([^<]+)</exclude>', pom))
files = [f for f in glob.glob(JAVA + '/**/*.java', recursive=True) if os.path.relpath(f, JAVA) not in excl]
ext = {}
for f in files:
    s = open(f, encoding='utf-8', errors='replace').read()
    pkg = re.search(r'^\s*package\s+([\w.]+);', s, re.M).group(1)
    base = os.path.basename(f)[:-5]
    m = re.search(r'public\s+(abstract\s+)?class\s+' + re.escape(base) + r'\b(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s)
    if m: ext[pkg + '.' + base] = (m.group(2).split('.')[-1], bool(m.group(1)))
def kind(c, seen=()):
    if c not in ext: return None
    sup, _ = ext[c]
    if sup in ('Activity', 'FragmentActivity', 'AppCompatActivity', 'ListActivity', 'TabActivity', 'WBShareCallBackActivity'): return 'activity'
    if sup in ('Service', 'IntentService', 'DefaultTinkerResultService', 'AbstractResultService', 'FileDownloadService'): return 'service'
    if sup in ('BroadcastReceiver',): return 'receiver'
    for k in ext:
        if k.endswith('.' + sup) and k not in seen: return kind(k, seen + (c,))
    return None
entries = []
for c in sorted(ext):
    if ext[c][1]: continue
    k = kind(c)
    if not k: continue
    name = c.replace('com.dalvotix.bufu', '') if c.startswith('com.dalvotix.bufu.') else c
    if c in ('com.dalvotix.bufu.activity.WelcomeActivity', 'com.dalvotix.bufu.service.PushbufuReceiver'): continue
    entries.append('        <%s android:name="%s" />\n' % (k, name))
man = open(ROOT + '/src/main/AndroidManifest.xml').read()
start, end = '        <!-- components in the build -->\n', '        <!-- end of components -->\n'
if start not in man:
    man = man.replace('    </application>', start + end + '    </application>')
man = re.sub(re.escape(start) + '.*?' + re.escape(end), lambda m: start + ''.join(entries) + end, man, flags=re.S)
open(ROOT + '/src/main/AndroidManifest.xml', 'w').write(man)
print(len(entries), 'components')
