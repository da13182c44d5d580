#!/usr/bin/env python3
"""Developer tool (not run by the build): writes src/main/res/layout/*.xml with the views that the code looks up
or binds in each layout (ButterKnife bindings and findViewById casts). Layouts marked <!-- edited --> are kept."""
import os, re, glob, sys, collections
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))); JAVA = ROOT + '/src/main/java'; RES = ROOT + '/src/main/res/layout'
FORCE = '--force' in sys.argv
PLACEHOLDER = '<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>\n'
files = glob.glob(JAVA + '/**/*.java', recursive=True) + glob.glob(ROOT + '/stubs/**/*.java', recursive=True)
src = {f: open(f, encoding='utf-8', errors='replace').read() for f in files}
# class index
cls = {}  # fqn -> (file, extends simple, extends fqn?, has2arg, abstract)
def pkg_of(s):
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M); return m.group(1) if m else ''
def imports_of(s):
    d = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;', s, re.M): d[m.group(2)] = m.group(1) + '.' + m.group(2)
    return d
info = {}
for f, s in src.items():
    p = pkg_of(s); imps = imports_of(s)
    for m in re.finditer(r'(?:public\s+|protected\s+|private\s+)?(?:static\s+)?(abstract\s+)?(?:final\s+)?class\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s):
        name = m.group(2); ext = m.group(3)
        # nested classes keyed by simple name too
        fq = p + '.' + name
        body_has2 = re.search(r'\b' + name + r'\s*\(\s*(?:final\s+)?Context\s+\w+\s*,\s*(?:final\s+)?(?:@\w+\s+)?AttributeSet\s+\w+\s*\)', s) is not None
        extfq = imps.get(ext.split('.')[0], None) if '.' not in ext else ext
        if extfq is None:
            extfq = p + '.' + ext if os.path.exists(os.path.join(os.path.dirname(f), ext + '.java')) else ext
        info[fq] = dict(file=f, ext=extfq, has2=body_has2, abstract=bool(m.group(1)))
FRAME = {'View', 'SurfaceView', 'TextureView', 'ViewStub', 'WebView', 'GLSurfaceView',
         'TextView', 'ImageView', 'Button', 'EditText', 'ImageButton', 'CheckBox', 'RadioButton', 'RadioGroup', 'ToggleButton', 'Switch',
         'ListView', 'GridView', 'ScrollView', 'HorizontalScrollView', 'LinearLayout', 'RelativeLayout', 'FrameLayout', 'TableLayout',
         'ProgressBar', 'SeekBar', 'RatingBar', 'VideoView', 'Spinner', 'ViewFlipper', 'ViewAnimator', 'ExpandableListView', 'Chronometer',
         'CheckedTextView', 'AutoCompleteTextView', 'TextSwitcher', 'ImageSwitcher', 'ViewSwitcher', 'Gallery', 'DatePicker', 'NumberPicker', 'TableRow', 'Space', 'AbsoluteLayout', 'GridLayout', 'CalendarView', 'TimePicker', 'QuickContactBadge', 'MultiAutoCompleteTextView', 'SearchView', 'ZoomButton', 'Toolbar', 'StackView', 'AdapterViewFlipper'}
ABSTRACT = {'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView', 'CompoundButton': 'CheckBox', 'AbsSeekBar': 'SeekBar', 'AbsSpinner': 'Spinner', 'ViewParent': 'FrameLayout'}
SUPPORT = {'RecyclerView': 'android.support.v7.widget.RecyclerView', 'ViewPager': 'android.support.v4.view.ViewPager', 'SwipeRefreshLayout': 'android.support.v4.widget.SwipeRefreshLayout',
           'NestedScrollView': 'android.support.v4.widget.NestedScrollView', 'DrawerLayout': 'android.support.v4.widget.DrawerLayout', 'CoordinatorLayout': 'android.support.design.widget.CoordinatorLayout'}
def tag_for(t, f):
    """XML tag for Java type t seen in file f."""
    if not t: return 'View'
    t = t.split('<')[0]
    simple = t.split('.')[-1]
    if simple in ABSTRACT: return ABSTRACT[simple]
    if simple in FRAME and ('.' not in t or t.startswith('android.')): return simple
    if simple in SUPPORT: return SUPPORT[simple]
    s = src.get(f, ''); imps = imports_of(s)
    fq = t if '.' in t and t[0].islower() else imps.get(simple)
    if fq is None:
        cand = pkg_of(s) + '.' + simple
        fq = cand if cand in info else None
        if fq is None:
            for k in info:
                if k.endswith('.' + simple): fq = k; break
    seen = set()
    while fq and fq in info and fq not in seen:
        seen.add(fq); i = info[fq]
        if i['has2'] and not i['abstract'] and '$' not in fq:
            return fq
        fq = i['ext']
    if fq:
        sim = fq.split('.')[-1]
        if sim in ABSTRACT: return ABSTRACT[sim]
        if sim in FRAME: return sim
        if sim in SUPPORT: return SUPPORT[sim]
        if fq.startswith('android.support') or fq.startswith('cn.dreamtobe') or fq.startswith('master.flame'): return fq
    return 'View'

def field_type(s, name):
    m = re.search(r'(?:^|[;{}\s(])([\w.]+(?:<[^;=(){}]*>)?(?:\[\])?)\s+' + re.escape(name) + r'\s*[;=,)]', s)
    return m.group(1) if m else None

layout_users = collections.defaultdict(list)  # layout -> files
for f, s in src.items():
    for m in re.finditer(r'R\.layout\.(\w+)', s):
        if f not in layout_users[m.group(1)]: layout_users[m.group(1)].append(f)

views = collections.defaultdict(collections.OrderedDict)  # layout -> id -> tag

def add(layout, vid, tag):
    d = views[layout]
    if vid not in d or d[vid] == 'View': d[vid] = tag

def layouts_in(s):
    return list(collections.OrderedDict.fromkeys(re.findall(r'R\.layout\.(\w+)', s)))

def primary_layout(s):
    m = re.search(r'setContentView\(\s*R\.layout\.(\w+)', s) or re.search(r'inflate\(\s*R\.layout\.(\w+)', s) or re.search(r'R\.layout\.(\w+)', s)
    return m.group(1) if m else None

def holder_layouts(outer_s, inner):
    """layouts that the outer file inflates for `new inner(`."""
    res = []
    lines = outer_s.split('\n')
    for i, l in enumerate(lines):
        for m in re.finditer(r'R\.layout\.(\w+)', l):
            win = '\n'.join(lines[max(0, i - 4): i + 5])
            if re.search(r'new\s+' + re.escape(inner) + r'\s*\(', win): res.append(m.group(1))
    return res

def constructed_by(simple):
    """layouts inflated next to `new simple(` in other files."""
    res = []
    for f, s in src.items():
        if 'new ' + simple not in s and simple + '(' not in s: continue
        res += holder_layouts(s, simple)
    return res

for f, s in src.items():
    base = os.path.basename(f)[:-5]
    if base.endswith('_ViewBinding'):
        tname = base[:-len('_ViewBinding')]
        outer = tname.split('$')[0]; inner = tname.split('$')[-1]
        tfile = os.path.join(os.path.dirname(f), outer + '.java')
        ts = src.get(tfile, '')
        if '$' in tname:
            lays = holder_layouts(ts, inner) or constructed_by(inner)
            if not lays and ts: lays = [l for l in layouts_in(ts)][:1]
        else:
            lays = layouts_in(ts)[:1] if ts else []
            if not lays: lays = constructed_by(outer)[:1]
        if not lays: continue
        lookups = []
        for m in re.finditer(r'Utils\.(findRequiredViewAsType|findOptionalViewAsType|castView)\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', s):
            lookups.append((m.group(2), m.group(3)))
        for m in re.finditer(r'Utils\.(findRequiredView|findOptionalView)\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,\s*"(?:field \'(\w+)\')?', s):
            t = field_type(ts, m.group(3)) if m.group(3) else None
            if t and t.startswith('List'): t = None
            lookups.append((m.group(2), t or 'View'))
        for i, (vid, t) in enumerate(lookups):
            if t == 'View':
                fm = re.search(r'field \'(\w+)\'', s[s.find('R.id.' + vid):s.find('R.id.' + vid) + 80])
                if fm:
                    cm = re.search(r'\(\(\s*([\w.]+)\s*\)\s*(?:this\.)?' + fm.group(1) + r'\s*\)', ts)
                    if cm: lookups[i] = (vid, cm.group(1))
        for vid, t in lookups:
            for L in lays: add(L, vid, tag_for(t, tfile if '.' not in t else f) if t != 'View' else 'View')
        continue
    lays = layouts_in(s)
    # variable -> layout from inflate
    var_layout = {}
    for m in re.finditer(r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?[\w.()]*?(?:inflate|from\([^)]*\)\.inflate)\(\s*R\.layout\.(\w+)', s):
        var_layout[m.group(1)] = m.group(2)
    for m in re.finditer(r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?[\w.]*inflate\([^;]*?R\.layout\.(\w+)', s):
        var_layout.setdefault(m.group(1), m.group(2))
    prim = primary_layout(s)
    if not lays:
        cb = constructed_by(base)
        if not cb: continue
        prim = cb[0]
    for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:([\w.]+)\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)', s):
        cast, recv, vid = m.group(1), m.group(2), m.group(3)
        t = cast
        if not t:
            pre = s[max(0, m.start() - 120): m.start()]
            am = re.search(r'(\w+)\s*=\s*$', pre)
            if am: t = field_type(s, am.group(1))
        L = var_layout.get((recv or '').split('.')[-1]) if recv else None
        if L is None: L = prim
        if L: add(L, vid, tag_for(t, f) if t else 'View')
    for m in re.finditer(r'\.(?:add|replace)\(\s*R\.id\.(\w+)\s*,', s):
        if prim: add(prim, m.group(1), 'FrameLayout')

def human(vid):
    v = re.sub(r'^(tv|txt|text|btn|button|iv|img|image|et|edit|id|ll|rl|fl|lay|layout|rv|lv|vp|cb|rb|sb|pb)_', '', vid)
    v = re.sub(r'([a-z])([A-Z])', r'\1 \2', v).replace('_', ' ').strip()
    return (v[:1].upper() + v[1:]) if v else vid

TEXTY = {'TextView', 'Button', 'CheckBox', 'RadioButton', 'ToggleButton', 'Switch', 'CheckedTextView'}
def is_item(L):
    us = layout_users.get(L, [])
    for f in us:
        s = src[f]
        if re.search(r'R\.layout\.' + L + r'\s*,\s*\w+\s*,\s*false', s) or re.search(r'extends\s+[\w.]*(Adapter|ViewHolder)', s) and 'setContentView' not in s:
            return True
    return L.startswith('item') or '_item' in L
n = 0
for L in sorted(layout_users):
    path = RES + '/' + L + '.xml'
    if os.path.exists(path) and (not FORCE and open(path).read().split('\n', 1)[-1] != PLACEHOLDER or '<!-- edited -->' in open(path).read()): continue
    item = is_item(L)
    out = ['<?xml version="1.0" encoding="utf-8"?>\n',
           '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="%s"\n    android:orientation="vertical">\n' % ('wrap_content' if item else 'match_parent')]
    for vid, tag in views.get(L, {}).items():
        simple = tag.split('.')[-1]
        attrs = ['android:id="@+id/%s"' % vid]
        if simple in TEXTY or simple == 'EditText' or simple.endswith('TextView') or simple.endswith('Button') and simple != 'ImageButton':
            attrs += ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"']
            if simple == 'EditText' or simple.endswith('EditText'): attrs.append('android:hint="%s"' % human(vid))
            elif simple in TEXTY: attrs.append('android:text="%s"' % human(vid))
        elif simple in ('ImageView', 'ImageButton') or simple.endswith('ImageView'):
            attrs += ['android:layout_width="48dp"', 'android:layout_height="48dp"']
        elif simple == 'View' and re.search(r'(img|icon|image|iv|head|avatar|pic|photo|cover)', vid, re.I):
            tag = 'ImageView'; attrs += ['android:layout_width="48dp"', 'android:layout_height="48dp"']
        elif simple == 'View' and not re.search(r'(line|divider|shade|mask|bg|back_?ground|space|dot|point|badge|tip)', vid, re.I):
            tag = 'TextView'; attrs += ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"', 'android:text="%s"' % human(vid)]
        elif simple in ('View', 'ProgressBar', 'SeekBar', 'RatingBar', 'Space'):
            attrs += ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"']
        else:
            big = re.search(r'(Recycler|ListView|GridView|Pager|ScrollView|WebView|VideoView|SurfaceView|TextureView|FrameLayout|Container|Refresh|Player)', tag)
            if item or not big: attrs += ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"', 'android:minHeight="48dp"']
            else: attrs += ['android:layout_width="match_parent"', 'android:layout_height="0dp"', 'android:layout_weight="1"']
        out.append('    <%s\n        %s />\n' % (tag, '\n        '.join(attrs)))
    out.append('</LinearLayout>\n')
    open(path, 'w').write(''.join(out)); n += 1
print('layouts written', n, 'with views', sum(1 for L in layout_users if views.get(L)))
