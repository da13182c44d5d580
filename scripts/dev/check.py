#!/usr/bin/env python3
"""Developer tool (not run by the build): one javac pass over the whole project; prints the errors of the files
whose path contains the given substrings. Needs the same WORK files as stage.py."""
import os, re, subprocess, sys, glob, collections, tempfile
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))); G = os.environ.get('WORK', '/work/gen'); JAVA = ROOT + '/src/main/java'
cp = open(G + '/cp.txt').read().strip() + ':' + G + '/libclasses'
files = sorted(glob.glob(JAVA + '/**/*.java', recursive=True)) + sorted(glob.glob(ROOT + '/stubs/**/*.java', recursive=True)) + sorted(glob.glob(G + '/r/**/*.java', recursive=True))
out = tempfile.mkdtemp()
with open(out + '/files.txt', 'w') as f: f.write('\n'.join(files))
r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-implicit:none', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000',
                    '-sourcepath', G + '/no-sources', '-cp', cp, '-d', out, '--release', '17', '@' + out + '/files.txt'], capture_output=True, text=True)
log = out + '/javac.log'; open(log, 'w').write(r.stderr)
subs = [a for a in sys.argv[1:] if not a.startswith('--')]
blocks = re.split(r'\n(?=/[^\n]+\.java:\d+: )', '\n' + r.stderr)
shown = 0; files_err = collections.Counter(); syms = collections.Counter()
for b in blocks:
    m = re.match(r'\n?(/[^\n:]+\.java):(\d+): error: (.*)', b)
    if not m: continue
    p = m.group(1)
    if subs and not any(s in p for s in subs): continue
    files_err[p] += 1
    s = re.search(r'symbol:\s+(.*)', b)
    syms[(s.group(1).strip() if s else m.group(3).strip())[:120]] += 1
    if shown < 400 or '--all' in sys.argv:
        print(b.strip()[:600]); shown += 1
print('\n== files with errors:', len(files_err), ' errors:', sum(files_err.values()), ' (full log: %s)' % log)
print('== most missing symbols:')
for k, v in syms.most_common(60): print('%5d %s' % (v, k))
