#!/usr/bin/env python3
"""Developer tool (not run by the build): adds to src/main/res every resource name the code uses that res/ lacks
(values, plain placeholder drawables, anims, raw files, attrs of the styleables). The first commit's R pieces
were read from git history (R_PIECES dir, optional)."""
import os, re, sys, struct, zlib, hashlib, glob
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
JAVA = ROOT + '/src/main/java'
RES = ROOT + '/src/main/res'
FORCE = '--force' in sys.argv
PKG = JAVA + '/com/dalvotix/bufu'

names = {}  # type -> {name: id or None}
styleables = {}  # name -> [attr names] (ordered)
def add(t, n, v=None):
    d = names.setdefault(t, {})
    if n not in d or d[n] is None:
        d[n] = v

rpieces = [f for f in glob.glob(os.environ.get('R_PIECES', '/work/gen/rpieces') + '/R*.java') if re.match(r'R(\.\d+)*\.java$', os.path.basename(f))]
for f in rpieces:
    src = open(f, encoding='utf-8').read()
    # split by class
    for m in re.finditer(r'static final class (\w+)\s*\{(.*?)\n\s*\}', src, re.S):
        t, body = m.group(1), m.group(2)
        if t == 'styleable':
            for a in re.finditer(r'int\[\]\s+(\w+)\s*=\s*(?:new\s+int\[\]\s*)?\{', src):
                styleables.setdefault(a.group(1), [])
            for a in re.finditer(r'int\s+(\w+)\s*=\s*(\d+)\s*;', src):
                n, idx = a.group(1), int(a.group(2))
                # find owning styleable by longest prefix
                owners = [s for s in styleables if n.startswith(s + '_')]
                if owners:
                    o = max(owners, key=len)
                    attr = n[len(o) + 1:]
                    lst = styleables[o]
                    while len(lst) <= idx: lst.append(None)
                    lst[idx] = attr
            continue
        for a in re.finditer(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)', body):
            add(t, a.group(1), int(a.group(2), 16))

code_files = [f for f in glob.glob(JAVA + '/**/*.java', recursive=True) if f not in rpieces]
code_files += glob.glob(ROOT + '/stubs/**/*.java', recursive=True)
usage_fmt = {}
for f in code_files:
    s = open(f, encoding='utf-8', errors='replace').read()
    for m in re.finditer(r'\bR\.(\w+)\.(\w+)', s):
        t, n = m.group(1), m.group(2)
        if t == 'styleable':
            continue
        add(t, n)
    for m in re.finditer(r'obtainStyledAttributes\([^;]*?R\.styleable\.(\w+)', s, re.S):
        styleables.setdefault(m.group(1), [])
    for m in re.finditer(r'\.(get\w+)\(\s*(?:com\.dalvotix\.bufu\.)?R\.styleable\.(\w+)', s):
        usage_fmt[m.group(2)] = m.group(1)

# styleable attrs referenced in code but not in R pieces
for f in code_files:
    s = open(f, encoding='utf-8', errors='replace').read()
    for m in re.finditer(r'\bR\.styleable\.(\w+)', s):
        n = m.group(1)
        if n in styleables: continue
        owners = [k for k in styleables if n.startswith(k + '_')]
        if owners:
            o = max(owners, key=len); a = n[len(o)+1:]
            if a not in styleables[o]: styleables[o].append(a)

def fmt_for(meth):
    m = (meth or '').lower()
    if 'dimension' in m: return 'dimension'
    if 'color' in m: return 'color|reference'
    if 'boolean' in m: return 'boolean'
    if m in ('getint', 'getinteger'): return 'integer'
    if 'float' in m: return 'float'
    if 'string' in m or 'text' in m: return 'string'
    if 'drawable' in m or 'resourceid' in m: return 'reference'
    return None

def h(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:6], 16)

def color_of(name):
    n = name.lower()
    if 'transparent' in n: return '#00000000'
    if 'white' in n: return '#FFFFFFFF'
    if 'black' in n: return '#FF000000'
    if 'gray' in n or 'grey' in n: return '#FF999999'
    if 'red' in n: return '#FFE53935'
    if 'yellow' in n: return '#FFFFC107'
    if 'blue' in n: return '#FF1E88E5'
    if 'green' in n: return '#FF43A047'
    v = h(name)
    r, g, b = 0x30 + (v >> 16) % 0xa0, 0x30 + (v >> 8 & 0xff) % 0xa0, 0x30 + (v & 0xff) % 0xa0
    return '#FF%02X%02X%02X' % (r, g, b)

def human(name):
    return name.replace('_', ' ').strip().capitalize() or name

def write(path, text):
    if os.path.exists(path) and not FORCE: return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)

def png(path, rgba, w=8, hgt=8):
    if os.path.exists(path) and not FORCE: return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    raw = b''.join(b'\x00' + bytes(rgba) * w for _ in range(hgt))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, hgt, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)

X = '<?xml version="1.0" encoding="utf-8"?>\n'
def esc(s): return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')

# values
V = RES + '/values'
if 'string' in names:
    write(V + '/strings.xml', X + '<resources>\n' + ''.join('    <string name="%s">%s</string>\n' % (n, esc(human(n))) for n in sorted(names['string'])) + '</resources>\n')
if 'color' in names:
    write(V + '/colors.xml', X + '<resources>\n' + ''.join('    <color name="%s">%s</color>\n' % (n, color_of(n)) for n in sorted(names['color'])) + '</resources>\n')
