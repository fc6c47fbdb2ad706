/*
 * Supplies ExoPlayer with data sources that stream media over the network while keeping an
 * encrypted copy on disk. Each createDataSource call wraps a fresh upstream source in a
 * CacheDataSource backed by one process-wide SimpleCache under the app cache folder. Cached bytes
 * are written through an AES cipher sink and read back through an AES cipher source, both keyed
 * from the same constant.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class CacheDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final long maxCacheSize;
    /**
     * Caps the size of each cache file the CacheDataSink writes; longer streams are split across
     * several files.
     */
    private final long maxFileSize;
    private final DefaultDataSourceFactory defaultDatasourceFactory;

    /**
     * Static so every factory shares one SimpleCache, since one directory must not be opened by
     * two SimpleCache instances at once.
     */
    public static SimpleCache simpleCache;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, allocated anew for every write sink.
     */
    private static final int ENCRYPTION_BUFFER_SIZE = 10 * 1024 * 1024;

    private static final String SECRET_KEY = "testKey:12345678";
    static { // for some encryption stuff.
        try {
            // A failure is caught and printed, leaving key null rather than failing class loading.
            key = KeyGenerator.getInstance(SECRET_KEY).generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    static SecretKey key;
    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) throws NoSuchProviderException, NoSuchAlgorithmException {
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        // The same meter goes to both factories so network transfers are measured in one place.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        // The evictor only takes effect on the call that first builds the cache; later ones are
        // discarded. It drops least recently used spans once the total exceeds maxCacheSize.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        if (simpleCache == null)
            simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
        // FLAG_BLOCK_ON_CACHE waits for a locked cache span instead of bypassing the cache, and
        // FLAG_IGNORE_CACHE_ON_ERROR falls back to upstream after a cache read error.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                getCacheReadDataSourceFactory(),
                getCacheWriteDataSinkFactory(simpleCache,maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }
    private static DataSource getCacheReadDataSourceFactory() {
        // Decrypts with bytes derived from the same constant the write sink uses; changing it
        // leaves existing cache entries unreadable.
        return new AesCipherDataSource(Util.getUtf8Bytes(SECRET_KEY), new FileDataSource());
    }

    private static DataSink getCacheWriteDataSinkFactory(Cache cache, long maxFileSize) {
        CacheDataSink cacheDataSink = new CacheDataSink(cache, maxFileSize);
        return new AesCipherDataSink(Util.getUtf8Bytes(SECRET_KEY), cacheDataSink,
                new byte[ENCRYPTION_BUFFER_SIZE]);
    }
}
