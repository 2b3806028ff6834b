#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: puts the AARs' classes on the class path,
compiles the resources with Debian's aapt and writes the R classes, Robolectric's config and
config.BuildFlags (POS: the POS terminal build, the second argument, Maven's -Dpos)."""
import os, re, subprocess, sys, zipfile, shutil

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP = 'com.valsano.zhyb_android'
# Packages the app's code imports R from, with no AAR here: each gets the app's full R.
APP_R = ['com.frame.compiler', 'com.frame.video_library', 'com.frame.fingerprint_library',
         'com.tencent.qcloud.tuikit.tuicallkit', 'com.tencent.qcloud.tim.tuiofflinepush',
         'com.tencent.timpush.fcm', 'com.baidu.ocr.sdk', 'com.huawei.hms.scankit', 'cn.jpush.client.android']


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith('.aar')]


def unzip_jar(data_zip, name, dest):
    with zipfile.ZipFile(data_zip) as z:
        for member in z.namelist():
            if member.endswith('/') or member.startswith('META-INF/') or member == 'module-info.class':
                continue
            out = os.path.join(dest, member)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(member))


def fix_values(text, path):
    # aapt v1 doesn't know some newer resource syntax: rewrite it to the old forms.
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    if 'declare-styleable' in text:
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    return text


def extract(aar, dest_classes):
    group = os.path.basename(os.path.dirname(os.path.dirname(os.path.dirname(aar))))
    folder = os.path.join(aars, group + '-' + os.path.basename(aar)[:-4])
    marker = os.path.join(folder, '.done')
    if not os.path.exists(marker):
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        res = os.path.join(folder, 'res')
        ids = set()
        if os.path.isdir(res):
            for dp, _, fs in os.walk(res):
                for f in fs:
                    p = os.path.join(dp, f)
                    if f.endswith('.xml'):
                        t = open(p, encoding='utf-8').read()
                        ids.update(re.findall(r'@\+id/(\w+)', t))
                        if os.path.basename(dp).startswith('values'):
                            t2 = fix_values(t, p)
                            if t2 != t:
                                open(p, 'w', encoding='utf-8').write(t2)
            # forward @id references that only a style names get declared up front
            os.makedirs(os.path.join(res, 'values'), exist_ok=True)
            with open(os.path.join(res, 'values', 'zz_ids.xml'), 'w') as f:
                f.write('<resources>' + ''.join('<item type="id" name="%s"/>' % i for i in sorted(ids)) + '</resources>')
        open(marker, 'w').close()
    for jar in [os.path.join(folder, 'classes.jar')] + [os.path.join(folder, 'libs', j) for j in
                                                         (os.listdir(os.path.join(folder, 'libs')) if os.path.isdir(os.path.join(folder, 'libs')) else [])]:
        if os.path.exists(jar):
            stamp = os.path.join(dest_classes, '.aar-' + os.path.basename(folder) + '-' + os.path.basename(jar))
            if not os.path.exists(stamp):
                unzip_jar(jar, None, dest_classes)
                open(stamp, 'w').close()
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    return folder, pkg


def java6_verified(classes, package='com/tencent/mm/opensdk'):
    """The WeChat SDK's classes are Java 7 (major 51) without the stack map frames that a JVM then
    needs (a dexer ignores both); as major 50 the host JVM verifies them by type inference instead."""
    for dp, _, fs in os.walk(os.path.join(classes, package)):
        for f in fs:
            p = os.path.join(dp, f)
            data = bytearray(open(p, 'rb').read())
            if f.endswith('.class') and data[6:8] == b'\x00\x33' and b'StackMapTable' not in data:
                data[7] = 50
                open(p, 'wb').write(data)


def parse_rtxt(path):
    entries = []
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            entries.append(parts)
    return entries


