#!/usr/bin/env python3
"""Adds to build/staged.txt every first-commit source that fails to compile, until `mvn clean compile` passes (clean: classes left from an earlier build would hide a failure).
The list only shrinks by hand: take a file off it when it compiles, then run this to see what follows.
usage: python3 build/restage.py [extra mvn args]"""
import re, subprocess, sys, os
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
LIST = 'build/staged.txt'
pat = re.compile(r'target/stage-src/([^\s:\[\]]+\.(?:kt|java))')
for round in range(200):
    out = subprocess.run(['mvn', '-B', '-o', '-q', 'clean', 'compile', *sys.argv[1:]], capture_output=True, text=True).stdout
    bad = {'src/main/java/' + m for line in out.splitlines() if 'ERROR' in line or line.startswith('e:') for m in pat.findall(line)}
    if 'BUILD FAILURE' not in out and '[ERROR]' not in out:
        print('compiles'); break
    if not bad:
        print(out[-5000:]); sys.exit('failed outside the staged sources')
    staged = set(l.strip() for l in open(LIST) if l.strip() and not l.startswith('#'))
    print(f'round {round}: {len(bad - staged)} more staged', flush=True)
    open(LIST, 'w').write(''.join(sorted(l + '\n' for l in staged | bad)))
