package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * 解码Gif或静态图片的Decoder
 */
public class c implements com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, com.bumptech.glide.load.resource.e.a> {
    private static final b a_4 = new b();
    private static final a b = new a();
    private final com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, Bitmap> c;
    private final com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.d.b> d;
    private final com.bumptech.glide.load.engine.a.c e;
    private final b f;
    private final a g;
    private String h;


    public c(com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, Bitmap> bitmapDecoder,
            com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.d.b> gifDecoder,
            com.bumptech.glide.load.engine.a.c bitmapPool) {
        // The public constructor shares the two static parser and stream-builder instances;
        // neither class keeps any state.
        this(bitmapDecoder, gifDecoder, bitmapPool, a_4, b);
    }

    c(com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, Bitmap> bitmapDecoder,
            com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.d.b> gifDecoder,
            com.bumptech.glide.load.engine.a.c bitmapPool, b parser, a streamBuilder) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = parser;
        this.g = streamBuilder;
    }

    /**
     * Decodes through the bitmap decoder only. A null from that decoder becomes a null result
     * here.
     */
    private com.bumptech.glide.load.resource.e.a a(com.bumptech.glide.load.b.g source, int width, int height) throws IOException {
        i<Bitmap> result = c.decode(source, width, height);
        if (result != null) {
            return new com.bumptech.glide.load.resource.e.a(result, null);
        }
        return null;
    }

    /**
     * A source with no stream goes straight to the bitmap decoder. With a stream, the header
     * decides whether the gif decoder is tried first.
     */
    private com.bumptech.glide.load.resource.e.a a(com.bumptech.glide.load.b.g source, int width, int height, byte[] bytes) throws IOException {
        if (source.getStream() != null) {
            return b(source, width, height, bytes);
        } else {
            return a(source, width, height);
        }
    }

    /**
     * A gif with more than one frame is kept as a gif. A single-frame gif is rewrapped as its
     * first frame, using the bitmap pool, so it is handled like a still image.
     */
    private com.bumptech.glide.load.resource.e.a a(InputStream is, int width, int height) throws IOException {
        i<com.bumptech.glide.load.resource.d.b> result = d.decode(is, width, height);
        if (result != null) {
            com.bumptech.glide.load.resource.d.b gifDrawable = result.get();
            if (gifDrawable.getFrameCount() > 1) {
                return new com.bumptech.glide.load.resource.e.a(null, result);
            } else {
                com.bumptech.glide.load.resource.bitmap.c bitmapResource = new com.bumptech.glide.load.resource.bitmap.c(gifDrawable.getFirstFrame(), e);
                return new com.bumptech.glide.load.resource.e.a(bitmapResource, null);
            }
        } else {
            return null;
        }
    }

    private com.bumptech.glide.load.resource.e.a b(com.bumptech.glide.load.b.g source, int width, int height, byte[] bytes) throws IOException {
        InputStream bis = g.build(source.getStream(), bytes);
        // The header parser must read no more than 2048 bytes. Past that the mark may be
        // invalidated and reset() can throw.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = f.parse(bis);
        // Rewinds so the chosen decoder reads the stream from its first byte.
        bis.reset();
        com.bumptech.glide.load.resource.e.a result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = a(bis, width, height);
        }
        // Falls back to bitmap decoding when the header is not GIF or the gif decoder returned
        // null. The buffered stream is reused, not the raw one.
        if (result == null) {
            com.bumptech.glide.load.b.g bitmapSource = new com.bumptech.glide.load.b.g(bis, source.getFileDescriptor());
            result = a(bitmapSource, width, height);
        }
        return result;
    }

    @Override
    public i<com.bumptech.glide.load.resource.e.a> decode(com.bumptech.glide.load.b.g source, int width, int height) throws IOException {
        com.bumptech.glide.load.resource.e.a result = null;
        // The pooled array backs the buffered stream. Releasing it in finally returns it to the
        // pool even when decoding throws.
        com.bumptech.glide.g.a pool = com.bumptech.glide.g.a.get();
        byte[] bytes = pool.getBytes();
        try {
            result = a(source, width, height, bytes);
        } finally {
            pool.releaseBytes(bytes);
        }
        // Null only when neither decoder produced anything.
        return result != null ? new com.bumptech.glide.load.resource.e.b(result) : null;
    }

    @Override
    public String getId() {
        // Built lazily once. The gif decoder id comes first, then the bitmap decoder id, and that
        // order is part of the id.
        if (h == null) {
            h = d.getId() + c.getId();
        }
        return h;
    }

    /**
     * Seam for the package-private constructor, so header parsing can be replaced.
     */
    static class b {
        public ImageHeaderParser.ImageType parse(InputStream bis) throws IOException {
            return new ImageHeaderParser(bis).getType();
        }
    }

    /**
     * Seam for the package-private constructor, so stream buffering can be replaced.
     */
    static class a {
        public InputStream build(InputStream stream, byte[] bytes) {
            return new RecyclableBufferedInputStream(stream, bytes);
        }
    }
}
