#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources): what the Android Gradle plugin would do.

1. Unpacks each AAR that dependency:copy-dependencies put in target/aars (main) and target/aars-test
   (test only) and puts its classes.jar and libs/*.jar into target/classes or target/test-classes.
2. Compiles the libraries' res/ and src/main/res with aapt2 and links them with the manifest into
   target/app-res.apk and the app's R.java; library packages get an R whose inner classes extend the app's.
3. Lays out target/generated-sources/app: the project's sources (src/main/java and stubs/, less the
   files named in scripts/excluded-sources.txt and the host stand-ins built with the tests) beside the
   generated R classes. Kotlin and javac compile it.
4. Writes com/android/tools/test_config.properties, which Robolectric reads.
Usage: android_prepare.py <project basedir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.syrero.hiring'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
SOURCE_ROOTS = [os.path.join(BASE, 'src/main/java'), os.path.join(BASE, 'stubs')]
# Robolectric shadows standing in for the device: built with the tests (pom.xml), not with the app.
TEST_STUBS = os.path.join(BASE, 'stubs/playservices')


def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.exit(f"failed: {' '.join(cmd)}\n{r.stdout}\n{r.stderr}")
    return r.stdout


def aars(folder):
    return {os.path.basename(p): p for p in glob.glob(os.path.join(T, folder, '**/*.aar'), recursive=True)}


