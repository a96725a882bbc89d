# Builds the dictionary and pinyin resources from the UTF-8 lists beside it, in Big5 as GbkDecoder
# reads them. Mode 1 (Chinese headwords) is made from the Chinese pieces of mode 0's definitions.
import os

RES = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'resources', 'res')

def lines(name):
    path = os.path.join(os.path.dirname(__file__), name)
    return [l.rstrip('\n').split('\t') for l in open(path, encoding='utf-8') if l.strip()]

def write(path, rows):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(''.join(a + '\t' + b + '\n' for a, b in rows).encode('big5'))

def key(text):
    return text.split('$')[0].lower()

def build(mode, rows, size, last):
    rows = sorted(rows, key=lambda r: key(r[0]))
    blocks = [rows[i:i + size] for i in range(0, len(rows), size)]
    if len(blocks) > 1 and len(blocks[-1]) < last:
        blocks[-2:] = [blocks[-2] + blocks[-1]]
    write(os.path.join(RES, 'dict', str(mode), 'index.txt'), [(str(len(b)), b[0][0]) for b in blocks])
    for i, b in enumerate(blocks):
        write(os.path.join(RES, 'dict', str(mode), '%d.txt' % i), b)

words = lines('words.txt')
chinese = {}
for text, definition in words:
    for piece in definition.split(';'):
        piece = piece.strip()
        if piece >= '\u00a0' and len(piece) <= 12:
            chinese.setdefault(piece, []).append(text.split('$')[0])
pinyin = lines('pinyin.txt')
missing = set(''.join(chinese)) - set(''.join(c for p, c in pinyin))
assert not missing, 'no pinyin for ' + ''.join(missing)
build(0, words, 12, 10)
build(1, [(c, ';'.join(e)) for c, e in chinese.items()], 12, 10)
build(2, lines('phrases.txt'), 4, 0)
build(3, lines('examples.txt'), 4, 0)
write(os.path.join(RES, 'pinyin', 'pinyin.txt'), pinyin)
