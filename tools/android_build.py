#!/usr/bin/env python3
"""Android part of the Maven build, run by pom.xml in generate-sources.

Usage: android_build.py BASEDIR TARGETDIR FRAMEWORK_RES_APK JAVA_HOME

- unpacks the AARs listed by dependency:build-classpath (target/aars-main.txt, aars-test.txt):
  classes.jar and libs/*.jar go into target/classes (test-only AARs into target/test-classes);
- compiles src/main/res with every AAR's res by Debian's aapt into target/resources.ap_
  and R.java (app package and each library package) into target/generated-sources/r;
- writes com/android/tools/test_config.properties for Robolectric into target/test-classes;
- makes a throwaway TLS key for the API stand-in (target/stub-tls.p12, target/stub-trust.p12).
"""
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile

base, target, framework, java_home = (os.path.abspath(a) for a in sys.argv[1:5])
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
res_dir = os.path.join(base, 'src/main/res')
assets_dir = os.path.join(base, 'src/main/assets')
aar_root = os.path.join(target, 'aars')
gen_dir = os.path.join(target, 'generated-sources/r')
ap_file = os.path.join(target, 'resources.ap_')


def read_list(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith('/') or re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', entry):
                continue
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as o:
                o.write(z.read(entry))


def unpack(aar):
    """Unpacks an AAR once into target/aars/<name>; returns that folder."""
    folder = os.path.join(aar_root, os.path.basename(aar)[:-4])
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder + '.tmp')
        # aapt 1 does not know aapt2's <id name=".."/> shorthand
        values = os.path.join(folder + '.tmp', 'res')
        for dirpath, _, files in os.walk(values):
            for f in files:
                if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                    p = os.path.join(dirpath, f)
                    with open(p, encoding='utf-8') as fh:
                        text = fh.read()
                    fixed = re.sub(r'<id(\s[^>]*?)/>', r'<item type="id"\1/>', text)
                    if fixed != text:
                        with open(p, 'w', encoding='utf-8') as fh:
                            fh.write(fixed)
        os.rename(folder + '.tmp', folder)
    return folder


def copy_classes(aars, dest):
    stamp = os.path.join(dest, '.aar-classes')
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
        return
    for aar in aars:
        folder = unpack(aar)
        jars = [os.path.join(folder, 'classes.jar')]
        libs = os.path.join(folder, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                extract_jar(jar, dest)
    with open(stamp, 'w') as f:
        f.write('\n'.join(aars))


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        for dirpath, _, files in os.walk(p):
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(dirpath, f)))
    return t


def run_aapt(aars):
    res_dirs, packages = [], []
    for aar in aars:
        folder = unpack(aar)
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and any(os.listdir(res)):
            res_dirs.append(res)
            with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    r_java = os.path.join(gen_dir, 'com/eldarix/location/R.java')
    if os.path.exists(r_java) and os.path.exists(ap_file) and os.path.getmtime(ap_file) > newest(
            [manifest, res_dir, assets_dir, os.path.join(target, 'aars-main.txt'), __file__]):
        return
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', res_dir]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(assets_dir):
        cmd += ['-A', assets_dir]
    cmd += ['-I', framework, '-J', gen_dir, '--extra-packages', ':'.join(packages), '-F', ap_file]
    done = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if done.returncode != 0:
        if os.path.exists(ap_file):
            os.remove(ap_file)
        sys.exit('aapt failed:\n' + done.stdout)


def write_test_config():
    folder = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, ap_file, 'com.eldarix.location'))


def make_tls_key():
    """Self-signed key for map.baidu.com (valid 2 days), renewed when older than a day."""
    key = os.path.join(target, 'stub-tls.p12')
    trust = os.path.join(target, 'stub-trust.p12')
    if os.path.exists(key) and os.path.exists(trust) and time.time() - os.path.getmtime(key) < 86400:
        return
    for p in (key, trust):
        if os.path.exists(p):
            os.remove(p)
    keytool = os.path.join(java_home, 'bin', 'keytool')
    crt = os.path.join(target, 'stub-tls.crt')
    store = ['-storetype', 'PKCS12', '-storepass', 'changeit']
    for args in (['-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048',
                  '-dname', 'CN=map.baidu.com', '-ext', 'SAN=dns:map.baidu.com,dns:sv.map.baidu.com',
                  '-validity', '2', '-keystore', key, '-keypass', 'changeit'] + store,
                 ['-exportcert', '-rfc', '-alias', 'stub', '-keystore', key, '-file', crt] + store,
                 ['-importcert', '-noprompt', '-alias', 'stub', '-file', crt, '-keystore', trust] + store):
        subprocess.run([keytool] + args, check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


main_aars = read_list('aars-main.txt')
test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
copy_classes(main_aars, os.path.join(target, 'classes'))
copy_classes(test_aars, os.path.join(target, 'test-classes'))
run_aapt(main_aars)
write_test_config()
make_tls_key()
