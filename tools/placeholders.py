#!/usr/bin/env python3
"""Writes the app's assets into the folder given as argument: plain placeholder pictures for the
drip editor (one solid shape each) and copies of fonts this machine has. Called by android-res.sh;
the pictures are generated so that the repository holds text only."""
import os, shutil, struct, sys, zlib

out = sys.argv[1]
FONTS = '/usr/share/fonts/truetype/dejavu'


def png(path, w, h, pixel):
    rows = b''.join(b'\x00' + b''.join(struct.pack('>I', pixel(x, y)) for x in range(w)) for y in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:  # RGBA, 8 bits a channel; BitmapFactory sniffs the format, whatever the ending
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


def rgba(argb):
    return ((argb & 0xFFFFFF) << 8) | (argb >> 24)


def solid(path, argb, size=32):
    png(path, size, size, lambda x, y: rgba(argb))


def drip(path, drops):
    """Opaque white band on top with drops of different lengths below it, transparent elsewhere."""
    w, h = 120, 60
    png(path, w, h, lambda x, y: rgba(0xFFFFFFFF) if y < h // 3 or (x * drops // w) % 2 == 0
        and y < h // 3 + (x * drops // w + 1) * h // (drops + 1) else 0)


# the base under the picture: fully transparent, so the chosen background shows through
solid(os.path.join(out, 'b1.png'), 0x00000000)
drips = [('block.png', 'a11.png')] + [('%s_icon.webp' % n, '%s.webp' % n) for n in (3, 9, 10, 11, 12, 14, 15, 21)]
for i, (thumb, effect) in enumerate(drips):
    drip(os.path.join(out, 'drip/effect', effect), 3 + i)
    solid(os.path.join(out, 'drip/thumb', thumb), 0xFF000000 | (0x1F * (i + 1) << 8) | 0x40)
backgrounds = [('white.webp', 'block.webp')] + [(c + '.webp', c + '.webp') for c in 'abcdefghijklmnopqrst']
for i, (effect, thumb) in enumerate(backgrounds):
    colour = 0xFFFFFFFF if i == 0 else 0xFF000000 | (i * 0x0B3F7 * 37) & 0xFFFFFF
    solid(os.path.join(out, 'background/effect', effect), colour, 64)
    solid(os.path.join(out, 'background/thumb', thumb), colour)
os.makedirs(os.path.join(out, 'fonts'), exist_ok=True)
for font in ('DejaVuSans.ttf', 'DejaVuSerif-Bold.ttf', 'DejaVuSansMono.ttf'):
    shutil.copy(os.path.join(FONTS, font), os.path.join(out, 'fonts', font))