def write_r(pkg, entries, out_dir):
    by_type = {}
    for jtype, rtype, name, value in entries:
        by_type.setdefault(rtype, []).append((jtype, name, value))
    d = os.path.join(out_dir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for rtype in sorted(by_type):
            f.write('  public static final class %s {\n' % rtype)
            for jtype, name, value in by_type[rtype]:
                if jtype == 'int[]':
                    f.write('    public static final int[] %s = %s;\n' % (name, value))
                else:
                    f.write('    public static final int %s = %s;\n' % (name, value))
            f.write('  }\n')
        f.write('}\n')


def defined(res_dirs):
    have = set()
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            kind = d.split('-')[0]
            for f in os.listdir(os.path.join(res, d)):
                p = os.path.join(res, d, f)
                if kind != 'values':
                    have.add((kind, f.split('.')[0]))
                if f.endswith('.xml'):
                    t = open(p, encoding='utf-8', errors='replace').read()
                    have.update(('id', i) for i in re.findall(r'@\+id/(\w+)', t))
                    if kind == 'values':
                        for tag, typ, name in re.findall(r'<(\w+)(?: type="(\w+)")? name="([\w.]+)"', t):
                            have.add((typ or {'integer-array': 'array', 'string-array': 'array'}.get(tag, tag), name))
    return have


def merged_res():
    """A copy of src/main/res in which a resource defined twice keeps its first definition
    (aapt v1 stops on a duplicate), with a warning naming it."""
    src = os.path.join(base, 'src/main/res')
    out = os.path.join(target, 'res')
    shutil.rmtree(out, ignore_errors=True)
    seen = {}
    for d in sorted(os.listdir(src)):
        os.makedirs(os.path.join(out, d), exist_ok=True)
        kind = d.split('-')[0]
        for f in sorted(os.listdir(os.path.join(src, d))):
            p = os.path.join(src, d, f)
            if kind != 'values':
                key = (d, f.split('.')[0])
                if key in seen:
                    print('warning: %s duplicates %s; skipped' % (p, seen[key]))
                    continue
                seen[key] = p
                shutil.copy(p, os.path.join(out, d, f))
                continue
            text = open(p, encoding='utf-8').read()
            def keep(m):
                tag, typ, name = m.group(1), m.group(2), m.group(3)
                key = (d, typ or tag, name)
                if key in seen:
                    print('warning: %s/%s %s duplicates %s; skipped' % (d, f, name, seen[key]))
                    return ''
                seen[key] = d + '/' + f
                return m.group(0)
            text = re.sub(r'<(string|color|dimen|style|integer|bool|array|string-array|integer-array|item|declare-styleable|attr|plurals|drawable)'
                          r'(?:\s+type="(\w+)")?\s+name="([\w.:]+)"[^>]*?(?:/>|>.*?</\1>)', keep, text, flags=re.S)
            open(os.path.join(out, d, f), 'w', encoding='utf-8').write(text)
    return out


def public_xml(libs):
    """Pins each literal id of src/main/public-ids.xml whose resource is defined."""
    have = defined([os.path.join(base, 'src/main/res')] + [os.path.join(f, 'res') for f, _ in libs])
    out = os.path.join(target, 'public-res')
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    lines = [l for l in open(os.path.join(base, 'src/main/public-ids.xml'), encoding='utf-8')
             if '<public ' not in l or tuple(re.search(r'type="(\w+)" name="(\w+)"', l).groups()) in have]
    # aapt v1 pins an id only when a values file declares it: declare those that only layouts make
    declared = set()
    for res in [os.path.join(base, 'src/main/res')] + [os.path.join(f, 'res') for f, _ in libs]:
        for d in (os.listdir(res) if os.path.isdir(res) else []):
            if d.split('-')[0] == 'values':
                for f in os.listdir(os.path.join(res, d)):
                    declared.update(re.findall(r'<item type="id" name="(\w+)"', open(os.path.join(res, d, f), encoding='utf-8').read()))
    pinned = [n for l in lines for n in re.findall(r'type="id" name="(\w+)"', l)]
    lines.insert(-1, ''.join('    <item type="id" name="%s"/>\n' % n for n in pinned if n not in declared))
    open(os.path.join(out, 'values', 'public.xml'), 'w', encoding='utf-8').write(''.join(lines))
    return out


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    os.makedirs(os.path.join(target, 'tmp'), exist_ok=True)
    libs = [extract(a, classes) for a in read_list('aar-main.txt')]
    for a in read_list('aar-test.txt'):
        extract(a, test_classes)
    java6_verified(classes)
    gen = os.path.join(target, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    android = os.path.join(target, 'android')
    os.makedirs(gen, exist_ok=True)
    os.makedirs(android, exist_ok=True)
    pins = public_xml(libs)
    res = merged_res()
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(android, 'resources.ap_'), '--output-text-symbols', android,
           '-S', res, '-S', pins]
    for folder, _ in libs:
        if os.path.isdir(os.path.join(folder, 'res')):
            cmd += ['-S', os.path.join(folder, 'res')]
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        cmd += ['-A', os.path.join(base, 'src/main/assets')]
    subprocess.run(cmd, check=True)
    os.makedirs(os.path.join(gen, 'config'), exist_ok=True)
    with open(os.path.join(gen, 'config', 'BuildFlags.java'), 'w') as f:
        f.write('package config;\n\n/** Written by scripts/prepare.py from the build\'s settings. */\n'
                'public final class BuildFlags {\n    public static final boolean POS = %s;\n}\n'
                % ('true' if sys.argv[2:] == ['true'] else 'false'))
    app = parse_rtxt(os.path.join(android, 'R.txt'))
    values = {(e[1], e[2]): e for e in app}
    for pkg in APP_R:
        write_r(pkg, app, gen)
    done = {APP} | set(APP_R)
    for folder, pkg in libs:
        rtxt = os.path.join(folder, 'R.txt')
        if pkg in done or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        write_r(pkg, [values[(e[1], e[2])] for e in parse_rtxt(rtxt) if (e[1], e[2]) in values], gen)
    cfg = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(android, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP)


main()