if 'dimen' in names:
    def dim(n):
        l = n.lower()
        if 'text' in l or 'size' in l or 'font' in l: return '14sp'
        if 'height' in l: return '48dp'
        return '8dp'
    write(V + '/dimens.xml', X + '<resources>\n' + ''.join('    <dimen name="%s">%s</dimen>\n' % (n, dim(n)) for n in sorted(names['dimen'])) + '</resources>\n')
if 'bool' in names:
    write(V + '/bools.xml', X + '<resources>\n' + ''.join('    <bool name="%s">true</bool>\n' % n for n in sorted(names['bool'])) + '</resources>\n')
if 'integer' in names:
    write(V + '/integers.xml', X + '<resources>\n' + ''.join('    <integer name="%s">1</integer>\n' % n for n in sorted(names['integer'])) + '</resources>\n')
if 'id' in names:
    write(V + '/ids.xml', X + '<resources>\n' + ''.join('    <item name="%s" type="id"/>\n' % n for n in sorted(names['id'])) + '</resources>\n')
if 'array' in names:
    write(V + '/arrays.xml', X + '<resources>\n' + ''.join('    <string-array name="%s">\n        <item>%s 1</item>\n        <item>%s 2</item>\n    </string-array>\n' % (n, human(n), human(n)) for n in sorted(names['array'])) + '</resources>\n')
if 'style' in names:
    out = []
    for n in sorted(names['style']):
        parent = ''
        if 'theme' in n.lower() or n.endswith('Bar') or 'Translucent' in n: parent = ' parent="@android:style/Theme.Material.Light.NoActionBar"'
        elif 'dialog' in n.lower() and 'anim' not in n.lower(): parent = ' parent="@android:style/Theme.Material.Light.Dialog.NoActionBar"'
        out.append('    <style name="%s"%s/>\n' % (n, parent))
    write(V + '/styles.xml', X + '<resources>\n' + ''.join(out) + '</resources>\n')
# attrs
attr_fmt = {}
for s, attrs in styleables.items():
    for a in attrs:
        if not a: continue
        f = fmt_for(usage_fmt.get(s + '_' + a))
        if f or a not in attr_fmt: attr_fmt[a] = f or attr_fmt.get(a) or 'reference|string|integer|color|dimension|boolean|float'
for a in names.get('attr', {}):
    attr_fmt.setdefault(a, 'reference|string|integer|color|dimension|boolean|float')
lib_attrs = set()
for f in glob.glob(ROOT + '/target/aar/x/*/res/values*/*.xml'):
    lib_attrs |= set(re.findall(r'<attr (?:format="[^"]*" )?name="([\w:]+)"', open(f, encoding='utf-8', errors='replace').read()))
lib_styleables = set()
for f in glob.glob(ROOT + '/target/aar/x/*/res/values*/*.xml'):
    lib_styleables |= set(re.findall(r'<declare-styleable name="(\w+)"', open(f, encoding='utf-8', errors='replace').read()))
for n in lib_styleables:
    styleables.pop(n, None)
out = [X, '<resources>\n']
declared = set(lib_attrs)
for s in sorted(styleables):
    out.append('    <declare-styleable name="%s">\n' % s)
    for a in styleables[s]:
        if not a: continue
        out.append('        <attr name="%s" format="%s"/>\n' % (a, attr_fmt[a]) if a not in declared else '        <attr name="%s"/>\n' % a)
        declared.add(a)
    out.append('    </declare-styleable>\n')
for a in sorted(attr_fmt):
    if a not in declared: out.append('    <attr name="%s" format="%s"/>\n' % (a, attr_fmt[a]))
out.append('</resources>\n')
write(V + '/attrs.xml', ''.join(out))
# pinned ids: numbers the code uses as ids
pins = set()
for f in code_files:
    for m in re.finditer(r'\b(21[0-9]{8})\b', open(f, encoding='utf-8', errors='replace').read()):
        pins.add(int(m.group(1)))
pub = []
for t, d in names.items():
    for n, v in d.items():
        if v in pins and t == 'drawable':
            pub.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
write(V + '/public.xml', X + '<resources>\n' + ''.join(sorted(pub)) + '</resources>\n')
# anim
for n in names.get('anim', {}):
    write(RES + '/anim/%s.xml' % n, X + '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="0.0" android:toAlpha="1.0"/>\n')
# raw
for n in names.get('raw', {}):
    if 'vertex' in n:
        body = 'attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}\n'
    elif 'fragment' in n or 'beaut' in n:
        body = 'precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}\n'
    elif n == 'keep':
        write(RES + '/raw/keep.xml', X + '<resources xmlns:tools="http://schemas.android.com/tools" tools:keep="@layout/*"/>\n'); continue
    else:
        body = n + '\n'
    write(RES + '/raw/%s.txt' % n, body)
# drawables: solid PNGs
for n in names.get('drawable', {}):
    if glob.glob(RES + '/drawable*/%s.*' % n): continue
    c = color_of(n)
    rgba = [int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16), int(c[1:3], 16)]
    png(RES + '/drawable/%s.png' % n, rgba)
for n in names.get('mipmap', {}):
    png(RES + '/mipmap/%s.png' % n, [0x1e, 0x88, 0xe5, 0xff])
# layouts: placeholder only where none exists
for n in names.get('layout', {}):
    write(RES + '/layout/%s.xml' % n, X + '<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>\n')
print({t: len(d) for t, d in names.items()}, 'styleables', len(styleables), 'pins', len(pub))
