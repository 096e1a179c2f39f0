package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.a_2;

import java.io.File;
import java.io.InputStream;

/**
 * Gif 提供者
 */

public class g implements com.bumptech.glide.e.b<com.bumptech.glide.load.b.g, a> {
    private final a_2<com.bumptech.glide.load.b.g> d;
    private final com.bumptech.glide.load.e<a> c;
    private final com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, a> b;
    private final com.bumptech.glide.load.d<File, a> a;

    public g(com.bumptech.glide.e.b<com.bumptech.glide.load.b.g, Bitmap> bitmapProvider,
            com.bumptech.glide.e.b<InputStream, com.bumptech.glide.load.resource.d.b> gifProvider,
            com.bumptech.glide.load.engine.a.c bitmapPool) {
        // One decoder instance serves as the source decoder and, wrapped, as the cache decoder, so
        // both paths choose between gif and bitmap the same way.
        c decoder = new c(bitmapProvider.getSourceDecoder(), gifProvider.getSourceDecoder(), bitmapPool);
        a = new com.bumptech.glide.load.resource.c.c<>(new e(decoder));
        b = decoder;
        // The encoder is built from both providers' encoders.
        c = new d(bitmapProvider.getEncoder(), gifProvider.getEncoder());
        // Source encoding is taken entirely from the bitmap provider.
        d = bitmapProvider.getSourceEncoder();
    }

    @Override
    public com.bumptech.glide.load.d<File, a> getCacheDecoder() {
        return a;
    }

    @Override
    public com.bumptech.glide.load.e<a> getEncoder() {
        return c;
    }

    @Override
    public com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, a> getSourceDecoder() {
        return b;
    }

    @Override
    public a_2<com.bumptech.glide.load.b.g> getSourceEncoder() {
        return d;
    }
}
