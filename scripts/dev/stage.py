#!/usr/bin/env python3
"""Developer tool (not run by the build): compiles every source with javac, drops files with errors until the
rest compiles, and with --write puts the dropped files in the compiler plugin's excludes in pom.xml.
Needs WORK/cp.txt (mvn dependency:build-classpath) and WORK/libclasses (target/classes after generate-sources)
and WORK/r (target/generated-sources/r)."""
import os, re, subprocess, sys, glob, collections, tempfile
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
G = os.environ.get('WORK', '/work/gen')
JAVA = ROOT + '/src/main/java'
cp = open(G + '/cp.txt').read().strip() + ':' + G + '/libclasses'
def is_rpiece(p): return re.search(r'/com/dalvotix/bufu/R(\.\d+)*\.java$', p)
src = sorted(p for p in glob.glob(JAVA + '/**/*.java', recursive=True) if not is_rpiece(p))
stubs = sorted(glob.glob(ROOT + '/stubs/**/*.java', recursive=True))
gen = sorted(glob.glob(G + "/r/**/*.java", recursive=True))
fixed = stubs + gen
cur = list(src)
out = tempfile.mkdtemp()
errlog = None
for it in range(30):
    args = ['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-implicit:none', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000',
            '-sourcepath', G + '/no-sources', '-cp', cp, '-d', out, '--release', '17']
    with open(out + '/files.txt', 'w') as f: f.write('\n'.join(cur + fixed))
    r = subprocess.run(args + ['@' + out + '/files.txt'], capture_output=True, text=True)
    errs = collections.defaultdict(list)
    for m in re.finditer(r'^(/[^\n:]+\.java):(\d+): error: ([^\n]*)', r.stderr, re.M):
        errs[m.group(1)].append((int(m.group(2)), m.group(3)))
    if it == 0: errlog = r.stderr
    if '--errors' in sys.argv and it == 0:
        open(sys.argv[sys.argv.index('--errors') + 1], 'w').write(r.stderr)
    bad_fixed = [p for p in errs if p in fixed]
    if bad_fixed:
        print('dropping stubs with errors:', bad_fixed[:20], file=sys.stderr)
        fixed = [p for p in fixed if p not in errs]
    print('iteration', it, 'files', len(cur), 'with errors', len(errs), file=sys.stderr)
    if not errs and r.returncode == 0: break
    if not errs:
        print(r.stderr[:3000]); sys.exit(3)
    cur = [p for p in cur if p not in errs]
good = set(cur)
open(G + '/good.txt', 'w').write('\n'.join(os.path.relpath(p, JAVA) for p in sorted(good)) + '\n')
print('compiling:', len(good), 'of', len(src))
if '--write' in sys.argv:
    excl = [os.path.relpath(p, JAVA) for p in src if p not in good]
    pom = open(ROOT + '/pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % e for e in excl)
    pom = re.sub(r'(<excludes>\n\s*<!-- staging[^\n]*\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3), pom, flags=re.S)
    open(ROOT + '/pom.xml', 'w').write(pom)