def unpack_classes(aar, dest, work):
    """Unzips one AAR into work/ and its jars into dest (once per AAR)."""
    stamp = os.path.join(work, '.done')
    if not os.path.exists(stamp):
        shutil.rmtree(work, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(work)
        open(stamp, 'w').close()
    for jar in [os.path.join(work, 'classes.jar')] + glob.glob(os.path.join(work, 'libs/*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('/') or n.endswith('module-info.class') or re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', n):
                        continue
                    out = os.path.join(dest, n)
                    if not os.path.exists(out):
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with z.open(n) as src, open(out, 'wb') as f:
                            shutil.copyfileobj(src, f)


def expand_macros(res):
    """Material's <macro> is unknown to Debian's aapt2: put each macro's value where it is used."""
    macros = {}
    files = glob.glob(os.path.join(res, '**/*.xml'), recursive=True)
    for p in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[name] = value
    if not macros:
        return
    for p in files:
        text = open(p, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):  # macros may name macros
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)


def android_stub_apk():
    """Framework-res is API 29: declare the newer public android: resources at their real ids (from
    android-all's android.R classes) in a package linked as a second -I."""
    out = os.path.join(T, 'android-stub.apk')
    if os.path.exists(out):
        return out
    jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
    names = [n[:-6].replace('/', '.') for n in zipfile.ZipFile(jar).namelist() if re.match(r'android/R\$[a-z]+\.class$', n)]
    text = run('javap', '-constants', '-cp', jar, *names)
    newer, kind = [], None
    for line in text.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
        if m and kind != 'styleable':
            newer.append((kind, m.group(1), int(m.group(2))))
    known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+): .*PUBLIC', run('aapt', 'd', 'resources', FRAMEWORK)))
    work = os.path.join(T, 'android-stub')
    os.makedirs(os.path.join(work, 'res/values'), exist_ok=True)
    with open(os.path.join(work, 'res/values/public.xml'), 'w') as f:
        f.write('<resources>\n')
        for kind, name, rid in newer:
            if f'{kind}/{name}' in known or rid >> 24 != 1:
                continue
            if kind == 'attr':
                f.write(f'<attr name="{name}" format="reference|string|integer|boolean|color|float|dimension|fraction|enum|flags"/>\n')
            elif kind in ('color', 'dimen', 'string', 'bool', 'integer', 'drawable', 'style', 'id', 'array', 'layout', 'anim', 'animator', 'interpolator', 'fraction', 'mipmap', 'plurals', 'raw', 'transition', 'xml', 'font'):
                f.write({'color': f'<color name="{name}">#0000</color>', 'dimen': f'<dimen name="{name}">0dp</dimen>',
                         'string': f'<string name="{name}"></string>', 'bool': f'<bool name="{name}">false</bool>',
                         'integer': f'<integer name="{name}">0</integer>', 'id': f'<item type="id" name="{name}"/>',
                         'style': f'<style name="{name}"/>', 'fraction': f'<item type="fraction" name="{name}">0%</item>',
                         'array': f'<array name="{name}"/>', 'plurals': f'<plurals name="{name}"><item quantity="other"></item></plurals>',
                         }.get(kind, f'<item type="{kind}" name="{name}">@null</item>') + '\n')
            else:
                continue
            f.write(f'<public type="{kind}" name="{name}" id="0x{rid:08x}"/>\n')
        f.write('</resources>\n')
    with open(os.path.join(work, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt2', 'compile', '--dir', os.path.join(work, 'res'), '-o', os.path.join(work, 'res.zip'))
    run('aapt2', 'link', '-x', '-I', FRAMEWORK, '--manifest', os.path.join(work, 'AndroidManifest.xml'),
        os.path.join(work, 'res.zip'), '-o', out)
    return out


def link_resources(libs):
    flat = os.path.join(T, 'res-flat')
    os.makedirs(flat, exist_ok=True)
    overlays, packages = [], set()
    for name, work in libs:
        man = os.path.join(work, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m:
                packages.add(m.group(1))
        res = os.path.join(work, 'res')
        if os.path.isdir(res) and os.listdir(res):
            z = os.path.join(flat, name + '.zip')
            if not os.path.exists(z):
                expand_macros(res)
                run('aapt2', 'compile', '--dir', res, '-o', z)
            overlays.append(z)
    app_zip = os.path.join(flat, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run('aapt2', 'compile', '--dir', os.path.join(BASE, 'src/main/res'), '-o', app_zip)
    rdir = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(rdir, ignore_errors=True)
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '-I', android_stub_apk(), '--manifest', MANIFEST, '--auto-add-overlay',
           '--min-sdk-version', '24', '--target-sdk-version', '34',
           # resources the first commit's holder classes name by number keep those numbers
           '--stable-ids', os.path.join(BASE, 'scripts/pinned-ids.txt')]
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        cmd += ['-A', os.path.join(BASE, 'src/main/assets')]
    for z in overlays:
        cmd += ['-R', z]
    cmd += ['-R', app_zip, '-o', os.path.join(T, 'app-res.apk'), '--java', rdir]
    run(*cmd)
    rfile = os.path.join(rdir, *APP_PACKAGE.split('.'), 'R.java')
    text = open(rfile, encoding='utf-8').read().replace('public static final class', 'public static class')
    open(rfile, 'w', encoding='utf-8').write(text)
    kinds = re.findall(r'public static class (\w+) \{', text)
    for pkg in sorted(packages - {APP_PACKAGE}):
        d = os.path.join(rdir, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write(f'package {pkg};\n\npublic final class R {{\n')
            for k in kinds:
                f.write(f'  public static class {k} extends {APP_PACKAGE}.R.{k} {{}}\n')
            f.write('}\n')
    return rdir


FILE_KINDS = {'layout', 'drawable', 'anim', 'animator', 'xml', 'raw', 'font', 'menu', 'navigation', 'mipmap', 'transition', 'interpolator', 'color-file'}


def camel(name):
    head, *rest = name.split('_')
    return head + ''.join(w[:1].upper() + w[1:] for w in rest)


def resource_holders(rdir):
    """The code names aapt's R under other names (scripts/resource-holders.txt): write each holder, with a
    field for every resource of its type; file resources also under their camelCase and UPPER_CASE names."""
    app_r = open(os.path.join(rdir, *APP_PACKAGE.split('.'), 'R.java'), encoding='utf-8').read()
    fields = {k: re.findall(r'public static final (int(?:\[\])?) (\w+)\s*=', body)
              for k, body in re.findall(r'public static class (\w+) \{(.*?)\n  \}\n', app_r, re.S)}

    def holder_fields(kind, prefix):
        out, seen = [], set()
        for t, n in fields.get(kind, []):
            for alias in [n] + ([camel(n), n.upper()] if kind in FILE_KINDS else []):
                if alias not in seen:
                    seen.add(alias)
                    out.append(f'{prefix}public static final {t} {alias} = {APP_PACKAGE}.R.{kind}.{n};')
        return out
    for line in open(os.path.join(BASE, 'scripts/resource-holders.txt'), encoding='utf-8'):
        line = line.split('#')[0].split()
        if not line:
            continue
        fq, kind = line
        pkg, cls = fq.rsplit('.', 1)
        d = os.path.join(rdir, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, cls + '.java'), 'w') as f:
            f.write(f'package {pkg};\n\n/** {APP_PACKAGE}.R under the name the code uses (made by the build). */\npublic final class {cls} {{\n')
            if kind == '*':
                for k in fields:
                    f.write(f'  public static final class {k} {{\n')
                    f.write('\n'.join(holder_fields(k, '    ')) + '\n  }\n')
            else:
                f.write('\n'.join(holder_fields(kind, '  ')) + '\n')
            f.write('}\n')


VIEW_PACKAGES = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                 'TextureView': 'android.view', 'WebView': 'android.webkit'}


def view_bindings(rdir):
    """ViewBinding classes, as the Android Gradle plugin makes them, for the bindings named in
    scripts/view-bindings.txt: FooBarBinding binds res/layout/foo_bar.xml, one field per view with an id."""
    table = os.path.join(BASE, 'scripts/view-bindings.txt')
    wanted = [l.split('#')[0].strip() for l in open(table, encoding='utf-8')] if os.path.exists(table) else []
    wanted = [w for w in wanted if w]
    by_layout = {}
    for fq in wanted:
        name = fq.rsplit('.', 1)[1][:-len('Binding')]
        by_layout.setdefault(re.sub(r'(?<!^)(?=[A-Z])', '_', name).lower(), []).append(fq)
    ns = '{http://schemas.android.com/apk/res/android}'
    import xml.etree.ElementTree as ET
    for layout, fqs in by_layout.items():
        path = os.path.join(BASE, 'src/main/res/layout', layout + '.xml')
        if not os.path.exists(path):
            sys.exit(f'{fqs[0]}: no layout {path}')
        root = ET.parse(path).getroot()

        def type_of(el):
            if el.tag == 'include':
                inc = el.get('layout', '').split('/')[-1]
                return next((f for f in by_layout.get(inc, [])), 'android.view.View')
            if el.tag in ('fragment', 'merge'):
                return 'android.view.View'
            return el.tag if '.' in el.tag else VIEW_PACKAGES.get(el.tag, 'android.widget') + '.' + el.tag
        views = []
        for el in root.iter():
            vid = el.get(ns + 'id')
            if vid and el is not root:
                views.append((camel(vid.split('/')[-1]), type_of(el), vid.split('/')[-1], el.tag == 'include'))
        is_merge = root.tag == 'merge'
        root_type = 'android.view.View' if is_merge else type_of(root)
        for fq in fqs:
            pkg, cls = fq.rsplit('.', 1)
            d = os.path.join(rdir, *pkg.split('.'))
            os.makedirs(d, exist_ok=True)
            L = [f'package {pkg};', '', f'/** View binding of layout/{layout}.xml (made by the build). */',
                 f'public final class {cls} implements androidx.viewbinding.ViewBinding {{',
                 f'  private final {root_type} rootView;']
            L += [f'  public final {t} {n};' for n, t, _, _ in views]
            params = ', '.join([f'{root_type} rootView'] + [f'{t} {n}' for n, t, _, _ in views])
            L += [f'  private {cls}({params}) {{', '    this.rootView = rootView;']
            L += [f'    this.{n} = {n};' for n, _, _, _ in views]
            L += ['  }', f'  @Override public {root_type} getRoot() {{ return rootView; }}']
            inflate = f'{APP_PACKAGE}.R.layout.{layout}'
            if is_merge:
                L += [f'  public static {cls} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {{',
                      f'    inflater.inflate({inflate}, parent);', '    return bind(parent);', '  }']
            else:
                L += [f'  public static {cls} inflate(android.view.LayoutInflater inflater) {{ return inflate(inflater, null, false); }}',
                      f'  public static {cls} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{',
                      f'    android.view.View root = inflater.inflate({inflate}, parent, false);',
                      '    if (attachToParent) parent.addView(root);', '    return bind(root);', '  }']
            L += [f'  public static {cls} bind(android.view.View rootView) {{']
            for n, t, vid, inc in views:
                L += [f'    android.view.View {n}View = androidx.viewbinding.ViewBindings.findChildViewById(rootView, {APP_PACKAGE}.R.id.{vid});',
                      f'    if ({n}View == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName({APP_PACKAGE}.R.id.{vid}));']
            args = ', '.join([f'({root_type}) rootView'] + [
                (f'{t}.bind({n}View)' if inc and t != 'android.view.View' else f'({t}) {n}View') for n, t, _, inc in views])
            L += [f'    return new {cls}({args});', '  }', '}', '']
            open(os.path.join(d, cls + '.java'), 'w').write('\n'.join(L))


def source_tree(rdir):
    excluded = set()
    for line in open(os.path.join(BASE, 'scripts/excluded-sources.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    out = os.path.join(T, 'generated-sources/app')
    shutil.rmtree(out, ignore_errors=True)
    for root in SOURCE_ROOTS + [rdir]:
        for p in glob.glob(os.path.join(root, '**/*'), recursive=True):
            if not p.endswith(('.kt', '.java')) or os.path.relpath(p, BASE) in excluded or p.startswith(TEST_STUBS):
                continue
            dest = os.path.join(out, os.path.relpath(p, root))
            if os.path.exists(dest):
                dest = dest[:-len(os.path.basename(dest))] + os.path.relpath(root, BASE).replace('/', '_') + '_' + os.path.basename(dest)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(p, dest)


def main():
    classes, test_classes = os.path.join(T, 'classes'), os.path.join(T, 'test-classes')
    main_aars, test_aars = aars('aars'), aars('aars-test')
    libs = []
    for name, path in sorted(main_aars.items()):
        work = os.path.join(T, 'aar', name[:-4])
        unpack_classes(path, classes, work)
        libs.append((name[:-4], work))
    for name, path in sorted(test_aars.items()):
        if name not in main_aars:
            unpack_classes(path, test_classes, os.path.join(T, 'aar', name[:-4]))
    rdir = link_resources(libs)
    resource_holders(rdir)
    view_bindings(rdir)
    source_tree(rdir)
    cfg = os.path.join(classes, 'com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={os.path.join(T, "app-res.apk")}\n'
                f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
